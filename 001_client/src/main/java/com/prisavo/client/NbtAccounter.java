/*
 * Keeps a running byte total while NBT is read and throws once it passes the maximum.
 */
package com.prisavo.client;

public class NbtAccounter {
	private final long maxSize;
	private long bytesUsed;
	public static final NbtAccounter UNLIMITED = new NoOpTimer(0L);

	public void accountBytes(long bits) {
		// Bits are divided by 8 with truncation, so 12 bits add 1 byte; a total equal to maxSize
		// still passes.
		this.bytesUsed += bits / 8L;
		if (this.bytesUsed > this.maxSize) {
			throw new RuntimeException("Tried to read NBT tag that was too big; tried to allocate: " + this.bytesUsed + "bytes where max allowed: " + this.maxSize);
		}
	}

	public NbtAccounter(long maxSize) {
		this.maxSize = maxSize;
	}
}
