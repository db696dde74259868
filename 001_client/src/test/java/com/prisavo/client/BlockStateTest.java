package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Lifecycle;
import com.mojang.serialization.MapCodec;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import org.junit.jupiter.api.Test;

class BlockStateTest {
    // Blocks and fluids are the client's state owners; this plain holder stands for their states.
    private static final class LampState extends PropertyHolder<LampState> {
        LampState(Object owner, ImmutableMap values, MapCodec codec) {
            super(owner, values, codec);
        }
    }

    @Test
    void definitionHoldsEveryCombinationAndStatesReachTheirNeighbours() {
        BooleanProperty lit = BooleanProperty.create("lit");
        IntegerProperty age = IntegerProperty.create("age", 0, 2);
        StateDefinition<Object, LampState> definition = new StateBuilder<Object, LampState>("lamp").add(lit, age).create(owner -> null, LampState::new);

        assertEquals(6, definition.getPossibleStates().size());
        LampState first = (LampState) definition.getPossibleStates().get(0);
        LampState grown = first.setValue(age, 2).setValue(lit, true);
        assertEquals(2, grown.getValue(age));
        assertEquals(true, grown.getValue(lit));
        assertSame(first.setValue(lit, true), grown.setValue(age, 0));
        assertSame(grown.setValue(age, 0), grown.cycleProperty(age));

        assertThrows(IllegalArgumentException.class, () -> first.setValue(age, 3));
        assertThrows(IllegalArgumentException.class, () -> first.getValue(BooleanProperty.create("open")));
        assertThrows(IllegalArgumentException.class, () -> new StateBuilder<Object, LampState>("lamp").add(lit, BooleanProperty.create("lit")));
        assertThrows(IllegalArgumentException.class, () -> new StateBuilder<Object, LampState>("lamp").add(BooleanProperty.create("Lit")));
    }

    // A section holding more kinds of block than a local palette takes stores the registry's own
    // ids, the last ones among them, and gives every block back as it was set.
    @Test
    void aSectionHoldingManyKindsOfBlockGivesEachBack() {
        ChunkSection section = new ChunkSection(0);
        // The section's default (air) makes sure every block state has its id.
        int size = CustomBlock.BLOCK_STATE_REGISTRY.size();
        for (int i = 0; i < 4096; ++i) {
            section.setBlockState(i & 15, i >> 8, i >> 4 & 15, (BlockState) CustomBlock.BLOCK_STATE_REGISTRY.byId(size - 1 - i));
        }
        for (int i = 0; i < 4096; ++i) {
            assertSame(CustomBlock.BLOCK_STATE_REGISTRY.byId(size - 1 - i), section.getState(i & 15, i >> 8, i >> 4 & 15), "block " + (size - 1 - i) + " of " + size);
        }
    }

    @Test
    void aFullyPoweredWireIsTintedRed() {
        // Power 15 is red 1.0, green 0.2 and blue 0.
        int color = RedstoneWire4.getColor(15);
        assertEquals(255, color >> 16 & 255);
        assertEquals(0, color & 255);
    }

    @Test
    void waterIsTintedWithItsBiomesWaterColourNotItsFogColour() {
        Biome plains = ColorEffectRegistry.sampleSprite;
        assertEquals(plains.getEffects().getWaterColor(), BiomeTints.WATER.sample(plains, 0.0, 0.0));
    }

    @Test
    void aQuadsCentreOnEachAxisComesFromThatAxis() {
        // A top face from x 0 to 1 and z 0.75 to 1, each vertex eight ints with x, y, z first.
        float[][] corners = {{0.0F, 0.75F}, {0.0F, 1.0F}, {1.0F, 1.0F}, {1.0F, 0.75F}};
        int[] vertices = new int[32];
        for (int v = 0; v < 4; ++v) {
            vertices[v * 8] = Float.floatToRawIntBits(corners[v][0]);
            vertices[v * 8 + 1] = Float.floatToRawIntBits(1.0F);
            vertices[v * 8 + 2] = Float.floatToRawIntBits(corners[v][1]);
        }
        BakedQuad quad = new BakedQuad(vertices, -1, Direction3.UP, null, true);
        assertEquals(0.5, quad.getCenterX());
        assertEquals(0.875F, quad.getCenterZ());
    }

    @Test
    void fireLitOnSoulFireGroundIsSoulFire() {
        // The built-in pack leaves the soul fire's ground tag empty; here it holds soul soil.
        ((LazyTag) BlockTags.SOLID).bind(key -> TypedSet.ofCollection(Set.of(Blocks2.SOUL_SOIL)));
        try {
            BestPathSearch level = new BestPathSearch() {
                public BlockState getState(BlockPos pos) { return (pos.getY() == 0 ? Blocks2.SOUL_SOIL : Blocks2.AIR).defaultBlockState(); }
                public FluidState getSnapshot(BlockPos pos) { return Fluids.empty.defaultFluidState(); }
                public BlockEntity findEntry(BlockPos pos) { return null; }
                public int size2() { return 16; }
                public int start() { return 0; }
            };
            BlockState fire = BaseFireBlock.getFireState(level, new BlockPos(0, 1, 0));
            assertSame(Blocks2.soulFire, fire.getBlock());
            assertSame(BaseFireBlock.SHAPE, fire.getShape(level, new BlockPos(0, 1, 0)));
        } finally {
            ((LazyTag) BlockTags.SOLID).bind(key -> TypedSet.empty());
        }
    }

    // What world generation lays: with each of its 1-in-4 rolls coming up, the vine decorator hangs
    // vines in the free blocks around a trunk, each on the face toward the trunk.
    @Test
    void vinesAroundATrunkHangOnTheFaceTowardIt() {
        PoiManager air = new PoiManager() {
            public boolean hasPoiAt(BlockPos pos, Predicate predicate) { return predicate.test(Blocks2.AIR.defaultBlockState()); }
            public boolean hasPoiInRange(BlockPos pos, Predicate predicate) { return predicate.test(Blocks2.AIR.defaultBlockState()); }
            public BlockPos findNearestPoi(Heightmap heightmap, BlockPos pos) { return pos; }
            public Optional getPoiTypeAt(BlockPos pos, BlockEntityType type) { return Optional.empty(); }
        };
        Map<BlockPos, BlockState> placed = new HashMap<>();
        WorldGenerator vines = FeatureCluster.INSTANCE;
        vines.generate(air, placed::put, new Random() { public int nextInt(int bound) { return 0; } }, List.of(), List.of(BlockPos.ORIGIN));
        for (Direction3 side : new Direction3[] {Direction3.NORTH, Direction3.SOUTH, Direction3.EAST, Direction3.WEST}) {
            assertSame(Blocks2.VINE.defaultBlockState().withProperty(VineBlock.getDirectionProperty(side.getOpposite()), true), placed.get(BlockPos.ORIGIN.offset(side)), side.toString());
        }
    }

    // A structure turned half way round keeps a straight rail along its own axis.
    @Test
    void aStraightRailTurnedHalfWayRoundKeepsItsShape() {
        BlockState rail = Blocks2.RAIL.defaultBlockState();
        assertSame(rail, rail.rotate(Rotation3.CLOCKWISE_180));
    }

    // A rigid five-block cube: its east jigsaw takes a room from the pool, and a room's west jigsaw
    // (leading nowhere) meets it.
    private static final class Cube extends PoolElement {
        private static final CustomBlock JIGSAW = new RotatableBlock(BehaviorBuilder.of(Material.enumToken));
        private final boolean room;

        Cube(boolean room) {
            super(ShapeType.RIGID);
            this.room = room;
        }

        private static StructureBlockInfo jigsaw(BlockPos pos, FrontAndTop facing, String name, String target) {
            CompoundTag tag = new CompoundTag();
            tag.putString("pool", "test:rooms");
            tag.putString("name", name);
            tag.putString("target", target);
            return new StructureBlockInfo(pos, JIGSAW.defaultBlockState().withProperty(RotatableBlock.ORIENTATION, facing), tag);
        }

        public BlockPos getSize(StructureManager structureManager, Rotation3 rotation) { return new BlockPos(5, 5, 5); }
        public List getShuffledJigsawBlocks(StructureManager structureManager, BlockPos pos, Rotation3 rotation, Random random) {
            List<StructureBlockInfo> jigsaws = new ArrayList<>(List.of(jigsaw(pos.offset(4, 0, 2), FrontAndTop.EAST_UP, "out", "in")));
            if (this.room) {
                jigsaws.add(jigsaw(pos.offset(0, 0, 2), FrontAndTop.WEST_UP, "in", "nowhere"));
            }
            return jigsaws;
        }
        public BoundingBox2 getBoundingBox(StructureManager structureManager, BlockPos pos, Rotation3 rotation) { return new BoundingBox2(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 4, pos.getY() + 4, pos.getZ() + 4); }
        public boolean place(StructureManager structureManager, StreamSource level, FeatureLookup features, ChunkGenerator generator, BlockPos pos, BlockPos pivot, Rotation3 rotation, BoundingBox2 bounds, Random random, boolean keepJigsaws) { return true; }
        public PoolElementType getType() { return null; }
    }

    // Two levels deep, a jigsaw start grows a row of two rooms east of it, each in the space left free.
    @Test
    void aJigsawStartGrowsARowOfRoomsInTheFreeSpace() {
        Registry pools = new Registry(ResourceKey.create(new ResourceLocation("test_pools")), Lifecycle.stable());
        Registries.register(pools, new ResourceLocation("test:rooms"), new WeightedEntries(new ResourceLocation("test:rooms"), RegistryBootstrap.emptyHolder.location(), List.of(Pair.of(new Cube(true), 1))));
        Registries.register(pools, RegistryBootstrap.emptyHolder.location(), new WeightedEntries(RegistryBootstrap.emptyHolder.location(), RegistryBootstrap.emptyHolder.location(), List.of()));
        RegistryLoader2 registries = new RegistryLoader2() {
            public Optional lookupRegistry(ResourceKey key) { return Optional.of(pools); }
        };
        Cube start = new Cube(false);
        BlockEntityObject root = new BlockEntityObject(null, start, BlockPos.ORIGIN, 0, Rotation3.NONE, start.getBoundingBox(null, BlockPos.ORIGIN, Rotation3.NONE));
        List<BlockEntityObject> rooms = new ArrayList<>();
        JigsawPlacement.placeRootPiece(registries, root, 2, BlockEntityObject::new, null, null, rooms, new Random(1), null);
        assertEquals(List.of(5, 10), rooms.stream().map(room -> room.getBoundingBox().getMinX()).toList());
    }

    // A position that keeps its neighbours, once moved, gives the neighbours of its new place.
    @Test
    void aMovedPositionGivesTheNeighboursOfItsNewPlace() {
        MutablePos pos = new MutablePos(0, 0, 0, 1);
        pos.offset(Direction3.UP);
        pos.setFromOffset(new BlockPos(10, 10, 10), Direction3.UP);
        assertEquals(new BlockPos(10, 12, 10), pos.offset(Direction3.UP));
        pos.setToSum(new BlockPos(20, 20, 20), Direction3.UP, Direction3.EAST);
        assertEquals(new BlockPos(21, 22, 20), pos.offset(Direction3.UP));
    }

    // An orthographic box from bottom 0 to top 2 puts its top at the top of the screen.
    @Test
    void anOrthographicBoxKeepsItsTopUp() {
        Matrix4 projection = Matrix4.createOrthographic(0.0F, 2.0F, 0.0F, 2.0F, -1.0F, 1.0F);
        assertEquals(1.0F, projection.dotRow1(0.0F, 2.0F, 0.0F, 1.0F));
        assertEquals(-1.0F, projection.dotRow1(0.0F, 0.0F, 0.0F, 1.0F));
    }

    // A 3 by 3 matrix stored row by row puts its first row first, and is read back the same way.
    @Test
    void aThreeByThreeMatrixStoredRowByRowPutsItsFirstRowFirst() {
        RotationMatrix3 matrix = new RotationMatrix3();
        matrix.set(0, 1, 5.0F);
        FloatBuffer buffer = FloatBuffer.allocate(9);
        matrix.store(buffer, false);
        assertEquals(5.0F, buffer.get(1));
        matrix.readMatrix(FloatBuffer.wrap(new float[] {0, 0, 0, 7, 0, 0, 0, 0, 0}), false);
        assertEquals(7.0F, matrix.m10);
    }

    // A filled image holds the whole colour, all four channels, in every pixel.
    @Test
    void aFilledImageHoldsTheColourInEveryPixel() {
        try (NativeImageBuffer image = new NativeImageBuffer(2, 2, false)) {
            image.fill(0x11223344);
            assertEquals(0x11223344, image.getPixel(1, 1));
        }
    }
}
