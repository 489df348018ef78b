/*
 * Objects that give their byte size and convert to and from byte arrays.
 */
package com.zalmevik.hitv.hicloud.util;

public interface Bytable {
	int sizeOf();
	byte[] toBytes();
	void fromBytes(byte[] data);
}
