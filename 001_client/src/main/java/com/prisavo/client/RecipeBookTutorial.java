/*
 * Tutorial step that counts client ticks. After 600 ticks with the player in survival, it shows a
 * recipe-book toast that asks them to open the inventory. When the controller reports that the
 * player is not in survival, it switches the mode to NONE. onRelease moves on to CRAFT_PLANKS, and
 * onTick hides and drops any toast that is showing.
 */
package com.prisavo.client;

public final class RecipeBookTutorial implements ClientEventListener {
   private static final int TICKS_BEFORE_TOAST = 600;
   private int ticks;
   private static final TextNode TITLE = new TranslatableComponent("tutorial.open_inventory.title");
   private static final TextNode DESCRIPTION;
   private TutorialToast toast;
   private final InputController player;

   @Override
   public void tick() {
      ++this.ticks;
      if (!this.player.isSurvival()) {
         this.player.setMode(InputMode.NONE);
      } else {
         // The null check keeps at most one toast at a time. Once onTick has cleared it, any later
         // tick past 600 shows a new one.
         if (this.ticks >= TICKS_BEFORE_TOAST && this.toast == null) {
            this.toast = new TutorialToast(ToastIcon.RECIPE_BOOK, TITLE, DESCRIPTION, false);
            this.player.getMinecraft().getToastManager().addToast(this.toast);
         }

      }
   }

   public RecipeBookTutorial(InputController player) {
      this.player = player;
   }

   @Override
   public void onRelease() {
      this.player.setMode(InputMode.CRAFT_PLANKS);
   }

   @Override
   public void onTick() {
      if (this.toast != null) {
         this.toast.hide();
         this.toast = null;
      }

   }

   static {
      // The description includes the key bound to "inventory", so the toast names the player's
      // current key.
      DESCRIPTION = new TranslatableComponent("tutorial.open_inventory.description", InputController.createKeyBinding("inventory"));
   }
}
