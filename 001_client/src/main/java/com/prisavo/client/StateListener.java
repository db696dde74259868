package com.prisavo.client;

/**
 * Callbacks for a game test's failure, success and structure spawn.
 */
public interface StateListener {
   void onFailure(GameTestInfo info);

   void onSuccess(GameTestInfo info);

   void onStructureSpawned(GameTestInfo info);
}
