/*
 * Shows the biome registry as a selectable list and lets the player pick one. On Done it passes
 * the biome to the onDone callback and returns to the parent screen; Cancel and closing return
 * without calling it. init builds the list, both buttons and the starting selection.
 * updateDoneButton reads doneButton, so it must not run before init has created it.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.function.Consumer;

public final class BuffetScreen extends Screen2 {
   private RecipeListWidget list;
   private final Screen2 parent;
   private final Consumer onDone;
   private ButtonWidget doneButton;
   /**
    * Starts as the biome passed in, and is the value the Done button reports; init preselects the
    * list entry equal to it.
    */
   public Biome biome;
   private static final TextNode BIOME_LABEL = new TranslatableComponent("createWorld.customize.buffet.biome", new Object[0]);
   public final Registries settings;
   /** The biome list's name for settings: the biome registry the entries take their keys from. */
   public final Registries owner2;

   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
      this.renderDirtBackground(0);
      this.list.render(poseStack, mouseX, mouseY, partialTick);
      this.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 8, 16777215);
      this.drawCenteredComponent(poseStack, this.font, BIOME_LABEL, this.width / 2, 28, 10526880);
      // The buttons are drawn after the list and both labels, so they sit on top of them.
      super.render(poseStack, mouseX, mouseY, partialTick);
   }

   public void updateDoneButton() {
      this.doneButton.active = this.list.getSelected() != null;
   }

   public BuffetScreen(Screen2 parent, RegistryLoader2 registries, Consumer onDone, Biome biome) {
      super(new TranslatableComponent("createWorld.customize.buffet.title", new Object[0]));
      this.parent = parent;
      this.onDone = onDone;
      this.biome = biome;
      this.settings = registries.getRegistry(Registries.BIOME);
      this.owner2 = this.settings;
   }

   @Override
   public void init() {
      this.minecraft.keyboardHandler.setSendRepeatsToGui(true);
      this.list = new RecipeListWidget(this);
      this.addWidget(this.list);
      this.doneButton = this.addButton(new ButtonWidget(this.width / 2 - 155, this.height - 28, 150, 20, ComponentFactory.DONE_BUTTON_TEXT, (button) -> {
         this.onDone.accept(this.biome);
         this.minecraft.setScreen(this.parent);
      }));
      this.addButton(new ButtonWidget(this.width / 2 + 5, this.height - 28, 150, 20, ComponentFactory.CANCEL_BUTTON_TEXT, (button) -> {
         this.minecraft.setScreen(this.parent);
      }));
      // Objects.equals tolerates a null biome; if no entry matches, the selection is set to null.
      this.list.setSelected(this.list.children().stream().filter((entry) -> {
         return Objects.equals(entry.biome, this.biome);
      }).findFirst().orElse((BiomeButton)null));
   }

   @Override
   public void onClose() {
      this.minecraft.setScreen(this.parent);
   }
}
