package com.prisavo.client;

/**
 * HARDCORE shares the survival game type and differs only in id and translation key; DEBUG uses
 * the id "spectator".
 */
public enum GameModeOption {
   SURVIVAL("survival", GameMode.SURVIVAL),
   HARDCORE("hardcore", GameMode.SURVIVAL),
   CREATIVE("creative", GameMode.CREATIVE),
   DEBUG("spectator", GameMode.SPECTATOR);

   private final TextNode nameKey;
   public final GameMode gameType;
   public final String id;

   private GameModeOption(String id, GameMode gameType) {
      this.id = id;
      this.gameType = gameType;
      this.nameKey = new TranslatableComponent("selectWorld.gameMode." + id, new Object[0]);
   }

   public TextNode getDisplayName() {
      return this.nameKey;
   }
}
