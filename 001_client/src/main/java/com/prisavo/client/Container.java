package com.prisavo.client;

import java.util.Optional;

public interface Container extends WorldAccessor2 {

    /**
     * Hands each passenger to handlePassenger, in the order getPassengers returns them.
     */
    default void forEachMember(Entity vehicle) {
        vehicle.getPassengers().forEach(this::handlePassenger);
    }

    void handlePassenger(Entity passenger);

    ServerLevel getLevel();

    /**
     * The biome and sea level come from the server level this view belongs to.
     */
    default Biome getBiomeAt(BlockPos pos) {
        return this.getLevel().getBiomeAt(pos);
    }

    default Optional getBiomeName(BlockPos pos) {
        return this.getLevel().getBiomeKey(pos);
    }

    default int getSeaLevel() {
        return this.getLevel().getSeaLevel();
    }

    /**
     * How bright the moon is tonight, from the phase the level's day time gives.
     */
    default float getMoonBrightness() {
        ServerLevel level = this.getLevel();
        return SoundSet.LIGHT_BRIGHTNESS[level.getDimension().getRawLightLevel(level.getDayTime())];
    }

    /**
     * Whether nothing solid stands in the box, as the level's own check answers it.
     */
    default boolean isSpaceEmpty(BoundingBox box) {
        return this.noCollision(box);
    }

    default LocalDifficulty getDifficultyAt(BlockPos pos) {
        return this.getChunkFor(pos);
    }

    default LocalDifficulty getLocalDifficulty(BlockPos pos) {
        return this.getChunkFor(pos);
    }
}
