package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.MapCodec;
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
}
