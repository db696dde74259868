package com.prisavo.client;

/**
 * The queue of timed callbacks a level keeps (its scheduled functions); each callback is handed
 * the queue it ran from. Nothing in the client reads the queue itself, so it is only named here.
 */
public final class TimerQueue {
}
