/*
 * Keeps per-block colour functions keyed by block registry id, plus, per block, a set holding the
 * state property its colour depends on. createDefault fills both tables for plants, leaves, water,
 * redstone wire, stems and lily pads. getLightOpacity passes the caller's level, position and
 * index to a block's function, while getMapColor passes null level and position, so functions that
 * check for them take their fallback branch; blocks with no function use the state's own map
 * colour.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class BlockPropertyRegistry {
    private static final int UNSET_VALUE = -1;
    /**
     * Colour functions indexed by block registry id; callers treat a null lookup as no function
     * registered.
     */
    private final ObjectIntIdentityMap valueLookup = new ObjectIntIdentityMap(32);
    /**
     * Block to the property set given to registerSet; a later registerSet for the same block
     * replaces the earlier set.
     */
    private final Map setsByProperty = Maps.newHashMap();

    public int getLightOpacity(BlockState state, @Nullable LightingLevel blockAndTintGetter, @Nullable BlockPos blockPos, int i) {
        SpawnPredicate blockColor = (SpawnPredicate) this.valueLookup.byId(Registries.BLOCK.idOf(state.getBlock()));
        // -1 means no colour function is registered for the block.
        return blockColor == null ? -1 : blockColor.test(state, blockAndTintGetter, blockPos, i);
    }

    private void registerSetValues(Set set, CustomBlock... blocks) {
        CustomBlock[] blockArray = blocks;
        int length = blocks.length;

        for (int index = 0; index < length; ++index) {
            CustomBlock block = blockArray[index];
            this.setsByProperty.put(block, set);
        }

    }

    public static BlockPropertyRegistry createDefault() {
        BlockPropertyRegistry blockColors = new BlockPropertyRegistry();
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            // For the upper half of a two-block plant the tint is sampled one block lower, so both
            // halves take the lower half's colour.
            return blockAndTintGetter != null && blockPos != null ? BiomeTints.grassColor(blockAndTintGetter, (blockState.getValue(DoubleHeightBlock.HALF) == DoubleBlockHalf.UPPER ? blockPos.down() : blockPos)) : -1;
        }, Blocks.LARGE_FERN, Blocks.TALL_GRASS);
        // Records HALF as the property the tall plants' colour reads.
        blockColors.registerSet(DoubleHeightBlock.HALF, new CustomBlock[]{Blocks.LARGE_FERN, Blocks.TALL_GRASS});
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return blockAndTintGetter != null && blockPos != null ? BiomeTints.grassColor(blockAndTintGetter, blockPos) : ColorLookupTable.getColor(0.5D, 1.0D);
        }, Blocks.GRASS_BLOCK, Blocks.FERN, Blocks.GRASS, Blocks.POTTED_FERN);
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return ColorMap.getDefaultGrassColor();
        }, Blocks.SPRUCE_LEAVES);
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return ColorMap.getFoliageColor();
        }, Blocks.BIRCH_LEAVES);
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return blockAndTintGetter != null && blockPos != null ? BiomeTints.foliageColor(blockAndTintGetter, blockPos) : ColorMap.getDefaultColor();
        }, Blocks.OAK_LEAVES, Blocks.JUNGLE_LEAVES, Blocks.ACACIA_LEAVES, Blocks.DARK_OAK_LEAVES, Blocks.VINE);
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return blockAndTintGetter != null && blockPos != null ? BiomeTints.waterColor(blockAndTintGetter, blockPos) : -1;
        }, Blocks.WATER, Blocks.BUBBLE_COLUMN, Blocks.WATER_CAULDRON);
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return RedstoneWire4.getColor((Integer) blockState.getValue(RedstoneWire4.POWER));
        }, Blocks.REDSTONE_WIRE);
        blockColors.registerSet(RedstoneWire4.POWER, new CustomBlock[]{Blocks.REDSTONE_WIRE});
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return blockAndTintGetter != null && blockPos != null ? BiomeTints.grassColor(blockAndTintGetter, blockPos) : -1;
        }, Blocks.SUGAR_CANE);
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return 14731036;
        }, Blocks.ATTACHED_MELON_STEM, Blocks.ATTACHED_PUMPKIN_STEM);
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            // colour shifts from green towards yellow as the age grows
            int j = (Integer) blockState.getValue(AttachedStemBlock.AGE);
            // Age 0 gives pure green 0x00FF00; age 7 gives red 224, green 199, blue 28, which is
            // 14731036, the same value the attached stems return.
            int k = j * 32;
            int l = 255 - j * 8;
            int m = j * 4;
            return k << 16 | l << 8 | m;
        }, Blocks.MELON_STEM, Blocks.PUMPKIN_STEM);
        blockColors.registerSet(AttachedStemBlock.AGE, new CustomBlock[]{Blocks.MELON_STEM, Blocks.PUMPKIN_STEM});
        blockColors.register((blockState, blockAndTintGetter, blockPos, i) -> {
            return blockAndTintGetter != null && blockPos != null ? 2129968 : 7455580;
        }, Blocks.LILY_PAD);
        return blockColors;
    }

    public void register(SpawnPredicate blockColor, CustomBlock... blocks) {
        CustomBlock[] blockArray = blocks;
        int length = blocks.length;

        for (int index = 0; index < length; ++index) {
            CustomBlock block = blockArray[index];
            // The same function object is stored under each listed block's id.
            this.valueLookup.put(blockColor, Registries.BLOCK.idOf(block));
        }

    }

    private void registerSet(Property2 property, CustomBlock... blocks) {
        this.registerSetValues(ImmutableSet.of(property), blocks);
    }

    public int getMapColor(BlockState blockState, Level blockGetter, BlockPos blockPos) {
        SpawnPredicate blockColor = (SpawnPredicate) this.valueLookup.byId(Registries.BLOCK.idOf(blockState.getBlock()));
        if (blockColor != null) {
            // With null level and position, each registered function that checks for them returns
            // its fallback colour.
            return blockColor.test(blockState, (LightingLevel) null, (BlockPos) null, 0);
        } else {
            MapColor mapColor = blockState.getMapColor(blockGetter, blockPos);
            // Blocks without a colour function fall back to their map colour, or -1 when
            // that colour is null.
            return mapColor != null ? mapColor.color : -1;
        }
    }

    public Set getRelatedSets(CustomBlock block) {
        // Blocks never passed to registerSet get an empty immutable set rather than null.
        return (Set) this.setsByProperty.getOrDefault(block, ImmutableSet.of());
    }
}
