package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;
import java.util.Set;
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
}
