/*
 * Turns a per-slot array of handlers into a list of entries, each pairing a handler with parallel
 * arrays of start offsets and lengths. Each slot spans four units, and slots are visited in the
 * order given by an optional index permutation. buildTable walks the slots, calls emitHandler for
 * each handler it meets, and holds back the shared catch handler until the end. emitHandler
 * refills the two growable streams and appends one entry to tryCatchEntries, which buildTable
 * clears first, so one instance can serve repeated calls made one after another.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExceptionTableBuilder {
   private BlockRenderType activeAccess;
   /**
    * Indexed by handler track index; buildTable grows it to the current screen's slot count plus
    * one.
    */
   private boolean[] seenHandlers = new boolean[256];
   private GrowableIntArray startStream;
   private List tryCatchEntries;
   /**
    * When true (the access is not outlined), each handler gets one entry covering all its runs;
    * otherwise each run gets its own entry.
    */
   private boolean deduplicate;
   private int codeLength;
   private AtlasSprite[] handlers;
   private GrowableIntArray endStream;

   /**
    * Returns null when handlers is null. codeLength is divided by 4 to get the slot count and any
    * remainder is dropped, so 10 gives 2 slots. order, when given, maps slot position i to an
    * index into handlers and needs at least codeLength / 4 entries.
    */
   public ItemStackArray buildTable(int codeLength, BlockRenderType access, AtlasSprite[] handlers, int[] order) {
      if (handlers == null) {
         return null;
      } else {
         this.codeLength = codeLength;
         this.activeAccess = access;
         this.handlers = handlers;
         this.deduplicate = !this.activeAccess.isOutlined();
         int slotCount = ClientState.getCurrentScreen().getSlotCount();
         if (this.seenHandlers.length <= slotCount) {
            this.seenHandlers = new boolean[slotCount + 1];
         }

         Arrays.fill(this.seenHandlers, false);
         this.tryCatchEntries.clear();
         int handlerCount = 0;
         int catchFrom = -1;
         int codeSlots = this.codeLength / 4;

         // Worked case with deduplicate on and slots A A B A: A at 0 yields starts [0, 12] and
         // lengths [8, 4] and returns 2; B yields start 8, length 4; the last A is skipped as
         // already seen. With deduplicate off, the last A gets its own entry with start 12, length
         // 4.
         for(int i = 0; i < codeSlots; i++) {
            int actualIndex = order != null ? order[i] : i;
            AtlasSprite current = handlers[actualIndex];
            if (current != null) {
               int handlerId = current.getTrackIndex();
               if (!this.seenHandlers[handlerId]) {
                  // The catch handler is only recorded by its first slot here and emitted after
                  // the loop, so its entry comes last.
                  if (current == RenderSync.catchHandler) {
                     if (catchFrom < 0) {
                        catchFrom = i;
                     }
                  } else {
                     int jump = this.emitHandler(current, i, order);
                     handlerCount++;
                     // Jumps past the handled run; the loop increment then makes the next slot
                     // exactly jump.
                     i = jump - 1;
                     if (this.deduplicate) {
                        this.seenHandlers[handlerId] = true;
                     }
                  }
               }
            }
         }

         if (catchFrom >= 0) {
            // Starts scanning at the first catch slot; with deduplicate on, this also gathers
            // every later catch run.
            this.emitHandler(RenderSync.catchHandler, catchFrom, order);
            handlerCount++;
         }

         ParallelArrays[] result = new ParallelArrays[this.tryCatchEntries.size()];
         return new ItemStackArray((ParallelArrays[]) this.tryCatchEntries.toArray(result));
      }
   }

   /**
    * The second stream receives the length in units, not an end offset; an empty or reversed range
    * writes nothing.
    */
   private void writeRange(int from, int to) {
      int len = to - from;
      if (len > 0) {
         int start = from * 4;
         int endPc = len * 4;
         this.startStream.put(start);
         this.endStream.put(endPc);
      }
   }

   /**
    * Returns the first slot after the first run of handler, or codeSlots if that run reaches the
    * end. With deduplicate off it stops after the first run; with it on it keeps scanning and adds
    * later runs of the same handler to the same entry.
    */
   private int emitHandler(AtlasSprite handler, int start, int[] order) {
      this.startStream.clear();
      this.endStream.clear();
      int nextAfter = -1;
      int segStart = -1;
      int codeSlots = this.codeLength / 4;

      for(int i = start; i < codeSlots; i++) {
         int actualIndex = order != null ? order[i] : i;
         AtlasSprite current = this.handlers[actualIndex];
         if (current == handler) {
            if (segStart < 0) {
               segStart = i;
            }
         } else if (segStart >= 0) {
            this.writeRange(segStart, i);
            if (!this.deduplicate) {
               this.tryCatchEntries.add(new ParallelArrays(handler, this.startStream.toArray(), this.endStream.toArray()));
               return i;
            }

            segStart = -1;
            if (nextAfter < 0) {
               nextAfter = i;
            }
         }
      }

      // Closes a run that lasts to the final slot.
      if (segStart >= 0) {
         this.writeRange(segStart, codeSlots);
      }

      if (nextAfter < 0) {
         nextAfter = codeSlots;
      }

      this.tryCatchEntries.add(new ParallelArrays(handler, this.startStream.toArray(), this.endStream.toArray()));
      return nextAfter;
   }

   public ExceptionTableBuilder() {
      this.tryCatchEntries = new ArrayList();
      this.startStream = new GrowableIntArray(16);
      this.endStream = new GrowableIntArray(16);
   }
}
