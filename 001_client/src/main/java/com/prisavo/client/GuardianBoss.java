/*
 * Block entity that checks for a frame of pattern blocks around itself and, when enough of the
 * frame is present, gives nearby players an effect, picks and damages a target, and plays sounds
 * and particles. serverTick and clientTick both rebuild the shared candidates list through
 * checkPattern on every 40th value, then set patternFormed (at least 16 blocks) and active (at
 * least 42). The server path chooses the target and writes it into the saved and update tags as a
 * UUID. The client path resolves that UUID back to an entity each tick for its particles, and
 * advances animTicks while the pattern is formed.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class GuardianBoss extends BlockEntity {
    private static final CustomBlock[] PATTERN_TYPES;
    private static final float BOB_FACTOR = -0.0375F;
    /**
     * Frame block positions found by the latest checkPattern call, shared by the activity check,
     * the player-effect range and particle spawning.
     */
    private final List candidates;
    private boolean patternFormed;
    private boolean active;
    /**
     * Counts client ticks while the pattern is formed and drives getBobOffset.
     */
    private float animTicks;
    public int tickCount;
    private long nextSoundTick;
    @Nullable
    private LivingEntity target;
    /**
     * UUID read from saved data, kept until it is resolved to an entity or found missing.
     */
    @Nullable
    private UUID targetUuid;

    public boolean isActive() {
        return active;
    }

    /**
     * Range is 16 blocks for every full 7 frame blocks, using integer division, so 16 blocks give
     * 32, 20 give 32 and 42 give 96. The box is grown by that range and extended upward by the
     * build height, then closerThan filters each player by the same range.
     */
    private static void affectNearbyPlayers(final Level world, final BlockPos pos, final List list) {
        final int range = list.size() / 7 * 16;
        final int x = pos.getX();
        final int y = pos.getY();
        final int z = pos.getZ();
        final BoundingBox axisAlignedBB = new BoundingBox(x, y, z, x + 1, y + 1, z + 1).grow(range).expandTowards(0.0, world.getMaxBuildHeight(), 0.0);
        final List entitiesOfClassDefault = world.getEntitiesOfClassDefault(Player.class, axisAlignedBB);
        if (entitiesOfClassDefault.isEmpty()) {
            return;
        }
        for (final Player player : (List<Player>) entitiesOfClassDefault) {
            if (pos.closerThan(player.getBlockPos(), range)) {
                if (!player.isValidTarget()) {
                    continue;
                }
                player.addEffect(new MobEffectInstance(Effects.CONDUIT_POWER, 260, 0, true, true));
            }
        }
    }

    private static BoundingBox getSearchBox(final BlockPos pos) {
        final int x = pos.getX();
        final int y = pos.getY();
        final int z = pos.getZ();
        // A 17-block cube centred on the block (one block grown by 8 each way), used for target
        // lookup.
        final BoundingBox axisAlignedBB = new BoundingBox(x, y, z, x + 1, y + 1, z + 1).grow(8.0);
        return axisAlignedBB;
    }

    private static void updateActiveState(final GuardianBoss boss, final List list) {
        // 42 is the number of positions checkPattern scans, so with one match per position every
        // one of them must hold a pattern block.
        boss.setActive(list.size() >= 42);
    }

    /**
     * Returns false, with the list left empty, unless the 3x3x3 cube around the block is all
     * clear.
     */
    private static boolean checkPattern(final Level world, final BlockPos pos, final List list) {
        list.clear();
        for (int i = -1; i <= 1; ++i) {
            for (int j = -1; j <= 1; ++j) {
                for (int k = -1; k <= 1; ++k) {
                    final BlockPos blockPos = pos.offsetBy(i, j, k);
                    if (!world.isClear(blockPos)) {
                        return false;
                    }
                }
            }
        }
        for (int dx = -2; dx <= 2; ++dx) {
            for (int dy = -2; dy <= 2; ++dy) {
                for (int dz = -2; dz <= 2; ++dz) {
                    final int absX = Math.abs(dx);
                    final int absY = Math.abs(dy);
                    final int absZ = Math.abs(dz);
                    if (absX <= 1) {
                        if (absY <= 1) {
                            if (absZ <= 1) {
                                continue;
                            }
                        }
                    }
                    // Keeps only positions with one coordinate 0 and another at plus or minus 2,
                    // which are the borders of the 5x5 squares in the three axis planes through
                    // the block: 42 positions. For example (0,2,-1) is kept and (1,2,1) is
                    // skipped.
                    if ((dx != 0 || absY != 2) && (dx != 0 || absZ != 2) && (dy != 0 || absX != 2) && (dy != 0 || absZ != 2) && (dz != 0 || absX != 2)) {
                        if (dz != 0 || absY != 2) {
                            continue;
                        }
                    }
                    final BlockPos framePos = pos.offsetBy(dx, dy, dz);
                    final BlockState blockState = world.getState(framePos);
                    final CustomBlock[] patternTypes = GuardianBoss.PATTERN_TYPES;
                    // A position is added once for each pattern type its state matches.
                    for (int length = patternTypes.length, n = 0; n < length; ++n) {
                        final CustomBlock block = patternTypes[n];
                        if (blockState.isBehaviour(block)) {
                            list.add(framePos);
                        }
                    }
                }
            }
        }
        return list.size() >= 16;
    }

    @Override
    public void loadAdditional(final CompoundTag compoundNBT) {
        super.loadAdditional(compoundNBT);
        // A tag without Target clears any earlier UUID.
        if (compoundNBT.hasUUID("Target")) {
            this.targetUuid = compoundNBT.getUUID("Target");
        }
        else {
            this.targetUuid = null;
        }
    }

    private void setActive(final boolean active) {
        this.active = active;
    }

    @Override
    public CompoundTag saveAdditional(final CompoundTag compoundNBT) {
        super.saveAdditional(compoundNBT);
        // Only a resolved target is written, so a UUID still waiting to be resolved is not saved
        // again.
        if (this.target != null) {
            compoundNBT.putUUID("Target", this.target.getUUID());
        }
        return compoundNBT;
    }

    @Override
    public CompoundTag getUpdateTag() {
        // The update tag carries the same Target entry that loadAdditional reads.
        return this.saveAdditional(new CompoundTag());
    }

    @Nullable
    private static LivingEntity findTargetByUuid(final Level world, final BlockPos pos, final UUID uuid) {
        final List entitiesOfClass = world.getEntitiesOfClass(LivingEntity.class, getSearchBox(pos), (Predicate<LivingEntity>) (livingEntity -> livingEntity.getUUID().equals(uuid)));
        if (entitiesOfClass.size() == 1) {
            return (LivingEntity) entitiesOfClass.get(0);
        }
        return null;
    }

    public float getBobOffset(final float partialTick) {
        // Grows more negative as animTicks increases; animTicks 10 at partialTick 0.5 gives
        // -0.39375.
        return (this.animTicks + partialTick) * -0.0375f;
    }

    public boolean isPatternFormed() {
        return this.patternFormed;
    }

    /**
     * Runs every client tick. With no UUID the target is cleared; a target that is missing or has
     * a different UUID is looked up again, and the UUID is dropped if the lookup fails.
     */
    private static void updateTarget(final Level world, final BlockPos pos, final GuardianBoss boss) {
        if (boss.targetUuid == null) {
            boss.target = null;
        }
        else if (boss.target == null || !boss.target.getUUID().equals(boss.targetUuid)) {
            boss.target = findTargetByUuid(world, pos, boss.targetUuid);
            if (boss.target == null) {
                boss.targetUuid = null;
            }
        }
    }

    public static void serverTick(final Level world, final BlockPos pos, final BlockState blockState, final GuardianBoss boss) {
        ++boss.tickCount;
        final long gameTime = world.getSeed();
        final List candidates = boss.candidates;
        // Pattern checks, player effects and targeting happen only when gameTime is a multiple of
        // 40.
        if (gameTime % 40L == 0L) {
            final boolean checkPattern = checkPattern(world, pos, candidates);
            // The activate or deactivate sound plays only when the formed state changes.
            if (checkPattern != boss.patternFormed) {
                final ConfigHolder soundEvent = checkPattern ? SoundEventKeys.BLOCK_CONDUIT_ACTIVATE : SoundEventKeys.BLOCK_CONDUIT_DEACTIVATE;
                world.playSoundAt(null, pos, soundEvent, MobType.BLOCKS, 1.0f, 1.0f);
            }
            boss.patternFormed = checkPattern;
            updateActiveState(boss, candidates);
            if (checkPattern) {
                affectNearbyPlayers(world, pos, candidates);
                selectTarget(world, pos, blockState, candidates, boss);
            }
        }
        if (boss.isPatternFormed()) {
            if (gameTime % 80L == 0L) {
                world.playSoundAt(null, pos, SoundEventKeys.BLOCK_CONDUIT_AMBIENT, MobType.BLOCKS, 1.0f, 1.0f);
            }
            if (gameTime > boss.nextSoundTick) {
                // nextInt(40) yields 0 to 39, so the next short ambient sound comes 60 to 99 units
                // of gameTime later.
                boss.nextSoundTick = gameTime + 60L + world.getRandom().nextInt(40);
                world.playSoundAt(null, pos, SoundEventKeys.BLOCK_CONDUIT_AMBIENT_SHORT, MobType.BLOCKS, 1.0f, 1.0f);
            }
        }
    }

    public GuardianBoss(final BlockPos pos, final BlockState blockState) {
        super(BlockEntityType.CONDUIT, pos, blockState);
        this.candidates = Lists.newArrayList();
    }

    public static void clientTick(final Level world, final BlockPos pos, final BlockState blockState, final GuardianBoss boss) {
        ++boss.tickCount;
        final long gameTime = world.getSeed();
        final List candidates = boss.candidates;
        if (gameTime % 40L == 0L) {
            // The client computes patternFormed and active from its own world scan, while sounds,
            // effects and targeting stay on the server path.
            boss.patternFormed = checkPattern(world, pos, candidates);
            updateActiveState(boss, candidates);
        }
        updateTarget(world, pos, boss);
        // Particles use the target just resolved and the tick counter for the bob phase.
        spawnParticles(world, pos, candidates, boss.target, boss.tickCount);
        if (boss.isPatternFormed()) {
            ++boss.animTicks;
        }
    }

    @Override
    @Nullable
    public SlotReference getUpdatePacket() {
        return new SlotReference(this.pos, 5, this.getUpdateTag());
    }

    /**
     * Runs on every 40th value while the pattern is formed. Below 42 frame blocks it clears the
     * target. Otherwise it resolves a loaded UUID once and clears the UUID either way; with no
     * target held, it picks a random entity that is a Limits and passes isValidTarget; and it
     * drops a target that is dead or not within 8 blocks.
     */
    private static void selectTarget(final Level world, final BlockPos pos, final BlockState blockState, List candidates, final GuardianBoss boss) {
        final LivingEntity target = boss.target;
        if (candidates.size() < 42) {
            boss.target = null;
        }
        else if (boss.target == null && boss.targetUuid != null) {
            boss.target = findTargetByUuid(world, pos, boss.targetUuid);
            boss.targetUuid = null;
        }
        else if (boss.target == null) {
            // Reassigning the parameter leaves boss.candidates intact; from here the local list
            // holds nearby entities, not frame blocks.
            candidates = world.getEntitiesOfClass(LivingEntity.class, getSearchBox(pos), (Predicate<LivingEntity>) (livingEntity -> livingEntity instanceof Limits && livingEntity.isValidTarget()));
            if (!candidates.isEmpty()) {
                boss.target = (LivingEntity)candidates.get(world.random.nextInt(candidates.size()));
            }
        }
        else if (!boss.target.isAlive() || !pos.closerThan(boss.target.getBlockPos(), 8.0)) {
            boss.target = null;
        }
        if (boss.target != null) {
            // A held target takes 4 magic damage on each call, which means once per 40-value
            // check.
            world.playSound(null, boss.target.getX(), boss.target.getY(), boss.target.getZ(), SoundEventKeys.BLOCK_CONDUIT_ATTACK_TARGET, MobType.BLOCKS, 1.0f, 1.0f);
            boss.target.damage(DamageSource.MAGIC, 4.0f);
        }
        // Compared with the target held on entry, so a block update goes out only when this call
        // changed it.
        if (target != boss.target) {
            world.notifyBlockUpdate(pos, blockState, blockState, 2);
        }
    }

    private static void spawnParticles(final Level world, final BlockPos pos, final List list, @Nullable final Entity entity, final int tick) {
        final Random random = world.random;
        // Halving and shifting by 0.5 maps a value in [-1, 1] onto [0, 1]; bob*bob + bob then
        // spans 0 to 2, and scaling by 0.3 puts the origin 1.5 to 2.1 blocks above the block's Y.
        final double bob = MathUtils.sin((float)(tick + 35) * 0.1f) / 2.0f + 0.5f;
        final Vector3 center = new Vector3(pos.getX() + 0.5, pos.getY() + 1.5 + (bob * bob + bob) * 0.30000001192092896, pos.getZ() + 0.5);
        for (final BlockPos blockPos : (List<BlockPos>) list) {
            // Each frame block emits a spark with a 1 in 50 chance per tick. Its velocity points
            // from the centre toward that block, with up to half a block of jitter on X and Z and
            // a Y shifted 1 to 2 lower.
            if (random.nextInt(50) != 0) {
                continue;
            }
            final BlockPos offset = blockPos.subtract(pos);
            final float dx = -0.5f + random.nextFloat() + offset.getX();
            final float dy = -2.0f + random.nextFloat() + offset.getY();
            final float dz = -0.5f + random.nextFloat() + offset.getZ();
            world.addParticle(ParticleTypes.GUARDIAN_SPARK, center.x, center.y, center.z, dx, dy, dz);
        }
        if (entity != null) {
            final Vector3 eyePos = new Vector3(entity.getX(), entity.getEyeY(), entity.getZ());
            // The target's spark starts at eye height; its horizontal spread scales with bounding
            // width plus 3, and its vertical value runs from -1 up to height minus 1.
            final float dx = (-0.5f + random.nextFloat()) * (3.0f + entity.getBbWidth());
            final float dy = -1.0f + random.nextFloat() * entity.getBbHeight();
            final float dz = (-0.5f + random.nextFloat()) * (3.0f + entity.getBbWidth());
            final Vector3 velocity = new Vector3(dx, dy, dz);
            world.addParticle(ParticleTypes.GUARDIAN_SPARK, eyePos.x, eyePos.y, eyePos.z, velocity.x, velocity.y, velocity.z);
        }
    }

    static {
        // The four block types checkPattern accepts in frame positions.
        PATTERN_TYPES = new CustomBlock[] { Blocks2.PRISMARINE, Blocks2.PRISMARINE_BRICKS, Blocks2.SEA_LANTERN, Blocks2.DARK_PRISMARINE };
    }
}
