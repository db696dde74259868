package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

// The client's three tool mains print what they compute; each is checked against its own code.
class ToolMainsTest {
    private interface Printing {
        void run() throws Exception;
    }

    private static List<String> printed(Printing printing) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            printing.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private static List<String> positions(Iterator iterator) throws Exception {
        return printed(() -> iterator.forEachRemaining(pos -> System.out.println("" + pos)));
    }

    @Test
    void launcherPrintsTheBoardOfItsSeed() throws Exception {
        List<String> lines = printed(() -> Launcher2.main(new String[0]));
        long seed = Long.parseLong(lines.get(0).substring("Seed: ".length()));
        List<String> board = printed(() -> new BoardGenerator(new Random(seed)).printBoard());
        assertEquals(board, lines.subList(1, lines.size()));
        assertTrue(board.size() > 1);
    }

    @Test
    void blockPosIteratorPrintsEachSlice() throws Exception {
        List<String> lines = printed(() -> BlockPosIterator.main(new String[0]));
        BlockPos start = new BlockPos(-2, 10, 20);
        BlockPos end = new BlockPos(2, 12, 22);
        List<String> expected = positions(new BlockPosIterator(start, end, -0.5, 0.5));
        assertEquals(expected, lines.subList(1, lines.size()));
        // Four x slices of two y by two z; the ranges shift by the deltas from slice to slice.
        assertEquals(16, expected.size());
        assertEquals("" + new MutablePos(-2, 10, 20), expected.get(0));
    }

    @Test
    void blockLineIteratorWalksFromCornerToCorner() throws Exception {
        List<String> lines = printed(() -> BlockLineIterator.main(new String[0]));
        BlockPos start = new BlockPos(10, 20, 30);
        BlockPos stop = new BlockPos(30, 40, 20);
        assertEquals(positions(new BlockLineIterator(start, stop, 1, 1)), lines);
        List<BlockPos> walked = new ArrayList<>();
        new BlockLineIterator(start, stop, 1, 1).forEachRemaining(pos -> walked.add(new BlockPos(((BlockPos) pos).getX(), ((BlockPos) pos).getY(), ((BlockPos) pos).getZ())));
        // A tube one block wide around the line: it starts beside the first corner and ends beside the second.
        assertTrue(apart(walked.get(0), start) <= 1);
        assertTrue(apart(walked.get(walked.size() - 1), stop) <= 1);
    }

    private static int apart(BlockPos a, BlockPos b) {
        return Math.max(Math.abs(a.getX() - b.getX()), Math.max(Math.abs(a.getY() - b.getY()), Math.abs(a.getZ() - b.getZ())));
    }
}
