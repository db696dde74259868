package com.prisavo.client;

import java.util.function.Consumer;
import java.util.function.Predicate;

public final class StructureHelper {


    /**
     * Let a = max(cloudScale, densityOffset) * 0.384 / baseFactor. The method returns
     * max(densityMultiplier * (0.75 a^(4/3) - a^(2/3) - ln(a)/3), 0) * baseFactor / 0.384.
     * Example: a = 1 gives -0.25, which clamps to 0 for a positive multiplier. a must be positive,
     * because a ≤ 0 makes the log term infinite or NaN.
     */
    public static double computeDensity(double cloudScale, double baseFactor, double densityMultiplier, double densityOffset) {
        double b = 0.384;
        double a = cloudScale < densityOffset ? densityOffset : cloudScale;
        a = a / baseFactor * b;
        final double pow = 0.75* Math.pow(a, 1.3333333333333333);
        final double pow1 = Math.pow(a, 0.6666666666666666);
        final double log = 0.3333333333333333 * Math.log(a);

        final double val = Math.max(densityMultiplier *= (pow - pow1 - log), 0);

        return val/b*baseFactor;

    }

    public static boolean tryPlaceFluid(StreamSource level, BlockPos pos) {
        BlockState blockState = level.getBlockState(pos);
        if(blockState.matches(BlockTags.WATERLOGGED)) {
            level.setBlock(pos, Blocks2.WATER.defaultBlockState(), 2);
            return true;
        } else return false;
    }

    public static boolean hasAirAt(WorldAccessor2 arg, BlockPos arg2) {
        return arg.anyMatch(arg2, (Predicate<BlockState>) StructureHelper::isReplaceable);
    }

    public static void placeSupportedLayers(StreamSource arg, BlockPos arg2, Direction3 arg3, int i, boolean bl) {
        // Each placed state moves the position one step along arg3, so the tiers stack in that
        // direction starting at arg2.
        arg2 = arg2.mutable();

        final BlockPos finalMutable = arg2;
        layTiers(arg3, i, bl, (Consumer<BlockState>) arg4 -> {
            // A dripstone state takes its waterlogged flag from the water at the spot it is about
            // to fill.
            if(arg4.is(Blocks2.POINTED_DRIPSTONE)) {
                arg4 = arg4.withProperty(DripstoneBlock.WATERLOGGED, arg.hasWaterAt(finalMutable));
            }
            arg.setBlock(finalMutable, arg4, 2);
            finalMutable.offsetBy(arg3);
            
        });
    }

    /**
     * Differs from isReplaceable only in also accepting PLANT.
     */
    public static boolean isSupporting(BlockState arg) {
        return arg.isNoOcclusion() || arg.is(Blocks2.AIR) || arg.is(Blocks2.PLANT);
    }

    public static boolean isBuildable(BlockState arg) {
        return isClearable(arg) || arg.is(Blocks2.PLANT);
    }

    public static boolean isReplaceable(BlockState blockState) {
        return blockState.isNoOcclusion() || blockState.is(Blocks2.AIR);
    }

    public static boolean isClearable(BlockState arg) {
        return arg.is(Blocks2.WATER) || arg.matches(BlockTags.WATERLOGGED);
    }

    private static BlockState stateFor(Direction3 arg, Thickness arg2) {
        return Blocks2.POINTED_DRIPSTONE.defaultBlockState().withProperty(DripstoneBlock.FACING, arg).withProperty(DripstoneBlock.THICKNESS, arg2);
    }

    /**
     * Tests the centre, then points at radius i with an angle step of 6 / i radians, up to 2π. For
     * example, i = 6 samples 7 angles, 0 through 6. i = 0 tests only the centre.
     */
    public static boolean isCircleClear(StreamSource arg, BlockPos arg2, int i) {
        if(anySupporting(arg, arg2)) {
            return false;
        } else {
            float f = 6.0F;
            float g = 6.0F / (float)i;

            float h = 0.0F;
            float h1 = h;
            while (h < MathUtils.TWO_PI_F) {
                int j = (int)( (float) i * MathUtils.fastCos(h1));
                int k = (int)( (float) i * MathUtils.fastSinUnwrapped(h1));
                if (anySupporting(arg, arg2.offset(j, 0, k))) {
                    return false;
                }

                h = h1 + g;
                h1 = h;
            }
            return true;
        }
    }

    public static boolean anySupporting(WorldAccessor2 arg, BlockPos arg2) {
        return arg.anyMatch(arg2, (Predicate<BlockState>) StructureHelper::isSupporting);
    }

    /**
     * Emits exactly i states for i ≥ 1: BASE, i - 3 MIDDLE, FRUSTUM, then TIP, or TIP_MERGE when
     * bl is set. i = 5 gives BASE, MIDDLE, MIDDLE, FRUSTUM, TIP. i = 2 gives FRUSTUM, TIP. i ≤ 0
     * emits nothing.
     */
    public static void layTiers(Direction3 arg, int i, boolean bl, Consumer biConsumer) {
        if (i >= 3) {
            biConsumer.accept(stateFor(arg, Thickness.BASE));

            for(int i1 = 0; i1 < i - 3; ++i1) {
                biConsumer.accept(stateFor(arg, Thickness.MIDDLE));
            }
        }

        if (i >= 2) {
            biConsumer.accept(stateFor(arg, Thickness.FRUSTUM));
        }

        if (i >= 1) {
            biConsumer.accept(stateFor(arg, bl ? Thickness.TIP_MERGE : Thickness.TIP));
        }

    }

    /**
     * The box of the structure a structure block holds: from the block's position moved by its
     * offset, as long as the block's size (GameTestInfo).
     */
    public static StructureBounds getStructureBounds(StructureBlockEntity structureBlock) {
        return new StructureBounds(structureBlock.getPos().offset(structureBlock.getPosition()), structureBlock.getSize());
    }

    /**
     * Sets up a test's structure (GameTestInfo.spawnStructure): clears the room the named template
     * will take above pos, grown by margin blocks on each side and on top, puts a structure block
     * (load mode) at pos and has it load the template with the given rotation, as a structure block
     * loads one (requireMatchingSize as in loadStructureIfExists). The block takes the template's size.
     */
    public static StructureBlockEntity createStructureBlock(String structureName, BlockPos pos, Rotation3 rotation, int margin, ServerLevel level, boolean requireMatchingSize) {
        StructureTemplate template = level.getStructureManager().getOrCreate(new ResourceLocation(structureName));
        // The block's default offset puts the structure one block above it.
        BoundingBox2 box = template.getBoundingBox(pos.above(), rotation, BlockPos.ORIGIN, Mirror.NONE);
        for (int x = box.getMinX() - margin; x <= box.getMaxX() + margin; ++x) {
            for (int z = box.getMinZ() - margin; z <= box.getMaxZ() + margin; ++z) {
                for (int y = pos.getY(); y <= box.getMaxY() + margin; ++y) {
                    level.setBlock(new BlockPos(x, y, z), Blocks2.AIR.defaultBlockState(), 2);
                }
            }
        }
        level.setBlock(pos, Blocks2.STRUCTURE_BLOCK.defaultBlockState(), 2);
        StructureBlockEntity structureBlock = (StructureBlockEntity) level.getBlockEntity(pos);
        structureBlock.setIgnoreEntities(false);
        structureBlock.setStructureName(structureName);
        structureBlock.setRotation(rotation);
        structureBlock.applyLoadedStructure(level, requireMatchingSize, template);
        return structureBlock;
    }

    /**
     * Lays a floor on the structure block's layer under the structure it holds: the structure's
     * footprint, grown on each side by the offset turned with the rotation (its x and z as rims,
     * its y as a shift of the layer). Only air is filled, so the structure block stays. Plain
     * floor block: stone (the code names none).
     */
    public static void fillGround(BlockPos origin, BlockPos offset, Rotation3 rotation, ServerLevel level) {
        StructureBlockEntity structureBlock = (StructureBlockEntity) level.getBlockEntity(origin);
        BoundingBox2 box = StructureTemplate.calculateBoundingBox(origin.offset(structureBlock.getPosition()), rotation, BlockPos.ORIGIN, structureBlock.getMirror(), structureBlock.getSize());
        BlockPos rim = offset.rotate(rotation);
        int y = origin.getY() + rim.getY();
        for (int x = box.getMinX() - Math.abs(rim.getX()); x <= box.getMaxX() + Math.abs(rim.getX()); ++x) {
            for (int z = box.getMinZ() - Math.abs(rim.getZ()); z <= box.getMaxZ() + Math.abs(rim.getZ()); ++z) {
                BlockPos pos = new BlockPos(x, y, z);
                if (level.getBlockState(pos).is(Blocks2.AIR)) {
                    level.setBlock(pos, Blocks2.STONE.defaultBlockState(), 2);
                }
            }
        }
    }

    /**
     * Places the template at height y over the level's spawn column (the call names no x or z;
     * the spawn point is the one column the level holds of its own), unturned, entities included.
     */
    public static boolean placeAt(StructureTemplate template, int y, ServerLevel level) {
        BlockPos pos = level.getSharedSpawnPos().withY(y);
        return template.placeInWorld(level, pos, pos, new SettingsBuilder(), level.getRandom(), 2);
    }

    /**
     * The template a structure block names, from its level's structure manager.
     */
    public static StructureTemplate loadTemplate(StructureBlockEntity structureBlock) {
        ServerLevel level = (ServerLevel) structureBlock.getLevel();
        return level.getStructureManager().getOrCreate(new ResourceLocation(structureBlock.getStructureNameString()));
    }
}
