/*
 * Anvil screen that draws the repair-cost label, keeps a name field in step with the item in slot
 * 0, and forwards each typed name to the menu and the server. initLayout builds the field focused
 * but locked. onSlotChanged fills it from the slot-0 item and unlocks it only when that slot holds
 * something. The field's responder, onNameChanged, then sends each edit on. While the field can
 * edit, key handling keeps keys away from the base screen.
 */
package com.prisavo.client;

public final class AnvilScreen extends TexturedScreen {
   private static final ResourceLocation anvilTexture = new ResourceLocation("textures/gui/container/anvil.png");
   private static final TextNode tooExpensiveText = new TranslatableComponent("container.repair.expensive");
   private EditBox nameField;
   private final Player inputSlot;

   public AnvilScreen(AnvilMenu2 menu, PlayerInventory inventory, TextNode titleComponent) {
      super(menu, inventory, titleComponent, anvilTexture);
      // The inventory's holder is kept to ask slot 2 whether this player may take the result.
      this.inputSlot = inventory.holder;
      this.titleX = 60;
   }

   @Override
   public void onInventoryClosed() {
      super.onInventoryClosed();
      this.nameField.tickCursor();
   }

   @Override
   public void renderLabels(PoseStack matrices, int mouseX, int mouseY) {
      RenderStateManager.disableBlend();
      super.renderLabels(matrices, mouseX, mouseY);
      int cost = ((AnvilMenu2)this.menu).getRepairCost();
      // A cost of zero or less draws no label at all.
      if (cost > 0) {
         int color = 8453920;
         TextNode label = null;
         // From cost 40 up, a player without instabuild sees the too-expensive text in the second
         // color, whatever slot 2 holds. Example: cost 39 with a result in slot 2 shows the cost
         // label instead, and its color changes only if mayPickup refuses the player.
         if (cost >= 40 && !this.minecraft.player.getAbilities().instabuild) {
            label = tooExpensiveText;
            color = 16736352;
         } else if (!((AnvilMenu2)this.menu).getSlot(2).hasItem()) {
            label = null;
         } else {
            label = new TranslatableComponent("container.repair.cost", cost);
            if (!((AnvilMenu2)this.menu).getSlot(2).mayPickup(this.inputSlot)) {
               color = 16736352;
            }
         }

         if (label != null) {
            // The label is right-aligned, with its right edge 10 pixels inside the image. The
            // backdrop starts 2 pixels left of it and ends 8 pixels inside. Example: imageWidth
            // 176 and label width 50 give x = 116, with the fill from 114 to 168.
            int x = this.imageWidth - 8 - this.font.width(label) - 2;
            int labelY = 69;
            fill(matrices, x - 2, 67, this.imageWidth - 8, 79, 1325400064);
            this.font.draw(matrices, label, (float)x, 69.0F, color);
         }
      }
   }

   @Override
   public void onSlotChanged(AbstractContainerMenu handler, int slotId, ItemStack stack) {
      if (slotId == 0) {
         // An empty slot 0 clears the field and locks it; otherwise the field shows the item's
         // hover name.
         this.nameField.setValue(stack.isEmpty6() ? "" : stack.getHoverName().getString());
         this.nameField.setEditable(!stack.isEmpty6());
         this.setFocusedChild(this.nameField);
      }
   }

   private void onNameChanged(String newName) {
      // Empty names are never passed on.
      if (!newName.isEmpty()) {
         String name = newName;
         Slot slot = ((AnvilMenu2)this.menu).getSlot(0);
         // If the typed text equals the default hover name of an item with no custom name, an
         // empty string goes to the menu and the server in its place.
         if (slot != null && slot.hasItem() && !slot.getItem().hasCustomHoverName() && newName.equals(slot.getItem().getHoverName().getString())) {
            name = "";
         }

         ((AnvilMenu2)this.menu).setItemName(name);
         this.minecraft.player.connection.send(new StringPacket(name));
      }
   }

   @Override
   public void removed() {
      super.removed();
      // Undoes the key-repeat setting that initLayout turns on.
      this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
   }

   @Override
   public void initLayout() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
      // i and j are the top-left corner of the centered image; the field's position is offset from
      // it.
      int i = (this.width - this.imageWidth) / 2;
      int j = (this.height - this.imageHeight) / 2;
      this.nameField = new EditBox(this.font, i + 62, j + 24, 103, 12, new TranslatableComponent("container.repair"));
      this.nameField.setDrawBorder(false);
      this.nameField.setTextColor(-1);
      this.nameField.setUneditableTextColor(-1);
      this.nameField.setBordered(false);
      this.nameField.setMaxLength(50);
      this.nameField.setResponder(this::onNameChanged);
      // Setting the empty value after the responder is attached sends nothing, since onNameChanged
      // returns at once on an empty name.
      this.nameField.setValue("");
      this.addWidget(this.nameField);
      // The field has the focus from the start, so what is typed goes to it once it is editable.
      this.setFocusedChild(this.nameField);
      this.nameField.setFocusState(true);
      // The field stays locked until onSlotChanged sees an item in slot 0.
      this.nameField.setEditable(false);
   }

   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      // The name field takes its keys on release (keyReleased); while it can edit, no other key acts.
      return this.nameField.canEdit() && keyCode != 256 || super.keyPressed(keyCode, scanCode, modifiers);
   }

   @Override
   public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
      // Key code 256 calls resetContainer on the player before the field or the base screen sees
      // the release.
      if (keyCode == 256) {
         this.minecraft.player.resetContainer();
      }

      // The release is consumed if the field handles it or the field is editable at all; only a
      // locked field lets it reach the base screen.
      return this.nameField.keyReleased(keyCode, scanCode, modifiers) || this.nameField.canEdit()
         ? true
         : super.keyReleased(keyCode, scanCode, modifiers);
   }

   @Override
   public void renderContents(PoseStack matrices, int mouseX, int mouseY, float delta) {
      this.nameField.draw(matrices, mouseX, mouseY, delta);
   }

   @Override
   public void drawBackground(Minecraft minecraft, int mouseX, int mouseY) {
      // Keep the typed name across re-initialisation
      String string = this.nameField.getValue();
      // The text is read before init and written back after it, so the field that exists after
      // init shows the same name.
      this.init(minecraft, mouseX, mouseY);
      this.nameField.setValue(string);
   }
}
