/*
 * Packet holding one text component, read from and written to the buffer as a component and
 * delivered by casting the listener to a visitor, which throws ClassCastException for any other
 * listener.
 */
package com.prisavo.client;

public final class IdentifierPacket implements Listenable {
	private final TextNode location;

	public TextNode getLocation() {
		return this.location;
	}

	public IdentifierPacket(TextNode location) {
		this.location = location;
	}

	public IdentifierPacket(ExtendedByteBuf buf) {
		this.location = buf.readComponent();
	}

	@Override
	public void addListener(ExtendedByteBuf buf) {
		buf.writeComponent(this.location);
	}

	public void handle(EntityTypeVisitor handler) {
		handler.visit(this);
	}

	@Override
	public void removeListener(ScreenHost listener) {
		this.handle((EntityTypeVisitor)listener);
	}
}
