package com.prisavo.client;

/**
 * Receives start, pass and fail events for a GameTestInfo.
 */
public interface StateListener {
   void onFailed(GameTestInfo info);

   void onPassed(GameTestInfo info);

   void onStarted(GameTestInfo info);
}
