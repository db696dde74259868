/*
 * Holds two entity ids, x and y, read from a buffer in that order and written back in the same
 * order by addListener; removeListener hands the packet to its handler cast to EntityTypeVisitor.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class IntPairPacket implements Listenable {
	private final int y;
	private final int x;

	public int getX() {
		return x;
	}

	@Override
	public void removeListener(ScreenHost packetHandler) {
		this.visit((EntityTypeVisitor) packetHandler);
	}

	public int getY() {
		return y;
	}

	public IntPairPacket(ExtendedByteBuf buffer) {
		this.x = buffer.readInt();
		this.y = buffer.readInt();
	}

	public void visit(EntityTypeVisitor listener) {
		listener.visit(this);
	}

	@Override
	public void addListener(ExtendedByteBuf buffer) {
		buffer.writeInt(this.x);
		buffer.writeInt(this.y);
	}

	public IntPairPacket(Entity entity, @Nullable Entity otherEntity) {
		this.x = entity.getId();
		// A missing second entity is stored as id 0.
		this.y = otherEntity != null ? otherEntity.getId() : 0;
	}
}
