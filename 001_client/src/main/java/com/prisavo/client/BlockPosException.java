package com.prisavo.client;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Locale;

/**
 * The data of the block entity at a position, as the data commands read and write it, and the
 * error for a position that holds no block entity.
 */
public final class BlockPosException implements PayloadCodec {
    // Plain translation keys, since the code gives none.
    public static final SimpleCommandExceptionType ERROR_NO_BLOCK = new SimpleCommandExceptionType(new TranslatableComponent("commands.block_data.no_block"));
    private final BlockEntity entity;
    private final BlockPos pos;

    public BlockPosException(BlockEntity entity, BlockPos pos) {
        this.entity = entity;
        this.pos = pos;
    }

    /**
     * The block entity's saved data, with its id and coordinates.
     */
    @Override
    public CompoundTag readPayload() {
        return this.entity.saveAdditional(new CompoundTag());
    }

    /**
     * Loads the tag into the block entity; the coordinates are reset to its own position first, so
     * a written tag never moves it.
     */
    @Override
    public void writePayload(CompoundTag tag) throws CommandSyntaxException {
        tag.putInt("x", this.pos.getX());
        tag.putInt("y", this.pos.getY());
        tag.putInt("z", this.pos.getZ());
        this.entity.loadAdditional(tag);
    }

    @Override
    public TextNode createPayload() {
        return new TranslatableComponent("commands.block_data.modified", this.pos.getX(), this.pos.getY(), this.pos.getZ());
    }

    @Override
    public TextNode spawnParticle(CommandChain chain, double scale, int count) {
        return new TranslatableComponent("commands.block_data.get", chain.toString(), this.pos.getX(), this.pos.getY(), this.pos.getZ(), String.format(Locale.ROOT, "%.2f", scale), count);
    }

    @Override
    public TextNode getEntityData(Tag tag) {
        return new TranslatableComponent("commands.block_data.query", this.pos.getX(), this.pos.getY(), this.pos.getZ(), tag.toString());
    }
}
