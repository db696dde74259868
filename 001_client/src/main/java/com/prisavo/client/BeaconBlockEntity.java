/*
 * Tracks a beacon's beam, pyramid size and chosen effects, saves them to and loads them from a
 * tag, and applies the effects to nearby players. tickServer is the driver: on each call it scans
 * at most ten blocks of the beam column, building colour segments in a working list. Once the scan
 * reaches the surface height, it publishes that list to beamSegments, and an activate or
 * deactivate sound plays when the pyramid level count changes. beamHeight is the scan cursor
 * shared between calls, and setLevel must seed it below the build floor so the first tick restarts
 * the scan at the beacon.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public final class BeaconBlockEntity extends BlockEntity implements MenuProvider {
    private static final int MAX_LAYERS = 4;
    private static final int MAX_SCAN_STEPS = 10;
    public static final int MIN_TIER = 1;
    public static final int SHORT_TIER = 2;
    public static final int MAX_EFFECT_TIER = 3;
    public static final int EMPTY_LEVEL = 0;
    public static final MobEffect[][] EFFECT_TIERS;
    private static final Set VALID_EFFECTS;
    /**
     * Lock data written with the beacon's tag and checked by createMenu before a menu opens.
     */
    private ItemLock beamData;
    private final IntContainer ticker;
    /**
     * Y of the last block scanned by tickServer; any value below the beacon's own Y makes the next
     * tick restart the scan.
     */
    private int beamHeight;
    @Nullable
    private TextNode customName;
    @Nullable
    public MobEffect primaryEffect;
    @Nullable
    public MobEffect secondaryEffect;
    /**
     * Pyramid layer count, 0 to 4, as found by countLevels; it scales the effect range and
     * duration.
     */
    public int levels;
    /**
     * Segments from the last finished scan, while segments is the list still being built.
     */
    public List beamSegments;
    private List segments;

    @Override
    public CompoundTag getUpdateTag() {
        // Sends the full saved state, so clients get the effects, level count and name.
        return this.saveAdditional(new CompoundTag());
    }

    private static void applyEffectToPlayers(final Level level, final BlockPos pos, final int effectRange, @Nullable final MobEffect primaryEffect, @Nullable final MobEffect secondaryEffect) {
        if (level.isClientSide || primaryEffect == null) {
            return;
        }
        // The radius grows ten blocks per level. For example, levels 4 gives 50 blocks, with
        // duration (9 + 8) * 20 = 340 ticks.
        final double d0 = effectRange * 10 + 10;
        int i = 0;
        // Picking the same effect twice on a full four-level pyramid upgrades the primary effect
        // to amplifier 1 instead of adding a second effect.
        if (effectRange >= 4 && primaryEffect == secondaryEffect) {
            i = 1;
        }
        final int j = (9 + effectRange * 2) * 20;
        // The box is stretched upward by the level height, so players high above the beacon are
        // still reached.
        final BoundingBox aabb = new BoundingBox(pos).grow(d0).expandTowards(0.0, level.getHeight(), 0.0);
        final List<Player> list1 = level.getEntitiesOfClass(Player.class, aabb);
        for (Player p : list1) {
            p.addEffect(new MobEffectInstance(primaryEffect, j, i, true, true));
        }
        // The secondary effect only applies on a four-level pyramid, and only when it differs from
        // the primary effect.
        if (effectRange >= 4 && primaryEffect != secondaryEffect && secondaryEffect != null) {
            for (Player p : list1) {
                p.addEffect(new MobEffectInstance(secondaryEffect, j, 0, true, true));
            }
        }
    }

    public List getBeamSegments() {
        // No beam is reported while the pyramid has no levels, even if segments exist.
        return (this.levels == 0) ? ImmutableList.of() : this.beamSegments;
    }


    @Override
    public CompoundTag saveAdditional(final CompoundTag tag) {
        super.saveAdditional(tag);
        tag.putInt("Primary", MobEffect.getIdFor(this.primaryEffect));
        tag.putInt("Secondary", MobEffect.getIdFor(this.secondaryEffect));
        tag.putInt("Levels", this.levels);
        if (this.customName != null) {
            tag.putString("CustomName", ComponentSerializer.serialize(this.customName));
        }
        this.beamData.writeTo(tag);
        return tag;
    }

    public static void playSound(final Level level, final BlockPos pos, final ConfigHolder sound) {
        level.playSoundAt((Player) null, pos, sound, MobType.BLOCKS, 1.0f, 1.0f);
    }

    public BeaconBlockEntity(final BlockPos blockPos, final BlockState blockState) {
        super(BlockEntityType.BEACON, blockPos, blockState);
        this.beamData = ItemLock.EMPTY;
        this.segments = Lists.newArrayList();
        this.beamSegments = Lists.newArrayList();
        this.ticker = new BlockEntityDataAdapter(this);
    }


    @Override
    public void loadAdditional(final CompoundTag tag) {
        super.loadAdditional(tag);
        // decodeEffect turns ids outside EFFECT_TIERS into null, so a tag cannot grant an
        // arbitrary effect.
        this.primaryEffect = decodeEffect(tag.getInt("Primary"));
        this.secondaryEffect = decodeEffect(tag.getInt("Secondary"));
        if (tag.hasTagType("CustomName", 8)) {
            this.customName = ComponentSerializer.deserialize(tag.getString("CustomName"));
        }
        this.beamData = ItemLock.read(tag);
    }

    public static void tickServer(final Level level, final BlockPos pos, final BlockState state, final BeaconBlockEntity beacon) {
        final int i = pos.getX();
        final int j = pos.getY();
        final int k = pos.getZ();
        BlockPos blockPos;
        // The cursor sits below the beacon after setLevel or after a finished scan, so the scan
        // restarts at the beacon with an empty working list.
        if (beacon.beamHeight < j) {
            blockPos = pos;
            beacon.segments = Lists.newArrayList();
            beacon.beamHeight = pos.getY() - 1;
        } else {
            blockPos = new BlockPos(i, beacon.beamHeight + 1, k);
        }
        CountedFloatArray colorreference = beacon.segments.isEmpty() ? null : (CountedFloatArray) beacon.segments.get(beacon.segments.size() - 1);
        final int y = level.getHeightAt(Heightmap.WORLD_SURFACE, i, k);
        // A single call scans at most ten blocks and never goes above the surface height, so a
        // tall column is scanned over several ticks.
        for (int l = 0; l < 10 && blockPos.getY() <= y; ++l) {
            final BlockState iblockstate1 = level.getState(blockPos);
            final CustomBlock block = iblockstate1.getBlock();
            if (block instanceof BeaconBeamTintBlock) {
                final float[] afloat = ((BeaconBeamTintBlock) block).getBeaconColor().getColorComponents();
                // The first tint blocks start a segment with their own colour. Later, a different
                // colour starts a segment averaged with the previous one; for example, [1,0,0]
                // then [0,0,1] gives [0.5,0,0.5].
                if (beacon.segments.size() <= 1) {
                    colorreference = new CountedFloatArray(afloat);
                    beacon.segments.add(colorreference);
                } else if (colorreference != null) {
                    if (Arrays.equals(afloat, colorreference.values)) {
                        colorreference.increment();
                    } else {
                        colorreference = new CountedFloatArray(new float[]{(colorreference.values[0] + afloat[0]) / 2.0f, (colorreference.values[1] + afloat[1]) / 2.0f, (colorreference.values[2] + afloat[2]) / 2.0f});
                        beacon.segments.add(colorreference);
                    }
                }
            } else {
                // With no segment to extend, or on an opaque block that is not beam-passable, the
                // beam is blocked. The segments are dropped and the cursor jumps to the surface so
                // the scan counts as finished.
                if (colorreference == null || (iblockstate1.getLightBlock(level, blockPos) >= 15 && !iblockstate1.isBehaviour(Blocks2.BEAM_PASSABLE_BLOCK))) {
                    beacon.segments.clear();
                    beacon.beamHeight = y;
                    break;
                }
                colorreference.increment();
            }
            blockPos = blockPos.up();
            ++beacon.beamHeight;
        }
        final int i2 = beacon.levels;
        // Levels are recounted, and effects and the ambient sound applied, only when
        // level.getSeed() % 80 is zero and a published beam exists.
        if (level.getSeed() % 80L == 0L) {
            if (!beacon.beamSegments.isEmpty()) {
                beacon.levels = countLevels(level, i, j, k);
            }
            if (beacon.levels > 0 && !beacon.beamSegments.isEmpty()) {
                applyEffectToPlayers(level, pos, beacon.levels, beacon.primaryEffect, beacon.secondaryEffect);
                playSound(level, pos, SoundEventKeys.BLOCK_BEACON_AMBIENT);
            }
        }
        // The scan has reached the surface. The cursor is reset below the build floor so the next
        // tick restarts, and the old level count i2 is compared with the new one to choose a
        // sound.
        if (beacon.beamHeight >= y) {
            beacon.beamHeight = level.getMinBuildHeight() - 1;
            final boolean flag = i2 > 0;
            beacon.beamSegments = beacon.segments;
            if (!level.isClientSide) {
                final boolean flag2 = beacon.levels > 0;
                if (!flag && flag2) {
                    playSound(level, pos, SoundEventKeys.BLOCK_BEACON_ACTIVATE);
                    // The trigger goes to server players in a box around the beacon's column,
                    // inflated by 10 horizontally and 5 vertically.
                    for (Object player : level.getEntitiesOfClass(ServerSidePlayer.class, new BoundingBox(i, j, k, i, j - 4, k).inflate(10.0, 5.0, 10.0))) {
                        CriteriaTriggers.beaconConstructed.trigger((ServerSidePlayer) player, beacon.levels);
                    }
                } else if (flag && !flag2) {
                    playSound(level, pos, SoundEventKeys.BLOCK_BEACON_DEACTIVATE);
                }
            }
        }
    }

    @Override
    public void setLevel(final Level level) {
        super.setLevel(level);
        // Starts the cursor below the lowest possible beacon Y, so the first tickServer takes the
        // restart branch.
        this.beamHeight = level.getMinBuildHeight() - 1;
    }

    @Override
    public TextNode getDisplayName() {
        return (this.customName != null) ? this.customName : new TranslatableComponent("container.beacon");
    }

    private static int countLevels(final Level level, final int x, final int y, final int z) {
        int levels = 0;
        // Layer n lies n blocks below the beacon and is a square of side 2n+1. For example, if the
        // 3x3 and 5x5 layers are complete but a 7x7 block is missing, the result is 2.
        for (int layer = 1; layer <= 4; ++layer) {
            final int dimension = y - layer;
            // Layers below the build floor cannot exist, so counting stops there.
            if (dimension < level.getMinBuildHeight()) {
                break;
            }
            boolean allClear = true;
            for (int checkX = x - layer; checkX <= x + layer && allClear; ++checkX) {
                for (int checkZ = z - layer; checkZ <= z + layer; ++checkZ) {
                    if (!level.getState(new BlockPos(checkX, dimension, checkZ)).hasFlag(BlockTags.BEACON_BASE_BLOCKS)) {
                        allClear = false;
                        break;
                    }
                }
            }
            if (!allClear) {
                break;
            }
            levels = layer;
        }
        return levels;
    }

    public void setCustomName(@Nullable final TextNode aname) {
        this.customName = aname;
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(final int containerId, final PlayerInventory inventory, final Player player) {
        // Opens nothing (null) when the lock check fails.
        return LockableBlockEntity.checkLock(player, this.beamData, this.getDisplayName()) ? new ChestContainerMenu(containerId, inventory, this.ticker, EntityLookup.create(this.level, this.getPos())) : null;
    }

    @Override
    @Nullable
    public SlotReference getUpdatePacket() {
        return new SlotReference(this.pos, 3, this.getUpdateTag());
    }

    @Nullable
    public static MobEffect decodeEffect(final int id) {
        final MobEffect effect = MobEffect.byId(id);
        // Only effects listed in EFFECT_TIERS are accepted; any other id yields null.
        return BeaconBlockEntity.VALID_EFFECTS.contains(effect) ? effect : null;
    }

    @Override
    public void setRemoved() {
        // The deactivate sound plays before the entity is marked removed.
        playSound(this.level, this.pos, SoundEventKeys.BLOCK_BEACON_DEACTIVATE);
        super.setRemoved();
    }

    static {
        EFFECT_TIERS = new MobEffect[][]{{Effects.SPEED, Effects.HASTE}, {Effects.RESISTANCE, Effects.JUMP_BOOST}, {Effects.STRENGTH}, {Effects.REGENERATION}};
        // Flattens all tiers into one set, which decodeEffect uses as the allowed list.
        VALID_EFFECTS = Arrays.stream(BeaconBlockEntity.EFFECT_TIERS).flatMap(Arrays::stream).collect(Collectors.toSet());
    }
}
