package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The four game modes. The id of a mode is its position in this list; -1 stands for no mode.
 */
public enum GameMode {
   SURVIVAL("survival"),
   CREATIVE("creative"),
   ADVENTURE("adventure"),
   SPECTATOR("spectator");

   private final String name;

   private GameMode(String name) {
      this.name = name;
   }

   public int getId() {
      return this.ordinal();
   }

   public String getName() {
      return this.name;
   }

   public TextNode getDisplayName() {
      return new TranslatableComponent("gameMode." + this.name);
   }

   /**
    * Creative and spectator players may fly and take no damage; creative players also build
    * instantly. Adventure and spectator players may not change blocks.
    */
   public void updatePlayerAbilities(PlayerAbilities abilities) {
      abilities.mayFly = this.allowsFlight();
      abilities.invulnerable = this.allowsFlight();
      abilities.instabuild = this == CREATIVE;
      abilities.flying = this == SPECTATOR || this == CREATIVE && abilities.flying;
      abilities.mayBuild = this == SURVIVAL || this == CREATIVE;
   }

   public boolean allowsFlight() {
      return this == CREATIVE || this == SPECTATOR;
   }

   public boolean isCreative() {
      return this == CREATIVE;
   }

   public boolean isSurvival() {
      return this == SURVIVAL || this == ADVENTURE;
   }

   public boolean isSurvivalOrAdventure() {
      return this.isSurvival();
   }

   /**
    * An unknown id gives SURVIVAL.
    */
   public static GameMode byId(int id) {
      GameMode[] modes = values();
      return id >= 0 && id < modes.length ? modes[id] : SURVIVAL;
   }

   /**
    * -1 gives null; other ids as in byId.
    */
   @Nullable
   public static GameMode byNullableId(int id) {
      return id == -1 ? null : byId(id);
   }

   public static int toNullableId(@Nullable GameMode mode) {
      return mode == null ? -1 : mode.getId();
   }
}
