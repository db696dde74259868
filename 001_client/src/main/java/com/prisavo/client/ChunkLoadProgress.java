/*
 * Counts chunks that reach full status within a square of the given radius and, between onStart
 * and onFinish, logs a localized percentage roughly every 500 ms, then logs the elapsed time.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ChunkLoadProgress implements ChunkProgressListener {
   /**
    * Long.MAX_VALUE keeps onChunkStatusChange from logging before onStart and after onFinish.
    */
   private long nextReportTime = Long.MAX_VALUE;
   private static final Logger LOGGER = LogManager.getLogger();
   private long startMillis;
   private int loadedCount;
   private final int totalChunks;

   public int getProgressPercent() {
      // For example, radius 2 gives 25 chunks, and 10 loaded yields floor(1000 / 25) = 40.
      return MathUtils.floorFloatToInt(this.loadedCount * 100.0F / this.totalChunks);
   }

   @Override
   public void onFinish() {
      LOGGER.info("Time elapsed: {} ms", Util.getMillis() - this.startMillis);
      this.nextReportTime = Long.MAX_VALUE;
   }

   @Override
   public void onStart(ColumnPos pChunkPosition) {
      this.nextReportTime = Util.getMillis();
      this.startMillis = this.nextReportTime;
   }

   @Override
   public void onIdle() {
   }

   @Override
   public void onChunkStatusChange(ColumnPos pChunkPosition, @Nullable ChunkStatus pNewStatus) {
      if (pNewStatus == ChunkStatus.full) {
         ++this.loadedCount;
      }

      int i = this.getProgressPercent();
      if (Util.getMillis() > this.nextReportTime) {
         // Advancing by a fixed step instead of from the current time lets the schedule catch up
         // after a slow gap, so several calls in a row may log.
         this.nextReportTime += 500L;
         LOGGER.info(new TranslatableComponent("menu.preparingSpawn", MathUtils.clampInt(i, 0, 100)).getString());
      }

   }

   public ChunkLoadProgress(int pRadius) {
      // The side length is 2r + 1 around the centre, so radius 0 means a single chunk.
      int i = pRadius * 2 + 1;
      this.totalChunks = i * i;
   }
}
