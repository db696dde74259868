package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

/**
 * The block names the leaves fix looks for in a chunk palette, taken from the client's own block
 * registry (the code lists none): leaves are the blocks whose name ends in "leaves", logs those
 * whose name is "log" or ends in "_log". LEAVES maps each name to the block's registry id.
 */
public final class LeavesFixNames {
    public static final Map<String, Integer> LEAVES;
    public static final Set<String> LOGS;

    private LeavesFixNames() {
    }

    static {
        // Fixes run on saved worlds, after the blocks are registered.
        ImmutableMap.Builder<String, Integer> leaves = ImmutableMap.builder();
        ImmutableSet.Builder<String> logs = ImmutableSet.builder();
        for (CustomBlock block : (Iterable<CustomBlock>) Registries.BLOCKS) {
            ResourceLocation key = Registries.BLOCKS.getKey(block);
            String path = key.getPath();
            if (path.endsWith("leaves")) {
                leaves.put(key.toString(), Registries.BLOCKS.getId(block));
            } else if (path.equals("log") || path.endsWith("_log")) {
                logs.add(key.toString());
            }
        }
        LEAVES = leaves.build();
        LOGS = logs.build();
    }
}
