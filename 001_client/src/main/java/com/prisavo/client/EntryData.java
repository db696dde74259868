package com.prisavo.client;

/**
 * Data carrying a position, a block and two byte-sized values.
 */
public final class EntryData implements Listenable
{
    private final CustomBlock item;
    private final BlockPos state;
    private final int level, count;

    /**
     * Instantiate with a position, a block and two byte-sized values.
     * @param state the position
     * @param item the block
     * @param level the first value
     * @param count the second value
     */
    public EntryData(BlockPos state, CustomBlock item, int level, int count)
    {
        this.state = state;
        this.item = item;
        this.level = level;
        this.count = count;
    }

    /**
     * Wire order is position, level, count, block id. It must match addListener.
     */
    public EntryData(ExtendedByteBuf buf)
    {
        this.state = buf.readBlockPos();
        // These are unsigned bytes (0..255). writeByte keeps only the low 8 bits, so e.g. 300
        // reads back as 44.
        this.level = buf.readUnsignedByte();
        this.count = buf.readUnsignedByte();
        // Throws ClassCastException when the id maps to a block that is not a CustomBlock.
        this.item = (CustomBlock)Registries.BLOCK.byId(buf.readVarInt());
    }

    @Override
    public void addListener(ExtendedByteBuf buf)
    {
        buf.writeBlockPos(state);
        buf.writeByte(level);
        buf.writeByte(count);
        buf.writeVarInt(Registries.BLOCK.getId(item));
    }

    @Override
    public void removeListener(ScreenHost host)
    {
        // host must be an EntityTypeVisitor, or the cast throws.
        visit((EntityTypeVisitor)host);
    }

    public void visit(EntityTypeVisitor visitor)
    {
        visitor.visit(this);
    }

    /**
     * Get the position of this entry
     * @return the position of this entry
     */
    public BlockPos getState()
    {
        return state;
    }

    /**
     * Get the block of this entry
     * @return the block of this entry
     */
    public CustomBlock getItem()
    {
        return item;
    }

    public int getLevel()
    {
        return level;
    }

    public int getCount()
    {
        return count;
    }
}
