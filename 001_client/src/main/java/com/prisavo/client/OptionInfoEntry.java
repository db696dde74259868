/*
 * List row for one option: it draws the option name in grey and, 12 pixels below, white text that
 * the owning SettingsScreen2 resolves from the name and description.
 */
package com.prisavo.client;

public final class OptionInfoEntry extends TitledWidget {
   private final String name;
   private final String description;
   public final SettingsScreen2 owner;

   public OptionInfoEntry(SettingsScreen2 ownerScreen, String option, String description) {
      super();
      this.owner = ownerScreen;
      this.name = option;
      this.description = description;
   }

   @Override
   public TextNode getTitle() {
      // The title joins name and description with one space, so "fov" and "wide" give "fov wide".
      return new TranslatableComponent(TextLookupHelper.decode(""), this.name + " " + this.description);
   }

   @Override
   public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
      TextRenderer font = SettingsScreen2.getMinecraftOf(this.owner).font;
      DrawHelper.drawString(poseStack, font, this.name, left, top, 10526880);
      DrawHelper.renderItem(poseStack, font, this.owner.resolveText(this.name, this.description), left, top + 12, 16777215);
   }
}
