package com.BeldeDor.Igrs.model;

/** The kinds of local media the cloud-share screens browse and push. */
public enum HisenseIGRSMediaType {
	PIC, MUSIC, VIDEO
}
