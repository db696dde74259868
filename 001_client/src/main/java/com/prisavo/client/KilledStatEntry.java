/*
 * Builds one row of the mob statistics list. The constructor reads the kill and killed-by counts
 * for a mob from the owning screen's stats manager and picks a translation for a zero or nonzero
 * count. draw renders the mob name and both lines, and getTitle joins the two lines for narration.
 */
package com.prisavo.client;

public final class KilledStatEntry extends TitledWidget {
   private final boolean killedByHasValue;
   private final TextNode killedByText;
   public final ContainerList parent;
   private final TextNode killedText;
   private final boolean killedHasValue;
   private final TextNode statName;

   @Override
   public TextNode getTitle() {
      return new TranslatableComponent("narrator.select", ComponentFactory.combine(this.killedText, this.killedByText));
   }

   @Override
   public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
      DrawHelper.renderItem(poseStack, StatsScreen.getButtonLayer(this.parent.owner6), this.statName, left + 2, top + 1, 16777215);
      // Each line sits 9 pixels below the one before and is indented 10 pixels; its colour depends
      // on whether its count is nonzero.
      DrawHelper.renderItem(poseStack, StatsScreen.getHeaderLayer(this.parent.owner6), this.killedText, left + 2 + 10, top + 1 + 9, this.killedHasValue ? 9474192 : 6316128);
      DrawHelper.renderItem(poseStack, StatsScreen.getFrameLayer(this.parent.owner6), this.killedByText, left + 2 + 10, top + 1 + 18, this.killedByHasValue ? 9474192 : 6316128);
   }

   public KilledStatEntry(ContainerList parent, EntityType mob) {
      this.parent = parent;
      this.statName = mob.getDescription();
      int i = parent.owner6.statsManager.getCount(Stat.ENTITY_KILLED.get(mob));
      // A zero count uses the .none key, which takes only the mob name.
      if (i == 0) {
         this.killedText = new TranslatableComponent("stat_type.minecraft.killed.none", this.statName);
         this.killedHasValue = false;
      } else {
         this.killedText = new TranslatableComponent("stat_type.minecraft.killed", i, this.statName);
         this.killedHasValue = true;
      }

      int j = parent.owner6.statsManager.getCount(Stat.ENTITY_KILLED_BY.get(mob));
      if (j == 0) {
         this.killedByText = new TranslatableComponent("stat_type.minecraft.killed_by.none", this.statName);
         this.killedByHasValue = false;
      } else {
         // Arguments here are name then count, the reverse of the killed text above.
         this.killedByText = new TranslatableComponent("stat_type.minecraft.killed_by", this.statName, j);
         this.killedByHasValue = true;
      }

   }
}
