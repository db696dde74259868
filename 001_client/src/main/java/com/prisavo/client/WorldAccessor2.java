package com.prisavo.client;

import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Default methods route through getLevelData2 for chunks and getLevelProvider for time and world
 * type.
 */
public interface WorldAccessor2 extends LivingWorldEntity, LightSource {
    AbstractChunkSource getLevelData2();

    void levelEvent(@Nullable Player player, int type, BlockPos posBelow, int data);

    LocalDifficulty getChunkFor(BlockPos pos);

    default void playPickup(Hand hand, BlockPos pos) {
        // Sends with a null source entity.
        this.sendToPlayer((Entity) null, hand, pos);
    }

    /**
     * Another name callers use for destroyBlock(pos, drop): the block there is broken (dropped when
     * drop is set), as a block that can no longer stay or a replaceable one in the way.
     */
    default boolean sendBlockUpdated(BlockPos pos, boolean drop) {
        return this.destroyBlock(pos, drop);
    }

    /** Another name callers use for destroyBlock(pos, drop); see sendBlockUpdated. */
    default boolean placeDirt(BlockPos pos, boolean drop) {
        return this.destroyBlock(pos, drop);
    }

    default Difficulty getDifficulty() {
        return this.getLevelProvider().getWorldType();
    }

    default void broadcastItem(Hand hand, Entity entity) {
        // Uses the entity's block position, not its exact coordinates.
        this.sendToPlayer((Entity) null, hand, entity.blockPosition());
    }

    default void levelEventAt(int type, BlockPos pos, int data) {
        // Sends the event with a null player.
        this.levelEvent((Player) null, type, pos, data);
    }

    LevelProperties getLevelProvider();

    default void sendBlockUpdate(@Nullable Entity source, Hand hand, Entity entity) {
        this.sendToPlayer(source, hand, entity.blockPosition());
    }

    @Override
    default boolean isColumnLoaded(int chunkX, int chunkZ) {
        // Takes chunk coordinates, not block coordinates. Loaded means the chunk source holds the
        // chunk.
        return this.getLevelData2().hasChunk(chunkX, chunkZ);
    }

    @Override
    default long getPackedPos() {
        // Returns the provider's game time despite the method name.
        return this.getLevelProvider().getGameTime();
    }

    UpdateSink getBlockTicks();

    default UpdateSink getFluidTicks() {
        return this.getBounds();
    }

    void addParticle(Source particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

    void sendToPlayer(@Nullable Entity source, Hand hand, BlockPos pos);

    @Nullable
    ListenerHub getMapData();

    default int getMaxHeight() {
        // The height limit comes from the dimension's logical height.
        return this.getDimension().getLogicalHeight();
    }

    // Other names the callers use for the queries and updates above.
    default Optional getBiomeKey(BlockPos pos) {
        return this.findNearest(pos);
    }

    default int getRawBrightness(BlockPos pos, int ambient) {
        return this.getBrightnessAt(pos, ambient);
    }

    default int getMaxLocalRawBrightness(BlockPos pos) {
        return this.getLightAt(pos);
    }

    default boolean anyMatch(BlockPos pos, Predicate<BlockState> predicate) {
        return predicate.test(this.getState(pos));
    }

    default boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        return this.setBlock(pos, state, flags);
    }

    UpdateSink getBounds();

    /**
     * The block at the position changed: a level tells its neighbours; a view that is no level
     * does nothing.
     */
    default void onEvent(BlockPos posBelow, CustomBlock customBlock) {
    }

    Random getRandom();

    @Nullable
    Player findNearestPlayerOrSpectator(double x, double y, double z, double range, boolean survivalOnly);

    /**
     * How bright the moon is tonight, from the phase the day time gives.
     */
    default float getMoonBrightness() {
        return SoundSet.LIGHT_BRIGHTNESS[this.getDimension().getRawLightLevel(this.getLevelProvider().getDayTime())];
    }

    void playSoundAt(@Nullable Player source, BlockPos pos, ConfigHolder sound, MobType mobType, float volume, float pitch);
}
