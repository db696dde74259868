package com.prisavo.client;

/**
 * The queue of timed callbacks a level keeps; each callback is handed the queue when it runs, so
 * it can be told where it came from. The client reads nothing more from it.
 */
public final class TimerQueue {
   private final TimerCallbackSerializer callbacksType;

   public TimerQueue(TimerCallbackSerializer callbacksType) {
      this.callbacksType = callbacksType;
   }
}
