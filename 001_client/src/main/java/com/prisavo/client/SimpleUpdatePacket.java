/*
 * Packet carrying an id, a block position, a count and a flag. The buffer constructor reads these
 * fields and addListener writes them in the same order: id, position, count, flag. The two must
 * therefore change together.
 */
package com.prisavo.client;

public final class SimpleUpdatePacket implements Listenable {
	private final BlockPos position;
	private final int id;
	private final int count;
	private final boolean enabled;

	public boolean isEnabled() {
		return this.enabled;
	}

	public SimpleUpdatePacket(int n, BlockPos blockPos, int o, boolean bl) {
		this.id = n;
		this.position = blockPos.immutable();
		this.count = o;
		this.enabled = bl;
	}

	@Override
	public void removeListener(ScreenHost screenHandler) {
		// Casts the host to a visitor and dispatches to it, so a host that is not an
		// EntityTypeVisitor raises ClassCastException.
		this.accept((EntityTypeVisitor) screenHandler);
	}

	public SimpleUpdatePacket(ExtendedByteBuf variableBinding) {
		this.id = variableBinding.readInt();
		this.position = variableBinding.readBlockPos();
		this.count = variableBinding.readInt();
		this.enabled = variableBinding.readBoolean();
	}

	public int getCount() {
		return this.count;
	}

	public BlockPos getPosition() {
		return this.position;
	}

	public void accept(EntityTypeVisitor VariableBinding) {
		// Double dispatch: the visitor's visit overload for this packet type does the work.
		VariableBinding.visit(this);
	}

	@Override
	public void addListener(ExtendedByteBuf ExtendedByteBuf) {
		ExtendedByteBuf.writeInt(this.id);
		ExtendedByteBuf.writeBlockPos(this.position);
		ExtendedByteBuf.writeInt(this.count);
		ExtendedByteBuf.writeBoolean(this.enabled);
	}

	public int getId() {
		return this.id;
	}
}
