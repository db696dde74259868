/*
 * Carries an index, a registry id and a text component, and reads and writes them in that order:
 * two var-ints, then the component. The second constructor turns a MenuType into its id through
 * Registries.MENU, and getBlock maps the id back, returning null when it is unknown.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class BlockEntry2 implements Listenable
{
    private final int index;
    private final int blockId;
    private final TextNode data;

    public BlockEntry2(ExtendedByteBuf buffer)
    {
        index = buffer.readVarInt();
        blockId = buffer.readVarInt();
        data = buffer.readComponent();
    }

    public void acceptVisitor(EntityTypeVisitor visitor) {
        visitor.visitBlockEntry(this);
    }

    @Nullable
    public MenuType getBlock()
    {
        return (MenuType) Registries.MENU.byId(this.blockId);
    }

    public BlockEntry2(int index, MenuType block, TextNode data)
    {
        this.index = index;
        this.blockId = Registries.MENU.getId(block);
        this.data = data;
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeVarInt(index);
        buffer.writeVarInt(blockId);
        buffer.writeComponent(data);
    }

    public int getIndex() {
        return index;
    }

    public TextNode getData() {
        return data;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The cast means any ScreenHost that is not an EntityTypeVisitor throws
        // ClassCastException; otherwise the call dispatches to visitBlockEntry.
        acceptVisitor((EntityTypeVisitor) listener);
    }
}
