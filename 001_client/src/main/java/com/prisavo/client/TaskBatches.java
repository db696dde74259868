/*
 * Splits tests into batches by id and hands them to a TestBatchRunner, which runs them and returns
 * all of its tests. runBatchedJob chains the grouping and processing steps, while the other static
 * helpers register a single test for ticking and re-place structure templates around a position.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.google.common.collect.Streams;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.commons.lang3.mutable.MutableInt;

public final class TaskBatches
{
    public static final int DELAY = 2;
    public static final int SPREAD_LIMIT = 5;
    /**
     * Upper bound on tests per batch; a larger group is split into several batches by partition.
     */
    private static final int BATCH_SIZE = 100;
    public static final int MAX_SPREAD = 6;
    public static final int MAX_BATCHES = 8;

    public static Collection groupIntoBatches(Collection tests) {
        // groupingBy gives no map order, so batches for different ids come out in no fixed order,
        // while tests within one id keep the source collection's order.
        Map<String, List<ItemSettings>> map = ((Collection<ItemSettings>) tests).stream().collect(Collectors.groupingBy(ItemSettings::getId));
        return map.entrySet().stream().flatMap(entry -> {
            String s = entry.getKey();
            Consumer<ServerLevel> consumer = BatchFunctionRegistry.getBeforeBatchFunction(s);
            Consumer<ServerLevel> consumer1 = BatchFunctionRegistry.getAfterBatchFunction(s);
            // The counter is created per id, so numbering restarts at 1 for each group: 250 tests
            // with id x become x:1 and x:2 with 100 each and x:3 with 50, all sharing the id's
            // before and after functions.
            MutableInt mutableint = new MutableInt();
            return Streams.stream(Iterables.partition(entry.getValue(), BATCH_SIZE)).map(itemSettings -> new TestBatch(s + ":" + mutableint.incrementAndGet(), ImmutableList.copyOf(itemSettings), consumer, consumer1));
        }).collect(ImmutableList.toImmutableList());
    }

    public static Collection runBatchedJob(Collection tests, BlockPos pos, Rotation3 rotation, ServerLevel world, TickableRegistry manager, int count) {
        Collection<TestBatch> handlerBatches = groupIntoBatches(tests);
        return processBatches(handlerBatches, pos, rotation, world, manager, count);
    }

    public static void flushBatch(ServerLevel world) {
        DebugPacketWriter.sendDebugInfo(world);
    }

    // Re-applies the template of every structure block inside the square of the given half-width around pos.
    public static void spreadFromEdge(ServerLevel world, BlockPos pos, TickableRegistry manager, int width) {
        // The registry is cleared before any template is re-placed.
        manager.clear();
        // The y offset is 0, so only the layer at pos's height is scanned: a width of 2 gives a 5
        // by 5 square of 25 positions.
        BlockPos minPos = pos.offsetBy(-width, 0, -width);
        BlockPos maxPos = pos.offsetBy(width, 0, width);
        BlockPos.betweenClosedStream(minPos, maxPos).filter((pose) -> {
            return world.getState(pose).isBehaviour(Blocks2.STRUCTURE_BLOCK);
        }).forEach((pose) -> {
            StructureBlockEntity structureBlockController = (StructureBlockEntity) world.findEntry(pose);
            pose = structureBlockController.getPos();
            String templateName = StructureTemplates.getTemplateName(structureBlockController);
            StructureTemplates.placeTemplate(templateName, pose.immutable(), world);
        });
    }

    public static void scheduleTick(GameTestInfo info, BlockPos pos, TickableRegistry manager) {
        // The test is started, registered for ticking and given its listener before its structure
        // is spawned with DELAY as the last argument.
        info.start();
        manager.add(info);
        info.addListener(new TestInfoListener(info, manager, pos));
        info.spawnStructure(pos, DELAY);
    }

    public static Collection processBatches(Collection batches, BlockPos pos, Rotation3 direction, ServerLevel world, TickableRegistry manager, int hydroxide) {
        TestBatchRunner semitestbatchrunner = new TestBatchRunner(batches, pos, direction, world, manager, hydroxide);
        semitestbatchrunner.run();
        return semitestbatchrunner.getAllTests();
    }
}
