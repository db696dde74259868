/*
 * Block-state fixer that records which palette indexes name minecraft:trapped_chest. needsRemap
 * rebuilds that set from the palette and isTrappedChest reads it, so needsRemap must run first, or
 * the set is still null.
 */
package com.prisavo.client;

import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Objects;

import javax.annotation.Nullable;

public final class TrappedChestFix extends BlockStateDataFixer {
    @Nullable
    private IntSet trappedChestIndexes;

    public boolean isTrappedChest(int index) {
        return this.trappedChestIndexes.contains(index);
    }

    @Override
    public boolean needsRemap() {
        this.trappedChestIndexes = new IntOpenHashSet();

        for (int i = 0; i < this.palette.size(); ++i) {
            Dynamic<?> dynamic = this.palette.get(i);
            // A palette entry lacking Name falls back to the default and never matches.
            if (Objects.equals(dynamic.get("Name").asString(""), "minecraft:trapped_chest")) {
                this.trappedChestIndexes.add(i);
            }
        }

        return this.trappedChestIndexes.isEmpty();
    }

    public TrappedChestFix(Typed<?> typed, Schema schema) {
        super(typed, schema);
    }
}
