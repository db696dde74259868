/*
 * Carries one int that addListener writes as a single byte and the buffer constructor reads back
 * with readByte. removeListener casts the listener to EntityTypeVisitor and hands the packet to
 * it.
 */
package com.prisavo.client;

public final class ByteValuePacket2 implements Listenable {
	private final int value;
	
	public int getValue() { return value; }
	
	@Override
	public void addListener(ExtendedByteBuf buf) { buf.writeByte(value); }
	public ByteValuePacket2(ExtendedByteBuf buf) { value = buf.readByte(); }
	public ByteValuePacket2(int value) { this.value = value; }

	public void accept(EntityTypeVisitor visitor) { visitor.visit(this); }
	@Override
	public void removeListener(ScreenHost listener) { accept((EntityTypeVisitor) listener); }
}
