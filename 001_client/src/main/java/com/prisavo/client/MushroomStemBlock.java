/*
 * Vertical stem block that grows in a column up to 16 blocks and records three properties per
 * segment. AGE is 0 or 1, TYPE selects a wide or narrow shape, and STAGE 1 marks a finished top.
 * tick grows a top segment in light of at least 9. The randomTick taking the world first grows 1
 * or 2 segments at once. Both paths call growMushroom, which places the next segment above and
 * re-types the two below it. getHeightAbove and getHeightBelow measure the column that both the
 * growth checks and canPlace rely on.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class MushroomStemBlock extends CustomBlock implements Fertile {
    public static final float RADIUS = 1.5F;
    public static final int MIN_HEIGHT = 0;
    public static final int MAX_HEIGHT = 16;
    public static final int MIN_AGE = 0;
    public static final int MAX_AGE = 1;
    public static final int MIN_STAGE = 1;
    public static final float HEIGHT_FLOAT_LOW = 3.0F;
    public static final float HEIGHT_FLOAT_HIGH = 5.0F;
    public static final IntegerProperty AGE;
    public static final EnumProperty TYPE;
    public static final IntegerProperty STAGE;
    public static final VoxelShape shape;
    public static final VoxelShape tallShape;
    public static final VoxelShape smallShape;
    
    @Override
    public boolean hasBlockEntity(BlockState BlockState) {
        // Reports true only while STAGE is 0, meaning the segment is still unfinished.
        return (Integer) BlockState.getValue(STAGE) == 0;
    }
    
    public MushroomStemBlock(BehaviorBuilder settings) {
        super(settings);
        setDefaultState(((stateDefinition.getRenderingState()).withProperty(AGE, 0)).withProperty(TYPE, StemType.NONE).withProperty(STAGE, 0));
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(AGE, TYPE, STAGE);
    }

    @Override
    public BlockState updateShape(BlockState BlockState, Direction3 direction, BlockState BlockState2, WorldAccessor2 world, BlockPos blockPos, BlockPos blockPos2) {
        // A position that fails the collision check gets a tick scheduled 1 tick later.
        if (!BlockState.isCollisionAllowed(world, blockPos)) {
            world.getBlockTicks().scheduleTick(blockPos, this, 1);
        }

        // An update from a stem above whose AGE is higher than this segment's cycles this AGE. AGE
        // holds only 0 and 1, so this raises 0 to 1 and the age spreads down the column.
        if (direction == Direction3.UP && BlockState2.is(Blocks.MUSHROOM_STEM) && (Integer) BlockState2.getValue(AGE) > (Integer) BlockState.getValue(AGE)) {
            world.setBlock(blockPos, BlockState.cycleProperty(AGE), 2);
        }

        return super.updateShape(BlockState, direction, BlockState2, world, blockPos, blockPos2);
    }

    @Override
    public void randomTick(ServerLevel world, Random random, BlockPos blockPos, BlockState BlockState) {
        // girth counts stems above this block and altitude is the whole column height. For
        // example, calling on the bottom of a 3-block column gives girth 2 and altitude 2 + 0 + 1
        // = 3, so the top is blockPos.up(2).
        int girth = getHeightAbove(world, blockPos);
        int altitude = girth + getHeightBelow(world, blockPos) + 1;
        // One or two segments are attempted.
        int m = 1 + random.nextInt(2);
        for(int n = 0; n < m; ++n) {
            BlockPos blockPos2 = blockPos.up(girth);
            BlockState BlockState2 = world.getState(blockPos2);
            // Growth stops at 16 blocks, at a finished top, or when the space above the top is not
            // air.
            if (altitude >= 16 || (Integer)BlockState2.getValue(STAGE) == 1 || !world.isAirAt(blockPos2.up())) {
                return;
            }

            // Both counters advance so that the next pass treats the new segment as the top.
            ++girth;
            
            growMushroom(BlockState2, world, blockPos2, random, altitude);
            ++altitude;
        }

    }

    @Override
    public void randomTick(BlockState BlockState, ServerLevel world, BlockPos blockPos, Random random) {
        // A segment that fails the collision check is destroyed, and the true flag drops its
        // items.
        if (!BlockState.isCollisionAllowed(world, blockPos)) {
            world.destroyBlock(blockPos, true);
        }

    }
    
    @Override
    public boolean canPlaceAt(BlockState BlockState, BestPathSearch blockView, BlockPos blockPos) {
        return true;
    }
    
    @Override
    public boolean canSpread(Level level, Random random, BlockPos blockPos, BlockState BlockState) {
        return true;
    }
    
    /**
     * i is the column height ending at blockPos.
     */
    public void growMushroom(BlockState BlockState, Level world, BlockPos blockPos, Random random, int i) {
        BlockState BlockState2 = world.getState(blockPos.down());
        BlockPos blockPos2 = blockPos.down(2);
        BlockState BlockState3 = world.getState(blockPos2);
        StemType stemType = StemType.NONE;
        
        if (i >= 1) {
            // If the segment below already has a TYPE other than NONE, the new segment becomes
            // LARGE. When a stem sits two below, the one below is narrowed to SMALL and the one
            // two below is reset to NONE, so the types taper downward. Otherwise the new segment
            // is SMALL.
            if (BlockState2.is(Blocks.MUSHROOM_STEM) && BlockState2.getValue(TYPE) != StemType.NONE) {
                if (BlockState2.is(Blocks.MUSHROOM_STEM) && BlockState2.getValue(TYPE) != StemType.NONE) {
                    stemType = StemType.LARGE;
                    if (BlockState3.is(Blocks.MUSHROOM_STEM)) {
                        world.setBlock(blockPos.down(), BlockState2.withProperty(TYPE, StemType.SMALL), 3);
                        world.setBlock(blockPos2, BlockState3.withProperty(TYPE, StemType.NONE), 3);
                    }
                }
            } else {
                stemType = StemType.SMALL;
            }
        }
        
        int n;
        // The new segment takes AGE 1 if the current segment is age 1 or the column is at least
        // three stems tall here.
        boolean bl = (Integer) BlockState.getValue(AGE) == MAX_AGE || BlockState3.is(Blocks.MUSHROOM_STEM);
        
        // A column of height 11 or more finishes with a 25% chance per growth. Height exactly 15
        // always finishes, so the 16th block is always marked STAGE 1.
        n = i >= 11 && random.nextFloat() < 0.25F || i == MAX_HEIGHT - 1 ? 1 : 0;
        
        world.setBlock(blockPos.up(), (this.defaultBlockState().withProperty(AGE, bl ? 1 : 0)).withProperty(TYPE, stemType).withProperty(STAGE, n), 3);
    }
    
    @Override
    public boolean isPathfindable(BlockState BlockState, BlockAccess world, BlockPos blockPos) {
        // The segment is supported only when the block below is in the SOIL tag.
        return world.getState(blockPos.down()).isInTag(BlockTags.SOIL);
    }
    
    @Override
    public void tick(BlockState BlockState, ServerLevel world, BlockPos blockPos, Random random) {
        // Each scheduled tick grows with a one-in-three chance, and only from an unfinished
        // segment with air above that has a light value of at least 9.
        if ((Integer) BlockState.getValue(STAGE) == 0 && random.nextInt(3) == 0 && world.isAirAt(blockPos.up()) && world.getLightValue(blockPos.up(), 0) >= 9) {
            // The column height counts this block plus the stems beneath it. Growth needs fewer
            // than 16 blocks.
            int i = getHeightBelow(world, blockPos) + 1;
            if (i < MAX_HEIGHT) {
                growMushroom(BlockState, world, blockPos, random, i);
            }
        }
        
    }
    
    @Override
    @Nullable
    public BlockState getCloneItemStack(PositionedState context) {
        // Placement is refused (null) when the target position's snapshot is not empty.
        if (!context.getLevel().getSnapshot(context.getBlockPos()).isEmpty()) {
            return null;
        }
        BlockState BlockState = context.getLevel().getState(context.getBlockPos().down());
        if (BlockState.isInTag(BlockTags.SOIL)) {
            // On mycelium the new segment starts at age 0. On a stem it becomes 1 if the stem
            // below has any age, and otherwise it copies the age of a stem above. On other soil
            // the mycelium state is returned instead.
            if (BlockState.is(Blocks.MYCELIUM)) {
                return this.defaultBlockState().withProperty(AGE, 0);
            }

            if (BlockState.is(Blocks.MUSHROOM_STEM)) {
                int n = (Integer) BlockState.getValue(AGE) > 0 ? 1 : 0;
                return this.defaultBlockState().withProperty(AGE, n);
            }

            BlockState BlockState2 = context.getLevel().getState(context.getBlockPos().up());
            if (BlockState2.is(Blocks.MUSHROOM_STEM)) {
                return this.defaultBlockState().withProperty(AGE, (Integer) BlockState2.getValue(AGE));
            }
            
            return Blocks.MYCELIUM.defaultBlockState();
        }
        return null;
    }
    
    @Override
    public float getDestroyProgress(BlockState BlockState, Player playerEntity, BestPathSearch blockView, BlockPos blockPos) {
        // Any sword in the main hand breaks the block instantly (progress 1.0).
        if (playerEntity.getMainHandItem().getItem() instanceof SwordItem) {
            return 1.0F;
        }
        
        return super.getDestroyProgress(BlockState, playerEntity, blockView, blockPos);
    }
    
    @Override
    public boolean canPlace(BestPathSearch world, BlockPos blockPos, BlockState BlockState, boolean piston) {
        // For example, a column of 15 gives i + j + 1 = 15 < 16, so growth is still allowed when
        // the top's STAGE is 0.
        int i = getHeightAbove(world, blockPos);
        int j = getHeightBelow(world, blockPos);
        
        // The stem may grow while it stays below the height limit and its top is still growing
        return i + j + 1 < MAX_HEIGHT && (Integer) world.getState(blockPos.up(i)).getValue(STAGE) != 1;
    }
    
    public int getHeightAbove(BestPathSearch world, BlockPos blockPos) {
        int i;
        // Counts consecutive stems directly above, capped at MAX_HEIGHT.
        for(i = 0; i < MAX_HEIGHT && world.getState(blockPos.up(i + 1)).is(Blocks.MUSHROOM_STEM); ++i) {
        }
        
        return i;
    }
    
    public int getHeightBelow(BestPathSearch world, BlockPos blockPos) {
        int i;
        // Counts consecutive stems directly below, capped at MAX_HEIGHT.
        for(i = 0; i < MAX_HEIGHT && world.getState(blockPos.down(i + 1)).is(Blocks.MUSHROOM_STEM); ++i) {
        }
        
        return i;
    }
    
    @Override
    public VoxelShape getShape(BlockState BlockState, BestPathSearch blockView, BlockPos blockPos, PredicateHolder verticalEntityPosition) {
        // LARGE segments use the wider box and every other type uses the medium box. Both are
        // shifted by the state's per-position offset.
        VoxelShape voxelShape = BlockState.getValue(TYPE) == StemType.LARGE ? tallShape : shape;
        Vector3 vec3d = BlockState.getOffset(blockView, blockPos);
        return voxelShape.offset(vec3d.x, vec3d.y, vec3d.z);
    }
    
    @Override
    public VoxelShape getOcclusionShape(BlockState BlockState, BestPathSearch blockView, BlockPos blockPos, PredicateHolder verticalEntityPosition) {
        Vector3 vec3d = BlockState.getOffset(blockView, blockPos);
        // The occlusion shape always uses the narrowest box, whatever the TYPE.
        return smallShape.offset(vec3d.x, vec3d.y, vec3d.z);
    }
    
    @Override
    public boolean isPathfindableBy(BlockState BlockState, BestPathSearch blockView, BlockPos blockPos, TravelMedium type) {
        return false;
    }
    
    @Override
    public boolean isSignalSource(BlockState BlockState, BestPathSearch blockView, BlockPos blockPos) {
        return false;
    }
    
    @Override
    public AxisMode getRenderShape() {
        return AxisMode.MODEL;
    }
    
    static {
        shape = CustomBlock.box(5, 0, 5, 11, 16, 11);
        tallShape = CustomBlock.box(3, 0, 3, 13, 16, 13);
        smallShape = CustomBlock.box(6.5, 0, 6.5, 9.5, 16, 9.5);
        AGE = BlockStateProperties.AGE_1;
        TYPE = BlockStateProperties.LEAVES;
        STAGE = BlockStateProperties.STAGE;
    }
    
}
