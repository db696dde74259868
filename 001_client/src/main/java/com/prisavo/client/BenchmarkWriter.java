package com.prisavo.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes what a BackgroundSaver recorded into a folder of its own under the given directory, named
 * by the date as TickRecorder names its reports. The layout is plain, since the code gives none:
 * report.txt holds the profiler report (ResourceStore.isWithin writes it); metrics/CATEGORY/NAME.csv
 * holds a sampler's values, "tick,value" a line; deviations/NAME/TICK.txt holds the report taken at
 * a tick where the sampler's listener fired. write gives the folder.
 */
public final class BenchmarkWriter {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Path directory;

    public BenchmarkWriter(Path directory) {
        this.directory = directory;
    }

    public Path write(Set samplers, Map history, ResourceStore report) {
        Path folder = this.directory.resolve(new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss").format(new Date()));
        report.isWithin(folder.resolve("report.txt"));
        for (MetricSampler sampler : (Set<MetricSampler>) samplers) {
            // drain empties the sampler's buffers; it runs before the saver closes the samplers.
            GridWeights values = sampler.drain();
            List<String> lines = new ArrayList<>();
            lines.add("tick,value");
            // With nothing recorded both ends stay Integer.MIN_VALUE and no line is written.
            if (values.getGridX() != Integer.MIN_VALUE) {
                for (int tick = values.getGridX(); tick <= values.getGridZ(); tick++) {
                    lines.add(tick + "," + values.getWeight(tick));
                }
            }
            Path file = folder.resolve("metrics").resolve(sampler.getType().name().toLowerCase()).resolve(sampler.getName() + ".csv");
            try {
                Files.createDirectories(file.getParent());
                Files.write(file, lines, StandardCharsets.UTF_8);
            } catch (IOException e) {
                LOGGER.error("Could not save metrics to {}", file, e);
            }
        }
        for (Map.Entry<MetricSampler, List<TimedVersion>> entry : ((Map<MetricSampler, List<TimedVersion>>) history).entrySet()) {
            for (TimedVersion deviation : entry.getValue()) {
                deviation.source.isWithin(folder.resolve("deviations").resolve(entry.getKey().getName()).resolve(deviation.version + ".txt"));
            }
        }
        return folder;
    }
}
