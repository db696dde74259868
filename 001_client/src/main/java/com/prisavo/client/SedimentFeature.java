/*
 * Places a structure template and then roughens the ground around it with sediment. Work happens
 * only in the chunk holding the template's center: the parent places the template through the
 * processors from buildFeature, scatterSediment spreads gravel or sand, placeColumns drops columns
 * under gravel on the box floor, and optional passes add vines and plants. addAdditionalData
 * stores the heightmap type and config under the keys that the NBT constructor and buildFeatureFor
 * read back.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Dynamic;

import java.util.List;
import java.util.Random;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SedimentFeature extends TemplatePiece {
    private static final float SCATTER_CHANCE = 0.3f;
    /**
     * Used twice: as the chance that setSedimentBlock picks SAND, and as the GRAVEL-to-SAND rule
     * chance in buildFeature.
     */
    private static final float ALT_BLOCK_CHANCE = 0.07f;
    private static final float TOP_CHANCE = 0.2f;
    private static final float SPREAD_CHANCE = 0.2f;
    private final HeightmapType heightmap;
    private final SedimentConfig config;
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Tries one random horizontal side: a VINE goes into that neighbour only if the neighbour does
     * not occlude and this block's collision face there is full, with the vine's property set for
     * the opposite side so it faces the block holding it. Non-occluding blocks and vines are
     * skipped.
     */
    private void placeSurfaceCap(Random random, WorldAccessor2 level, BlockPos pos) {
        BlockState state;
        if ((state = level.getState(pos)).isNoOcclusion() || state.isBehaviour(Blocks2.VINE)) {
            return;
        }
        Direction3 dir = Direction2DSet.HORIZONTAL.randomDirection(random);
        BlockPos target = pos.offset(dir);
        if (level.getState(target).isNoOcclusion() && CustomBlock.isFaceFull(state.getCollisionShape(level, pos), dir)) {
            BooleanProperty prop = VineBlock.getDirectionProperty(dir.getOpposite());
            level.setBlock(target, Blocks2.VINE.defaultBlockState().withProperty(prop, true), 3);
        }
    }

    /**
     * Rebuilds settings when loading from NBT. The origin is the template's X/Z center at y 0 by
     * integer halving: a 7 by 5 footprint gives (3, 0, 2).
     */
    private static SettingsBuilder buildFeatureFor(ServerLevel access, CompoundTag nbt, ResourceLocation id) {
        StructureTemplate template = access.getStructureManager().getOrCreate(id);
        Mirror mirror = Mirror.valueOf(nbt.getString("Mirror"));
        Rotation3 rot = Rotation3.valueOf(nbt.getString("Rotation"));
        HeightmapType heightmap = HeightmapType.byName(nbt.getString("VerticalPlacement"));
        BlockPos origin = new BlockPos(template.getSize().getX() / 2, 0, template.getSize().getZ() / 2);
        SedimentConfig sed = (SedimentConfig) SedimentConfig.CODEC.parse(new Dynamic(NbtOps.INSTANCE, nbt.getTag("Properties"))).getOrThrow(true, LOGGER::error);
        return buildFeature(mirror, rot, heightmap, origin, sed);
    }

    private static PlacementRule makeRuleTarget(HeightmapType heightmap, SedimentConfig sed) {
        // Ocean-floor pieces always turn SURFACE into SAND; elsewhere singleSediment turns every
        // SURFACE into GRAVEL, otherwise a TOP_CHANCE share becomes SAND.
        if (heightmap == HeightmapType.ON_OCEAN_FLOOR) {
            return makeBlockRule(Blocks2.SURFACE, Blocks2.SAND);
        }
        return sed.singleSediment ? makeBlockRule(Blocks2.SURFACE, Blocks2.GRAVEL) : makeStateRule(Blocks2.SURFACE, TOP_CHANCE, Blocks2.SAND);
    }

    private boolean canPlaceAt(WorldAccessor2 level, BlockPos pos) {
        BlockState state;
        if ((state = level.getState(pos)).isBehaviour(Blocks2.WATER) || state.isBehaviour(Blocks2.LAVA)) {
            return false;
        }
        if (state.isEntityInBlock(BlockTags.CANNOT_REPLACE)) {
            return false;
        }

        // SURFACE blocks may be replaced only by IN_NETHER pieces.
        return heightmap == HeightmapType.IN_NETHER || !state.isBehaviour(Blocks2.SURFACE);
    }

    /**
     * Walks the box floor at minY, skipping the outer ring since x and z start one past the
     * minimum and stop before the maximum; each GRAVEL found starts a column one block below.
     */
    private void placeColumns(Random random, WorldAccessor2 level) {
        int x = this.boundingBox.getMinX() + 1;
        while (x < this.boundingBox.getMaxX()) {
            int z = this.boundingBox.getMinZ() + 1;
            while (z < this.boundingBox.getMaxZ()) {
                BlockPos pos = new BlockPos(x, this.boundingBox.getMinY(), z);
                if (level.getState(pos).isBehaviour(Blocks2.GRAVEL)) {
                    placeColumn(random, level, pos.down());
                }
                ++z;
            }
            ++x;
        }
    }

    public static Heightmap heightmapFor(HeightmapType heightmap) {
        if (heightmap == HeightmapType.ON_OCEAN_FLOOR) {
            return Heightmap.OCEAN_FLOOR;
        }
        return Heightmap.WORLD_SURFACE;
    }

    private void placeTopDecoration(Random random, WorldAccessor2 level, BlockPos pos) {
        // Half of the calls do nothing; otherwise the PLANT goes only on GRAVEL with a
        // non-occluding block above.
        if (random.nextFloat() < 0.5f) {
            if (level.getState(pos).isBehaviour(Blocks2.GRAVEL) && level.getState(pos.up()).isNoOcclusion()) {
                level.setBlock(pos.up(), Blocks2.PLANT.defaultBlockState().withProperty(SproutBlock.TRIGGERED, true), 3);
            }
        }
    }

    @Override
    protected void handleDataMarker(String name, BlockPos pos, Container level, Random rand, BoundingBox2 bounds) {
    }

    private static int surfaceY(WorldAccessor2 level, int x, int z, HeightmapType heightmap) {
        return level.getHeightAt(heightmapFor(heightmap), x, z) - 1;
    }

    private static PlacementRule makeStateRule(CustomBlock replace, float f, CustomBlock with) {
        return new PlacementRule(new ProbabilityBlockFilter(replace, f), AlwaysTrueBlockCondition.INSTANCE, with.defaultBlockState());
    }

    /**
     * sedimentSize is 14, the length of noise. A cell's distance is its Manhattan distance from
     * the center plus a random offset; cells at 14 or more are skipped, nearer ones pass with the
     * noise chance. Smaller boxes get larger offsets and so smaller patches: spans 10 and 6 give 8
     * - 16/4 = 4, an offset of 0 to 3, and a cell 9 away with offset 2 has distance 11, chance
     * 0.6.
     */
    private void scatterSediment(Random random, WorldAccessor2 level) {
        float[] noise;
        boolean easyVert;
        easyVert = this.heightmap == HeightmapType.ON_LAND_SURFACE || this.heightmap == HeightmapType.ON_OCEAN_FLOOR;
        BlockPos center = this.boundingBox.getCenter();
        int x = center.getX();
        int z = center.getZ();
        int sedimentSize = (noise = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.9f, 0.9f, 0.8f, 0.7f, 0.6f, 0.4f, 0.2f}).length;
        int offset = random.nextInt(Math.max(1, 8 - (this.boundingBox.getXSpan() + this.boundingBox.getZSpan()) / 2 / 2));
        int range = 3;
        MutableVec3 scratch = BlockPos.ORIGIN.mutable();
        int i = x - sedimentSize;
        while (i <= x + sedimentSize) {
            int k = z - sedimentSize;
            while (k <= z + sedimentSize) {
                float f;
                int dist = Math.max(0, Math.abs(i - x) + Math.abs(k - z) + offset);
                if (dist < sedimentSize && random.nextDouble() < (f = noise[dist])) {
                    int surf = surfaceY(level, i, k, this.heightmap);
                    // Land and ocean-floor pieces follow the surface, other types never rise above
                    // the box floor; either way y must lie within 3 of minY.
                    int y = easyVert ? surf : Math.min(this.boundingBox.getMinY(), surf);
                    scratch.setComponents(i, y, k);
                    if (Math.abs(y - this.boundingBox.getMinY()) <= range && this.canPlaceAt(level, scratch)) {
                        this.setSedimentBlock(random, level, scratch);
                        if (this.config.topDecor) {
                            this.placeTopDecoration(random, level, scratch);
                        }
                        this.placeColumn(random, level, scratch.down());
                    }
                }
                ++k;
            }
            ++i;
        }
    }

    public SedimentFeature(StructureManager manager, BlockPos origin, HeightmapType heightmap, SedimentConfig sedimentConfig, ResourceLocation id, StructureTemplate template, Rotation3 rot, Mirror mirror, BlockPos relativePos) {
        super(StructurePieceType.SEDIMENT, 0, manager, id, id.toString(), SedimentFeature.buildFeature(mirror, rot, heightmap, relativePos, sedimentConfig), origin);
        this.heightmap = heightmap;
        this.config = sedimentConfig;
    }

    private static PlacementRule makeBlockRule(CustomBlock replace, CustomBlock with) {
        return new PlacementRule(new SingleBlockFeature(replace), AlwaysTrueBlockCondition.INSTANCE, with.defaultBlockState());
    }

    private void setSedimentBlock(Random random, WorldAccessor2 level, BlockPos pos) {
        // With singleSediment every call places GRAVEL; otherwise SAND comes up 7 times in 100.
        if (this.config.singleSediment || random.nextFloat() >= ALT_BLOCK_CHANCE) {
            level.setBlock(pos, Blocks2.GRAVEL.defaultBlockState(), 3);
        } else {
            level.setBlock(pos, Blocks2.SAND.defaultBlockState(), 3);
        }
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup lookup, ChunkGenerator generator, Random rand, BoundingBox2 bounds, ColumnPos pos, BlockPos origin) {
        BoundingBox2 minecraftBoundingBox = this.template.getSettingsBoundingBox(this.settings, this.position);
        // Other chunks return true at once; here bounds is grown to the whole template box so the
        // parent places all of it, not just this chunk's part.
        if (!bounds.isInside(minecraftBoundingBox.getCenter())) {
            return true;
        }
        bounds.includeBox(minecraftBoundingBox);
        boolean result = super.postProcessChunk(level, lookup, generator, rand, bounds, pos, origin);
        this.scatterSediment(rand, level);
        // Runs after both the template rules and scatterSediment, since it looks for the GRAVEL
        // they leave on the box floor.
        this.placeColumns(rand, level);
        if (this.config.surfaceCap || this.config.topDecor) {
            BlockPos.boxStream(this.getBoundingBox()).forEach(p -> {
                if (this.config.surfaceCap) {
                    this.placeSurfaceCap(rand, level, p);
                }
                if (this.config.topDecor) {
                    this.placeTopDecoration(rand, level, p);
                }
            });
        }
        return result;
    }

    /**
     * Sets sediment at pos, then keeps stepping down while a coin flip succeeds, at most 8 more
     * times, so a column is 1 to 9 blocks with each extra block half as likely.
     */
    private void placeColumn(Random random, WorldAccessor2 level, BlockPos pos) {
        pos = pos.mutable();
        int range = 8;
        this.setSedimentBlock(random, level, pos);
        int len = range;
        while (len > 0 && random.nextFloat() < 0.5f) {
            --len;
            ((MutableVec3) pos).offsetBy(Direction3.DOWN);
            this.setSedimentBlock(random, level, pos);
        }
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag nbt) {
        super.addAdditionalData(level, nbt);
        nbt.putString("Rotation", this.settings.getType().name());
        nbt.putString("Mirror", this.settings.getMode().name());
        nbt.putString("VerticalPlacement", this.heightmap.getSerializedName());
        // Properties is written only when encoding yields a result; errors go to the log.
        SedimentConfig.CODEC.encodeStart(NbtOps.INSTANCE, this.config).resultOrPartial(LOGGER::error).ifPresent(nbtElement -> nbt.put("Properties", nbtElement));
    }

    private static SettingsBuilder buildFeature(Mirror mirror, Rotation3 rot, HeightmapType heightmap, BlockPos origin, SedimentConfig config) {
        // Layers go in a fixed order: mode, the replacement rules, moss at mossChance, the
        // CANNOT_REPLACE predicate, IdentityCombiner, and FinalStateProcessor last when
        // addConverter is set.
        ModeProcessor proc = config.enabledRule ? ModeProcessor.ENABLED : ModeProcessor.DISABLED;
        List replace = Lists.newArrayList();
        replace.add(makeStateRule(Blocks2.STONE, SCATTER_CHANCE, Blocks2.WATER));
        replace.add(SedimentFeature.makeRuleTarget(heightmap, config));
        if (!config.singleSediment) {
            replace.add(SedimentFeature.makeStateRule(Blocks2.GRAVEL, ALT_BLOCK_CHANCE, Blocks2.SAND));
        }
        SettingsBuilder settings = new SettingsBuilder()
                .setType(rot)
                .setMode(mirror)
                .setOrigin(origin)
                .addLayer(proc)
                .addLayer(new RuleProcessor(replace))
                .addLayer(new MossyProcessor(config.mossChance))
                .addLayer(new PredicateRule(BlockTags.CANNOT_REPLACE.getSpecialRenderer()))
                .addLayer(IdentityCombiner.INSTANCE);
        if (config.addConverter) {
            settings.addLayer(FinalStateProcessor.INSTANCE);
        }
        return settings;
    }

    public SedimentFeature(ServerLevel level, CompoundTag nbt) {
        // The parent gets a function from template id to settings that rebuilds them from this
        // same nbt.
        super(StructurePieceType.SEDIMENT, nbt, level, (Function<ResourceLocation, SettingsBuilder>) id -> SedimentFeature.buildFeatureFor(level, nbt, id));
        this.heightmap = HeightmapType.byName(nbt.getString("VerticalPlacement"));
        SedimentConfig sed = (SedimentConfig) SedimentConfig.CODEC.parse(new Dynamic(NbtOps.INSTANCE, nbt.getTag("Properties"))).getOrThrow(true, LOGGER::error);
        this.config = sed;
    }
}
