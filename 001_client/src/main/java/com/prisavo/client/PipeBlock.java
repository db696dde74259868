/*
 * Block with four horizontal side flags and a waterlogged flag. Its outline and occlusion shapes
 * come from two 16-entry tables indexed by the mask of connected sides. The constructor builds
 * both tables with makeShapes, and getShapeIndex caches each state's mask, with the instance
 * initialiser filling that cache for all states. mirror and rotate remap the side flags, and
 * waterlogged states report water and fail canPlaceAt.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Iterator;
import java.util.Map;

public class PipeBlock extends CustomBlock implements TrapdoorBehavior {
    public static final BooleanProperty NORTH = ConnectingShapeBlock.NORTH;
    public static final BooleanProperty EAST = ConnectingShapeBlock.EAST;
    public static final BooleanProperty SOUTH = ConnectingShapeBlock.SOUTH;
    public static final BooleanProperty WEST = ConnectingShapeBlock.WEST;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * Keeps only the entries of ConnectingShapeBlock.directionProperties whose key lies on a
     * horizontal axis.
     */
    public static final Map HORIZONTAL_DIRECTIONS = ((Map<?, ?>) ConnectingShapeBlock.directionProperties).entrySet().stream().filter(entry -> ((Direction3) entry.getKey()).getAxis().isHorizontal()).collect(Util.toMap());
    /**
     * Per-state cache of the side mask; both shape arrays use this same index.
     */
    private final Object2IntMap<BlockState> shapeIndexCache = new Object2IntOpenHashMap<>();
    public final VoxelShape[] shapes;
    public final VoxelShape[] collisionShapes;

    {
        // Instance initialisers run after the superclass constructor and before this constructor's
        // body, so every state's mask is cached before the shape arrays are assigned.
        // getShapeIndex reads only the state's flags.
        Iterator iterator = stateDefinition.getPossibleStates().iterator();

        while(iterator.hasNext()) {
            BlockState state = (BlockState)iterator.next();
            this.getShapeIndex(state);
        }

    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return this.shapes[this.getShapeIndex(state)];
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return this.collisionShapes[this.getShapeIndex(state)];
    }

    @Override
    public FluidState getBlockSupportShape(BlockState state) {
        // Waterlogged states report Fluids.water.getSource(false); all others defer to the parent.
        return state.getValue(WATERLOGGED) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
    }


    public PipeBlock(float postRadius, float armRadius, float postHeight, float armHeight, float collisionHeight, BehaviorBuilder properties) {
        super(properties);
        // Collision arms span y 0 to collisionHeight, the same as the post; outline arms span 0 to
        // armHeight beside a post of postHeight.
        this.collisionShapes = this.makeShapes(postRadius, armRadius, collisionHeight, 0.0F, collisionHeight);
        this.shapes = this.makeShapes(postRadius, armRadius, postHeight, 0.0F, armHeight);
    }

    public VoxelShape[] makeShapes(float postRadius, float armRadius, float postHeight, float armMinY, float armMaxY) {
        // Units are sixteenths of a block centred on 8, so postRadius 2 gives a post from 6 to 10
        // on x and z.
        float postMin = 8.0F - postRadius;
        float postMax = 8.0F + postRadius;
        float armMin = 8.0F - armRadius;
        float armMax = 8.0F + armRadius;
        VoxelShape post = CustomBlock.box(postMin, 0.0, postMin, postMax, postHeight, postMax);
        // Each arm runs from its block edge to the far edge of the centre square; north covers z 0
        // to armMax, and east covers x armMin to 16.
        VoxelShape north = CustomBlock.box(armMin, armMinY, 0.0, armMax, armMaxY, armMax);
        VoxelShape south = CustomBlock.box(armMin, armMinY, armMin, armMax, armMaxY, 16.0);
        VoxelShape west = CustomBlock.box(0.0, armMinY, armMin, armMax, armMaxY, armMax);
        VoxelShape east = CustomBlock.box(armMin, armMinY, armMin, 16.0, armMaxY, armMax);
        VoxelShape northEast = RegionOps.union(north, east);
        VoxelShape southWest = RegionOps.union(south, west);
        // indexed by the direction bit mask of getShapeIndex
        VoxelShape[] result = new VoxelShape[]{
                RegionOps.zero(),
                south,
                west,
                southWest,
                north,
                RegionOps.union(south, north),
                RegionOps.union(west, north),
                RegionOps.union(southWest, north),
                east,
                RegionOps.union(south, east),
                RegionOps.union(west, east),
                RegionOps.union(southWest, east),
                northEast,
                RegionOps.union(south, northEast),
                RegionOps.union(west, northEast),
                RegionOps.union(southWest, northEast)
        };

        // Adds the post to every entry, so index 0, with no sides connected, is the post alone.
        for(int i = 0; i < 16; ++i) {
            result[i] = RegionOps.union(post, result[i]);
        }

        return result;
    }

    @Override
    public boolean canPlaceAt(BlockState state, BestPathSearch level, BlockPos pos) {
        return !state.getValue(WATERLOGGED);
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch level, BlockPos pos, TravelMedium medium) {
        return false;
    }

    @Override
    public BlockState mirror(BlockState state, Rotation3 rotation) {
        // Takes a Rotation3 and cycles the side flags. For CLOCKWISE_90 the new EAST holds the old
        // NORTH, and rotations not listed return the state unchanged.
        switch (rotation) {
            case CLOCKWISE_180:
                return state.withProperty(NORTH, state.getValue(SOUTH)).withProperty(EAST, state.getValue(WEST)).withProperty(SOUTH, state.getValue(NORTH)).withProperty(WEST, state.getValue(EAST));
            case COUNTERCLOCKWISE_90:
                return state.withProperty(NORTH, state.getValue(EAST)).withProperty(EAST, state.getValue(SOUTH)).withProperty(SOUTH, state.getValue(WEST)).withProperty(WEST, state.getValue(NORTH));
            case CLOCKWISE_90:
                return state.withProperty(NORTH, state.getValue(WEST)).withProperty(EAST, state.getValue(NORTH)).withProperty(SOUTH, state.getValue(EAST)).withProperty(WEST, state.getValue(SOUTH));
            default:
                return state;
        }
    }

    @Override
    public BlockState rotate(BlockState state, Mirror mirror) {
        // Takes a Mirror: LEFT_RIGHT swaps NORTH and SOUTH, FRONT_BACK swaps EAST and WEST, and
        // anything else goes to the parent.
        switch (mirror) {
            case LEFT_RIGHT:
                return state.withProperty(NORTH, state.getValue(SOUTH)).withProperty(SOUTH, state.getValue(NORTH));
            case FRONT_BACK:
                return state.withProperty(EAST, state.getValue(WEST)).withProperty(WEST, state.getValue(EAST));
            default:
                return super.rotate(state, mirror);
        }
    }

    private static int directionBit(Direction3 direction) {
        return 1 << direction.get2DDataValue();
    }

    public int getShapeIndex(BlockState state) {
        // Bit n belongs to the side whose get2DDataValue is n, and the tables place south at 1,
        // west at 2, north at 4 and east at 8. North plus east gives 12, the northEast union. Each
        // state's mask is computed once and then read from the cache.
        return this.shapeIndexCache.computeIntIfAbsent(state, (key) -> {
            int mask = 0;
            if ((Boolean)key.getValue(NORTH)) {
                mask |= directionBit(Direction3.NORTH);
            }

            if ((Boolean)key.getValue(EAST)) {
                mask |= directionBit(Direction3.EAST);
            }

            if ((Boolean)key.getValue(SOUTH)) {
                mask |= directionBit(Direction3.SOUTH);
            }

            if ((Boolean)key.getValue(WEST)) {
                mask |= directionBit(Direction3.WEST);
            }

            return mask;
        });
    }
}
