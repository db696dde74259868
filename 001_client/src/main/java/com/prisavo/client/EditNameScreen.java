/*
 * Shows a form with two text fields plus Done and Cancel buttons. Done stays disabled until the
 * first field holds non-blank text, and this is re-checked after every key press and typed
 * character. Done builds a WorldEntry whose callbacks return to a fresh copy of the parent screen,
 * then opens a ConnectingScreen that runs an AsyncLoadTask with the profile's version and both
 * field values. Cancel and Escape return to the unchanged parent. Key repeats are switched on in
 * init and off in removed, so the two must stay paired.
 */
package com.prisavo.client;

public final class EditNameScreen extends BaseScreen {
   /**
    * Built once when the class loads and drawn above the matching field in render.
    */
   private static final TextNode nameLabel = new TranslatableComponent(Messages2.get(""));
   private static final TextNode descriptionLabel = new TranslatableComponent(SortEntry.get(""));
   private final MatchListScreen parentScreen;
   private final UnitProfile worldHolder;
   private EditBox nameField;
   private EditBox pathField;
   private ButtonWidget doneButton;

   public EditNameScreen(UnitProfile profile, MatchListScreen parent) {
      super(new TranslatableComponent(Messages2.get("")));
      this.worldHolder = profile;
      this.parentScreen = parent;
   }

   @Override
   public void tick() {
      // These null checks cover a tick that arrives before init has created the fields.
      if (this.nameField != null) {
         this.nameField.tickCursor();
      }

      if (this.pathField != null) {
         this.pathField.tickCursor();
      }

   }

   @Override
   public void init() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
      // Both buttons sit side by side 137 pixels below a quarter of the screen height, either side
      // of the horizontal midline.
      this.doneButton = this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 120 + 17, 97, 20, new TranslatableComponent(SortEntry.get("")), (button) -> {
         this.createWorld();
      }));
      this.addButton(new ButtonWidget(this.width / 2 + 5, this.height / 4 + 120 + 17, 95, 20, ComponentFactory.CANCEL, (button) -> {
         this.minecraft.setScreen(this.parentScreen);
      }));
      // Starts disabled because the name field begins empty; keyPressed and charTyped switch it on
      // later.
      this.doneButton.active = false;
      this.nameField = new EditBox(this.minecraft.font, this.width / 2 - 100, 65, 200, 20, (EditBox)null, new TranslatableComponent(Messages2.get("")));
      this.addWidget(this.nameField);
      // The name field takes the initial focus, so typing goes there first.
      this.setFocusedChild(this.nameField);
      this.pathField = new EditBox(this.minecraft.font, this.width / 2 - 100, 115, 200, 20, (EditBox)null, new TranslatableComponent(SortEntry.get("")));
      this.addWidget(this.pathField);
   }

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      // 256 is the GLFW Escape key code; it leaves for the parent without passing the key to the
      // widgets.
      if (keyCode == 256) {
         this.minecraft.setScreen(this.parentScreen);
         return true;
      } else {
         boolean handled = super.keyPressed(keyCode, scanCode, modifiers);
         // Re-checked after every key because keys such as Backspace can empty the field without
         // typing a character.
         this.doneButton.active = this.isNameValid();
         return handled;
      }
   }

   @Override
   public void removed() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
   }

   private void createWorld() {
      // Also guards the action itself, so a blank name never starts a task even if the button
      // fires.
      if (this.isNameValid()) {
         // The first callback moves onto the client thread through execute before switching
         // screens, while the second switches directly. Both open a duplicate of the parent rather
         // than the parent object itself.
         WorldEntry entry = new WorldEntry(this.parentScreen, this.worldHolder, new TranslatableComponent(Messages2.get("")), new TranslatableComponent(SortEntry.get("")), 10526880, new TranslatableComponent(Messages2.get("")), () -> {
            this.minecraft.execute(() -> {
               this.minecraft.setScreen(this.parentScreen.duplicate());
            });
         }, () -> {
            this.minecraft.setScreen(this.parentScreen.duplicate());
         });
         entry.setDescription(new TranslatableComponent(SortEntry.get("")));
         // The version comes from the profile given at construction; the two field values are read
         // at the moment Done is pressed.
         this.minecraft.setScreen(new ConnectingScreen(this.parentScreen, new AsyncLoadTask(this.worldHolder.version, this.nameField.getValue(), this.pathField.getValue(), entry)));
      }
   }

   private boolean isNameValid() {
      // Whitespace-only input counts as empty, so a name of "  " keeps Done disabled.
      return !this.nameField.getValue().trim().isEmpty();
   }

   @Override
   public boolean charTyped(char codePoint, int modifiers) {
      boolean handled = super.charTyped(codePoint, modifiers);
      this.doneButton.active = this.isNameValid();
      return handled;
   }

   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
      renderBackground(poseStack);
      drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 11, 16777215);
      this.font.draw(poseStack, nameLabel, this.width / 2 - 100, 52.0F, 10526880);
      this.font.draw(poseStack, descriptionLabel, this.width / 2 - 100, 102.0F, 10526880);
      if (this.nameField != null) {
         this.nameField.render(poseStack,  mouseX,  mouseY, partialTick);
      }

      if (this.pathField != null) {
         this.pathField.render(poseStack,  mouseX,  mouseY, partialTick);
      }

      super.render(poseStack, mouseX, mouseY, partialTick);
   }
}
