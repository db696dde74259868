package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongList;
import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The profiler that measures. reset begins a tick with the section "root"; every push opens a
 * section inside the innermost open one, its path being the parent's path, ResourceStore.SEPARATOR
 * and its name. pop closes the innermost section and adds the time spent in it to the entry of its
 * path; popping "root" ends the tick. setPath and flush push and pop like push and pop, swap and
 * replace pop and push in one. The clock counts nanoseconds. With warn set, a pop with nothing open
 * and a tick begun while sections are still open are logged.
 */
public final class ActiveTracker implements ResourceSource2 {
    private static final Logger LOGGER = LogManager.getLogger();
    private final LongSupplier clock;
    private final IntSupplier tickCounter;
    private final boolean warn;
    private final long startNanos;
    private final int startTick;
    private final List<String> openPaths = Lists.newArrayList();
    private final LongList openStarts = new LongArrayList();
    private final Map<String, Section> entries = Maps.newHashMap();
    private final Set<Pair<String, ProfilerCategory>> chartedPaths = new ObjectArraySet<>();

    public ActiveTracker(LongSupplier clock, IntSupplier tickCounter, boolean warn) {
        this.clock = clock;
        this.tickCounter = tickCounter;
        this.warn = warn;
        this.startNanos = clock.getAsLong();
        this.startTick = tickCounter.getAsInt();
    }

    @Override
    public void reset() {
        if (!this.openPaths.isEmpty()) {
            if (this.warn) {
                LOGGER.warn("Profiler tick begun while {} sections are still open: {}", this.openPaths.size(), ResourceStore.toDottedName(this.currentPath()));
            }
            this.openPaths.clear();
            this.openStarts.clear();
        }
        this.push(ROOT_NAME);
    }

    @Override
    public void push(String location) {
        String path = this.openPaths.isEmpty() ? location : this.currentPath() + ResourceStore.SEPARATOR + location;
        if (!this.openPaths.isEmpty()) {
            this.entryOf(this.currentPath()).counters.addTo(location, 1L);
        }
        this.openPaths.add(path);
        this.openStarts.add(this.clock.getAsLong());
    }

    @Override
    public void pushLazy(Supplier<String> locationGetter) {
        this.push(locationGetter.get());
    }

    @Override
    public void setPath(String pPath) {
        this.push(pPath);
    }

    @Override
    public void setPathLazy(Supplier<String> pPathSupplier) {
        this.push(pPathSupplier.get());
    }

    @Override
    public void pop() {
        if (this.openPaths.isEmpty()) {
            if (this.warn) {
                LOGGER.warn("Profiler section popped with none open");
            }
            return;
        }
        int last = this.openPaths.size() - 1;
        String path = this.openPaths.remove(last);
        long elapsed = this.clock.getAsLong() - this.openStarts.removeLong(last);
        this.entryOf(path).record(elapsed);
    }

    @Override
    public void flush() {
        this.pop();
    }

    @Override
    public void swap(String s2) {
        this.pop();
        this.push(s2);
    }

    @Override
    public void replace(Supplier<String> locationGetter) {
        this.pop();
        this.push(locationGetter.get());
    }

    /**
     * Marks the open section's path, so getKeys hands it out with the category.
     */
    @Override
    public void pushTask(ProfilerCategory marker) {
        if (!this.openPaths.isEmpty()) {
            this.chartedPaths.add(Pair.of(this.currentPath(), marker));
        }
    }

    @Override
    public Set getKeys() {
        return this.chartedPaths;
    }

    @Nullable
    @Override
    public StatCounters getEntry(String name) {
        return this.entries.get(name);
    }

    /**
     * The entries so far, copied, from the tracker's creation until now.
     */
    @Override
    public ResourceStore getStore() {
        Map<String, Section> copy = Maps.newHashMap();
        this.entries.forEach((path, section) -> copy.put(path, new Section(section)));
        return new Results(copy, this.startNanos, this.startTick, this.clock.getAsLong(), this.tickCounter.getAsInt());
    }

    private String currentPath() {
        return this.openPaths.get(this.openPaths.size() - 1);
    }

    private Section entryOf(String path) {
        return this.entries.computeIfAbsent(path, key -> new Section());
    }

    /**
     * One path's times: all of them added up, the longest and the shortest run, and how often each
     * section inside it was entered.
     */
    static final class Section implements StatCounters {
        private long total;
        private long max;
        private long min;
        private int runs;
        private final Object2LongOpenHashMap<String> counters;

        Section() {
            this.counters = new Object2LongOpenHashMap<>();
        }

        Section(Section other) {
            this.total = other.total;
            this.max = other.max;
            this.min = other.min;
            this.runs = other.runs;
            this.counters = new Object2LongOpenHashMap<>(other.counters);
        }

        void record(long elapsed) {
            this.min = this.runs == 0 ? elapsed : Math.min(this.min, elapsed);
            this.max = Math.max(this.max, elapsed);
            this.total += elapsed;
            ++this.runs;
        }

        @Override
        public Object2LongMap getCounters() {
            return this.counters;
        }

        @Override
        public long getTotalCount() {
            return this.total;
        }

        @Override
        public long getMaxCount() {
            return this.max;
        }

        @Override
        public long getMinCount() {
            return this.min;
        }
    }

    /**
     * What a tracker measured: the span from its creation (used size and count, in nanoseconds and
     * ticks) to the moment the results were taken (total size and count), and each path's entry.
     */
    static final class Results implements ResourceStore {
        private final Map<String, Section> entries;
        private final long startNanos;
        private final int startTick;
        private final long endNanos;
        private final int endTick;

        Results(Map<String, Section> entries, long startNanos, int startTick, long endNanos, int endTick) {
            this.entries = entries;
            this.startNanos = startNanos;
            this.startTick = startTick;
            this.endNanos = endNanos;
            this.endTick = endTick;
        }

        /**
         * The report: one line a path, indented by depth, with its total, longest and shortest time
         * in milliseconds and how often it ran.
         */
        @Override
        public String getLabel() {
            StringBuilder builder = new StringBuilder();
            builder.append("Time span: ").append((this.endNanos - this.startNanos) / 1000000L).append(" ms\n");
            builder.append("Tick span: ").append(this.endTick - this.startTick).append(" ticks\n\n");
            this.entries.keySet().stream().sorted().forEach(path -> {
                Section section = this.entries.get(path);
                int depth = (int) path.chars().filter(c -> c == SEPARATOR).count();
                String name = path.substring(path.lastIndexOf(SEPARATOR) + 1);
                builder.append("  ".repeat(depth)).append(name).append(": ")
                        .append(String.format("%.3f", section.total / 1000000.0D)).append(" ms total, ")
                        .append(String.format("%.3f", section.max / 1000000.0D)).append(" ms max, ")
                        .append(String.format("%.3f", section.min / 1000000.0D)).append(" ms min, ")
                        .append(section.runs).append(" runs\n");
            });
            return builder.toString();
        }

        @Override
        public int getUsedCount() {
            return this.startTick;
        }

        /**
         * The paths of the sections directly inside the given path, longest total time first.
         */
        @Override
        public List listEntries(String prefix) {
            String start = prefix + SEPARATOR;
            return ImmutableList.copyOf(this.entries.keySet().stream()
                    .filter(path -> path.startsWith(start) && path.indexOf(SEPARATOR, start.length()) < 0)
                    .sorted(Comparator.comparingLong((String path) -> this.entries.get(path).total).reversed())
                    .collect(Collectors.toList()));
        }

        @Override
        public int getCount() {
            return this.endTick;
        }

        @Override
        public long getUsedSize() {
            return this.startNanos;
        }

        /**
         * Writes the report to the file; false when it can't be written.
         */
        @Override
        public boolean isWithin(Path path) {
            try {
                if (path.getParent() != null) {
                    Files.createDirectories(path.getParent());
                }
                Files.write(path, this.getLabel().getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                LOGGER.error("Could not save profiler results to {}", path, e);
                return false;
            }
        }

        @Override
        public long getTotalSize() {
            return this.endNanos;
        }
    }
}
