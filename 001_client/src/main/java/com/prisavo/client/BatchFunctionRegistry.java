package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

/**
 * Functions run on the level before and after each test batch, kept per batch id. A batch id with
 * nothing registered has no function (null), which TestBatch skips.
 */
public final class BatchFunctionRegistry {
    private static final Map<String, Consumer<Level2>> BEFORE_BATCH = Maps.newHashMap();
    private static final Map<String, Consumer<Level2>> AFTER_BATCH = Maps.newHashMap();

    private BatchFunctionRegistry() {
    }

    public static void registerBeforeBatchFunction(String batchId, Consumer<Level2> function) {
        BEFORE_BATCH.put(batchId, function);
    }

    public static void registerAfterBatchFunction(String batchId, Consumer<Level2> function) {
        AFTER_BATCH.put(batchId, function);
    }

    @Nullable
    public static Consumer<Level2> getBeforeBatchFunction(String batchId) {
        return BEFORE_BATCH.get(batchId);
    }

    @Nullable
    public static Consumer<Level2> getAfterBatchFunction(String batchId) {
        return AFTER_BATCH.get(batchId);
    }
}
