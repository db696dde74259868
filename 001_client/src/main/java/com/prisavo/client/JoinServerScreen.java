/*
 * Shows one text field and two buttons: one sends the trimmed field text, with the stored
 * profile's version, through RealmsApiClient.createUnit, and the other returns to returnScreen. On
 * a non-null result the profile's abilities are replaced and a ListEditorScreen opens for it under
 * parentScreen. An empty field, a null result or any exception instead shows and narrates the
 * shared invalid message. init turns on key repeats for the GUI and removed turns them off again.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class JoinServerScreen extends BaseScreen {
   private final ProfileEditScreen parentScreen;
   private EditBox addressField;
   private final Screen2 returnScreen;
   private static final TextNode emptyText;
   private static final Logger logger;
   private final UnitProfile serverData;
   private static final TextNode invalidText;
   /**
    * Null until setError runs; render draws it only when set, and nothing here clears it.
    */
   @Nullable
   private TextNode errorMessage;

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      // Key code 256 leaves for returnScreen without joining; every other key goes to the base
      // handling.
      if (keyCode == 256) {
         this.minecraft.setScreen(this.returnScreen);
         return true;
      } else {
         return super.keyPressed(keyCode, scanCode, modifiers);
      }
   }

   @Override
   public void removed() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
   }

   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
      this.renderBackground(poseStack);
      this.font.drawShadow(poseStack, emptyText, this.width / 2 - 100, this.getSlotY(1), 10526880);
      if (this.errorMessage != null) {
         drawCenteredComponent(poseStack, this.font, this.errorMessage, this.width / 2, this.getSlotY(5), 16711680);
      }

      this.addressField.draw(poseStack, mouseX, mouseY, partialTicks);
      super.render(poseStack, mouseX, mouseY, partialTicks);
   }

   private void joinServer() {
      RealmsApiClient client = RealmsApiClient.create();
      // The emptiness check uses the untrimmed text; trimming applies only to the value that is
      // sent.
      if (this.addressField.getValue() != null && !this.addressField.getValue().isEmpty()) {
         try {
            UnitProfile version = client.createUnit(this.serverData.version, this.addressField.getValue().trim());
            if (version != null) {
               // Only abilities are copied from the returned profile; the same serverData object
               // is then passed on.
               this.serverData.abilities = version.abilities;
               this.minecraft.setScreen(new ListEditorScreen(this.parentScreen, this.serverData));
            } else {
               this.setError(invalidText);
            }
         } catch (Exception e) {
            logger.error(ParallelArrays.decrypt(""));
            this.setError(invalidText);
         }
      } else {
         this.setError(invalidText);
      }

   }

   @Override
   public void init() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
      this.addressField = new EditBox(this.minecraft.font, this.width / 2 - 100, this.getSlotY(2), 200, 20, (EditBox)null, new TranslatableComponent(ParallelArrays.decrypt("")));
      this.addChild(this.addressField);
      this.addWidget(this.addressField);
      ButtonWidget joinButton = new ButtonWidget(this.width / 2 - 100, this.getSlotY(10), 200, 20, new TranslatableComponent(StringDecrypter.decrypt("")), (button) -> {
         this.joinServer();
      });
      this.addButton(joinButton);
      this.addButton(new ButtonWidget(this.width / 2 - 100, this.getSlotY(12), 200, 20, ComponentFactory.CANCEL, (button) -> {
         this.minecraft.setScreen(this.returnScreen);
      }));
   }

   public JoinServerScreen(ProfileEditScreen parentScreen, Screen2 returnScreen, UnitProfile serverData) {
      super(ComponentFactory.EMPTY);
      this.parentScreen = parentScreen;
      this.returnScreen = returnScreen;
      this.serverData = serverData;
   }

   /**
    * Stores the message for render and also passes it to the narrator.
    */
   private void setError(TextNode message) {
      this.errorMessage = message;
      Align.NARRATOR.say(message);
   }

   @Override
   public void onClose() {
      this.addressField.tickCursor();
   }

   static {
      emptyText = new TranslatableComponent(StringDecrypter.decrypt(""));
      invalidText = new TranslatableComponent(ParallelArrays.decrypt(""));
      logger = LogManager.getLogger();
   }
}
