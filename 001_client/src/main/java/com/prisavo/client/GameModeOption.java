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
   /** The item drawn for the option in the switcher; a blank placeholder, as the code names no icon items. */
   private final ItemStack icon;

   private GameModeOption(String id, GameMode gameType) {
      this.id = id;
      this.icon = ItemStack.EMPTY;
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

   /** Draws the option's icon item at x, y in the switcher's slot. */
   public void renderSlot(ItemRenderer itemRenderer, int x, int y) {
      itemRenderer.renderGuiItem(this.icon, x, y);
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
