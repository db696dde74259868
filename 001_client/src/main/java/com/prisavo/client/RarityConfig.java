/*
 * Records an entity's id and the ids of its passengers, and moves the two through an
 * ExtendedByteBuf as a varint followed by an int array. removeListener and accept hand the
 * instance to an EntityTypeVisitor.
 */
package com.prisavo.client;

import java.util.List;

public final class RarityConfig implements Listenable {

    private final int rarity;
    private final int[] weights;

    @Override
    public void removeListener(final ScreenHost contractHost) {
        accept((EntityTypeVisitor) contractHost);
    }

    /**
     * The ids keep the passenger list's order; an entity with no passengers yields an empty array.
     */
    public RarityConfig(final Entity other) {
        this.rarity = other.getId();
        final List<Entity> weights = other.getPassengers();
        this.weights = new int[weights.size()];
        for(int i = 0; i < weights.size(); i++) {
            this.weights[i] = weights.get(i).getId();
        }
    }
    public RarityConfig(final ExtendedByteBuf buf) {
        this.rarity = buf.readVarInt();
        this.weights = buf.readIntArray();
    }

    public int getRarity() {
        return rarity;
    }

    /**
     * Returns the internal array itself, so changes by the caller alter this instance.
     */
    public int[] getWeights() {
        return weights;
    }

    @Override
    public void addListener(final ExtendedByteBuf buf) {
        buf.writeVarInt(this.rarity);
        buf.writeIntArray(this.weights);
    }

    public void accept(final EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
