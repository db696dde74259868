package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Stores typed source data associated with an item stack.
 */
public final class ItemParticleData implements Source {
    /**
     * Factory for sources of this kind.
     */
    public static final CommandArgumentParser2 FACTORY = new ExpressionArgument();
    /**
     * The type of this source.
     */
    private final ParticleType type;
    /**
     * The item stack payload contained within the source.
     */
    private final ItemStack payload;

    /**
     * Creates a new typed source instance.
     *
     * @param source source type
     * @param stack associated item stack
     */
    public ItemParticleData(ParticleType source, ItemStack stack) {
        this.type = source;
        this.payload = stack;
    }

    /**
     * Returns the item stack contained by this source.
     *
     * @return source item stack
     */
    public ItemStack getPayload() {
        return this.payload;
    }

    /**
     * Returns the key of the source type followed by a description of the item stack.
     *
     * @return source description
     */
    @Override
    public String getName() {
        // Builds the key of the source type, a space, then the item and tag description of
        // payload.
        return Registries.PARTICLE_TYPE.getKey(getWorld()) + " " + new ItemPredicateArgument(payload.getItem(), payload.getTag()).describe();
    }

    /**
     * Writes the item stack payload to a network buffer.
     */
    @Override
    public void setOwner(ExtendedByteBuf arg) {
        // Only the item stack goes on the wire. The type is not written, so the reader must
        // already know it.
        arg.writeItemStack(this.payload);
    }

    /**
     * Returns the source type associated with this entry.
     *
     * @return source type
     */
    @Override
    public ParticleType getWorld() {
        return this.type;
    }

    /**
     * Returns a codec capable of serializing typed source instances.
     *
     * @param arg source type used when reconstructing the object
     * @return codec for the specified source type
     */
    public static Codec collectSections(ParticleType arg) {
        // The encoded form is the bare ItemStack, and arg is attached on decode. One codec
        // therefore yields entries of a single type. Encoding casts to ItemParticleData.
        return ItemStack.CODEC.xmap(
            arg2 -> new ItemParticleData(arg, (ItemStack)arg2),
            arg2 -> {
                return ((ItemParticleData)arg2).payload;
            }
        );
    }
}
