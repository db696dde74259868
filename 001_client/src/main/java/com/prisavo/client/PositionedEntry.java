/*
 * Pairs an item type with an index and carries both over a byte buffer as two var-ints, item id
 * first and index second. The buffer constructor reads in the same order that addListener writes,
 * so the two must change together.
 */
package com.prisavo.client;

public final class PositionedEntry implements Listenable {
	private final int index;
	private final Item type;

	public void visit(EntityTypeVisitor visitor) {
		visitor.visit(this);
	}

	public PositionedEntry(ExtendedByteBuf buffer) {
		this.type = Item.getById(buffer.readVarInt());
		this.index = buffer.readVarInt();
	}

	@Override
	public void addListener(ExtendedByteBuf buffer) {
		buffer.writeVarInt(Item.getItemId(this.type));
		buffer.writeVarInt(this.index);
	}

	public int getIndex() {
		return this.index;
	}

	public Item getType() {
		return this.type;
	}

	public PositionedEntry(Item type, int index) {
		this.type = type;
		this.index = index;
	}

	@Override // Listenable
	public void removeListener(ScreenHost b) {
		// b must be an EntityTypeVisitor, or the cast throws ClassCastException.
		this.visit((EntityTypeVisitor) b);
	}
}
