package com.prisavo.client;

/**
 * Work scheduled on a timer queue; it runs against the queue's target when its time comes.
 */
public interface TimerCallback {
   void move(Object target, TimerQueue queue, long time);
}
