package com.prisavo.client;

/**
 * Tells the client that the server opened a menu: its container id, its menu type (by its numeric
 * id in Registries.MENU, where the menu types are registered) and the title the
 * screen shows.
 */
public final class OpenScreenPacket implements Listenable {
    private final int containerId;
    private final MenuType type;
    private final TextNode title;

    public OpenScreenPacket(int containerId, MenuType type, TextNode title) {
        this.containerId = containerId;
        this.type = type;
        this.title = title;
    }

    public OpenScreenPacket(ExtendedByteBuf buf) {
        // Must read exactly what addListener writes.
        this.containerId = buf.readVarInt();
        this.type = (MenuType) Registries.MENU.getByRawId(buf.readVarInt());
        this.title = buf.readComponent();
    }

    public int getContainerId() {
        return this.containerId;
    }

    public MenuType getType() {
        return this.type;
    }

    public TextNode getTitle() {
        return this.title;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.containerId);
        buf.writeVarInt(Registries.MENU.getId(this.type));
        buf.writeComponent(this.title);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
