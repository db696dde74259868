package com.prisavo.client;

import java.util.Optional;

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

   /**
    * The display name, under the name the switcher's buttons read it by.
    */
   public TextNode getName() {
      return this.getDisplayName();
   }

   public GameMode toGameMode() {
      return this.gameType;
   }

   /**
    * The options in turn, the last followed by the first.
    */
   public Optional<GameModeOption> getNext() {
      return Optional.of(values()[(this.ordinal() + 1) % values().length]);
   }

   /**
    * The first option of the game type; HARDCORE is never chosen, as SURVIVAL comes before it.
    */
   public static Optional<GameModeOption> fromGameMode(GameMode gameMode) {
      for (GameModeOption option : values()) {
         if (option.gameType == gameMode) {
            return Optional.of(option);
         }
      }
      return Optional.empty();
   }
}
