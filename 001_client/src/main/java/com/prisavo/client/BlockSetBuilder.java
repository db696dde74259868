/*
 * Fluent builder that fills one DisplaySettings, created from the base block, with the variant
 * blocks of a set and a few display options. Each variant method records its block in
 * settings.properties under the matching BlockSetType key and returns the same builder, so calls
 * can be chained; getSettings hands out the result.
 */
package com.prisavo.client;

public final class BlockSetBuilder {
   /**
    * Created once in the constructor and changed in place by every other method except
    * getSettings; there is no separate build step.
    */
   private final DisplaySettings settings;

   /**
    * Returns the live object, so builder calls made afterwards still change what the caller holds.
    */
   public DisplaySettings getSettings() {
      return this.settings;
   }

   public BlockSetBuilder button(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.BUTTON, block);
      return this;
   }

   /**
    * skipRecipes and skipModels only clear flags, and no method here sets them back to true.
    */
   public BlockSetBuilder skipRecipes() {
      this.settings.enabled = false;
      return this;
   }

   /**
    * The base block can be given only here; no method of this builder replaces the settings object
    * later.
    */
   public BlockSetBuilder(final CustomBlock baseBlock) {
      super();
      this.settings = new DisplaySettings(baseBlock);
   }

   public BlockSetBuilder trapdoor(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.TRAPDOOR, block);
      return this;
   }

   public BlockSetBuilder chiseled(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.CHISELED, block);
      return this;
   }

   public BlockSetBuilder cracked(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.CRACKED, block);
      return this;
   }

   public BlockSetBuilder fenceGate(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.FENCE_GATE, block);
      return this;
   }

   public BlockSetBuilder wall(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.WALL, block);
      return this;
   }

   public BlockSetBuilder setTryName(final String description) {
      this.settings.description = description;
      return this;
   }

   public BlockSetBuilder stairs(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.STAIRS, block);
      return this;
   }

   public BlockSetBuilder skipModels() {
      this.settings.visible = false;
      return this;
   }

   public BlockSetBuilder pressurePlate(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.PRESSURE_PLATE, block);
      return this;
   }

   public BlockSetBuilder cut(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.CUT, block);
      return this;
   }

   public BlockSetBuilder fence(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.FENCE, block);
      return this;
   }

   public BlockSetBuilder polished(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.POLISHED, block);
      return this;
   }

   public BlockSetBuilder setEnumName(final String title) {
      this.settings.title = title;
      return this;
   }

   /**
    * This is the only method that records two entries: the standing sign under SIGN and the wall
    * variant under WALL_SIGN.
    */
   public BlockSetBuilder sign(final CustomBlock sign, final CustomBlock wallSign) {
      this.settings.properties.put(BlockSetType.SIGN, sign);
      this.settings.properties.put(BlockSetType.WALL_SIGN, wallSign);
      return this;
   }

   public BlockSetBuilder door(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.DOOR, block);
      return this;
   }

   public BlockSetBuilder slab(final CustomBlock block) {
      this.settings.properties.put(BlockSetType.SLAB, block);
      return this;
   }
}
