/*
 * Declares a timestamp getter and a one-step tick for implementers.
 */
package com.prisavo.client;

public interface Timed {
   long getTimestamp();

   void tickOnce();
}
