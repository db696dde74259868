/*
 * Carries three ints, written as a byte followed by two shorts. The buffer constructor reads them
 * back in that same order, and removeListener passes the packet to the listener cast as an
 * EntityTypeVisitor.
 */
package com.prisavo.client;

public final class TripleIntPacket implements Listenable {
	private final int secondShort, firstShort, byteValue;
	
	public TripleIntPacket(ExtendedByteBuf buf) {
		// Read order must match addListener, which is byteValue, firstShort, then secondShort, not
		// the order the fields are declared in. Changing only one side would swap the values.
		byteValue = buf.readUnsignedByte();
		firstShort = buf.readShort();
		secondShort = buf.readShort();
	}
	
	public TripleIntPacket(int byteValue, int firstShort, int secondShort) {
		this.byteValue = byteValue;
		this.firstShort = firstShort;
		this.secondShort = secondShort;
	}

	public int getByteValue() { return byteValue; }
	public int getFirstShort() { return firstShort; }
	public int getSecondShort() { return secondShort; }

	@Override
	public void addListener(ExtendedByteBuf buf) {
		buf.writeByte(byteValue);
		buf.writeShort(firstShort);
		buf.writeShort(secondShort);
	}

	@Override
	public void removeListener(ScreenHost listener) { accept((EntityTypeVisitor) listener); }
	public void accept(EntityTypeVisitor visitor) { visitor.visit(this); }
}
