/*
 * Screen for picking the push-to-talk key, seeded from the saved voice chat setting. Keys and
 * otherwise unhandled mouse clicks replace the selection; Escape or the second button write it to
 * both the key options and the voice chat settings, then save the config. Mouse button b is stored
 * as -b - 100, so codes above -100 are keyboard keys and -(code + 100) recovers the button. The
 * panel is two thirds of the screen height tall, 16:9 wide and centered.
 */
package com.prisavo.client;

import java.awt.Color;

public final class KeyBindingScreen extends Screen2
{
   private int selectedKey;
   private String keyName;
   private final ConfigFile optionsManager;
   private final VoiceChatFeature settingsEntry;
   
   public boolean mouseClicked(final double mouseX, final double mouseY, final int button) {
      final boolean handled = super.mouseClicked(mouseX, mouseY, button);
      if (!handled) {
         // Button 1 becomes -101, which decodes back to -(-101 + 100) = 1.
         this.selectedKey = -button - 100;
         this.keyName = KeyNames.MOUSE.fromCode(button).getDisplayName().getString();
      }
      return handled;
   }
   
   public void render(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
      final Window window = this.minecraft.getWindow();
      final int screenWidth = window.getGuiScaledWidth();
      final int screenHeight = window.getGuiScaledHeight();
      final int panelHeight = (int)(screenHeight / 1.5);
      final int panelWidth = panelHeight * 16 / 9;
      final int panelX = (screenWidth - panelWidth) / 2;
      final int panelY = (screenHeight - panelHeight) / 2;
      DrawUtils.drawTexture(poseStack, EntryComparator.decryptString(""), panelX, panelY, panelWidth, panelHeight);
      // Integer division puts the name at 6/10 of the height: height 250 gives 25 * 6 = 150.
      drawString(poseStack, this.font, this.keyName, screenWidth / 2 - this.font.width(this.keyName) / 2, screenHeight / 10 * 6, Color.WHITE.getRGB());
      super.render(poseStack, mouseX, mouseY, partialTick);
   }
   
   /**
    * Keeps Escape from closing the screen, since keyPressed uses it to confirm.
    */
   public boolean shouldCloseOnEsc() {
      return false;
   }
   
   public boolean keyPressed(final int keyCode, final int scanCode, final int modifiers) {
      // 256 is GLFW's Escape code; it commits the selection rather than becoming it.
      if (keyCode == 256) {
         this.minecraft.options.setKey(this.optionsManager.getVoiceChat().getRoot(), this.selectedKey > -100 ? KeyNames.KEYBOARD.fromCode(this.selectedKey) : KeyNames.MOUSE.fromCode(-(this.selectedKey + 100)));
         ((VoiceChatSettings)this.settingsEntry.getContext()).setPttKey(this.selectedKey);
         this.optionsManager.save();
      }
      else {
         this.selectedKey = keyCode;
         // Keyboard names are upper-cased here, unlike mouse names.
         this.keyName = GlfwInput.getKeyOrMouseButton(keyCode, scanCode).getDisplayName().getString().toUpperCase();
      }
      return super.keyPressed(keyCode, scanCode, modifiers);
   }
   
   public KeyBindingScreen() {
      super(PlainTextComponent.EMPTY);
      this.optionsManager = ClientBootstrap.getInstance().getServer();
      this.settingsEntry = this.optionsManager.getVoiceChat();
      this.selectedKey = ((VoiceChatSettings)this.settingsEntry.getContext()).getPttKey();
      if (this.selectedKey > -100) {
         this.keyName = GlfwInput.getKeyOrMouseButton(this.selectedKey, 0).getDisplayName().getString();
      }
      else {
         this.keyName = KeyNames.MOUSE.fromCode(-(this.selectedKey + 100)).getDisplayName().getString();
      }
   }
   
   public void init() {
      final Window window = this.minecraft.getWindow();
      final ConfigFile config = ClientBootstrap.getInstance().getServer();
      final int screenWidth = window.getGuiScaledWidth();
      final int screenHeight = window.getGuiScaledHeight();
      final int panelHeight = (int)(screenHeight / 1.5);
      final int panelWidth = panelHeight * 16 / 9;
      // Floating point here, unlike render, so button positions keep their fractions.
      final double panelX = (screenWidth - panelWidth) / 2.0f;
      final double panelY = (screenHeight - panelHeight) / 2.0f;
      this.clearWidgets();
      final double buttonSize = screenHeight / 10.0f;
      // Buttons are a tenth of the screen height and straddle the panel's bottom edge by half
      // that; this first one closes without saving.
      this.addButton(new StringLabel(panelX + panelWidth / 3.0f - buttonSize * 16.0 / 9.0 / 2.0, panelY + panelHeight - buttonSize / 2.0, buttonSize, buttonSize, EntryComparator.decryptString(""), true, button -> this.minecraft.setScreen(null)));
      // The second commits the same way as Escape, then closes.
      this.addButton(new StringLabel(panelX + panelWidth / 3.0f * 2.0f - buttonSize * 16.0 / 9.0 / 2.0, panelY + panelHeight - buttonSize / 2.0, buttonSize, buttonSize, SkinManager.decodeString(""), true, button -> {
         ((VoiceChatSettings)config.getVoiceChat().getContext()).setPttKey(this.selectedKey);
         this.minecraft.options.setKey(config.getVoiceChat().getRoot(), this.selectedKey > -100 ? KeyNames.KEYBOARD.fromCode(this.selectedKey) : KeyNames.MOUSE.fromCode(-(this.selectedKey + 100)));
         config.save();
         this.minecraft.setScreen(null);
      }));
      super.init();
   }
}
