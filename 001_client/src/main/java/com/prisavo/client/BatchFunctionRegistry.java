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
    private static final Map<String, Consumer<ServerLevel>> BEFORE_BATCH = Maps.newHashMap();
    private static final Map<String, Consumer<ServerLevel>> AFTER_BATCH = Maps.newHashMap();

    private BatchFunctionRegistry() {
    }

    public static void registerBeforeBatchFunction(String batchId, Consumer<ServerLevel> function) {
        BEFORE_BATCH.put(batchId, function);
    }

    public static void registerAfterBatchFunction(String batchId, Consumer<ServerLevel> function) {
        AFTER_BATCH.put(batchId, function);
    }

    @Nullable
    public static Consumer<ServerLevel> getBeforeBatchFunction(String batchId) {
        return BEFORE_BATCH.get(batchId);
    }

    @Nullable
    public static Consumer<ServerLevel> getAfterBatchFunction(String batchId) {
        return AFTER_BATCH.get(batchId);
    }
}
