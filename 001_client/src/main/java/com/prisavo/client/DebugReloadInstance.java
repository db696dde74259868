package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The reload run while debug logging is on: it times each step's background (preparing) and
 * main-thread (applying) work and logs the times once the whole reload is done.
 */
public final class DebugReloadInstance extends ProgressTracker {
   private static final Logger LOGGER = LogManager.getLogger();

   public DebugReloadInstance(ResourceIndex resources, List steps, Executor prepareExecutor, Executor applyExecutor, CompletableFuture waitingFor) {
      this(resources, steps, prepareExecutor, applyExecutor, waitingFor, new ArrayList(), Util.getNanos());
   }

   private DebugReloadInstance(ResourceIndex resources, List steps, Executor prepareExecutor, Executor applyExecutor, CompletableFuture waitingFor, List timings, long startNanos) {
      super(prepareExecutor, applyExecutor, resources, steps, (worker, index, step, backgroundExecutor, mainExecutor) -> {
         StepTiming timing = new StepTiming(step.getName());
         timings.add(timing);
         return step.reloadAsync(worker, index, NoOpSink.INSTANCE, NoOpSink.INSTANCE, timed(backgroundExecutor, timing.preparing), timed(mainExecutor, timing.applying));
      }, waitingFor);
      this.combined.thenRun(() -> {
         for (StepTiming timing : (List<StepTiming>) timings) {
            long preparing = TimeUnit.NANOSECONDS.toMillis(timing.preparing.get());
            long applying = TimeUnit.NANOSECONDS.toMillis(timing.applying.get());
            LOGGER.info("{} took approximately {} ms ({} ms preparing, {} ms applying)", timing.name, preparing + applying, preparing, applying);
         }
         LOGGER.info("Resource reload finished after {} ms", TimeUnit.NANOSECONDS.toMillis(Util.getNanos() - startNanos));
      });
   }

   /**
    * Runs each task on executor and adds the time it took to nanos.
    */
   private static Executor timed(Executor executor, AtomicLong nanos) {
      return (task) -> executor.execute(() -> {
         long start = Util.getNanos();
         task.run();
         nanos.addAndGet(Util.getNanos() - start);
      });
   }

   private static final class StepTiming {
      final String name;
      final AtomicLong preparing = new AtomicLong();
      final AtomicLong applying = new AtomicLong();

      StepTiming(String name) {
         this.name = name;
      }
   }
}
