/*
 * Kinds that getMediaType_local reports; UNKNOWN covers unreadable channel ids.
 */
package com.BeldeDor.Igrs.letv;

public enum LetvMediaType {

	
	NORMAL, SEIRAL_LIST_ITEM, UNKNOWN
}
