/*
 * Shows a message screen whose title and body lines depend on the checked flag passed in, then
 * returns to the caller's screen. The labels are built once as static text: three body lines for
 * the checked case and two otherwise. Render stacks them 12 pixels apart under the title. The
 * single button and three specific keys both hand control back to the stored option screen.
 */
package com.prisavo.client;

public final class ChoicePanel extends BaseScreen {
   private static final TextNode checkedLabel = new TranslatableComponent(ParallelArrays.decodeString(""));
   private static final TextNode uncheckedLabel = new TranslatableComponent(ProximityTracker.decodeString(""));

   private static final TextNode[] checkedLabels = new TextNode[] {
      new TranslatableComponent(ParallelArrays.decodeString("")),
      new TranslatableComponent(ProximityTracker.decodeString("")),
      new TranslatableComponent(ParallelArrays.decodeString(""))
   };

   private static final TextNode[] uncheckedLabels = new TextNode[] {
      new TranslatableComponent(ProximityTracker.decodeString("")),
      new TranslatableComponent(ParallelArrays.decodeString(""))
   };
   
   private final boolean checked;
   /**
    * Screen shown again when this one is dismissed; both the button and keyPressed return to it.
    */
   private final Screen2 option;

   public ChoicePanel(Screen2 option, boolean checked) {
      // The title is picked here because the base constructor takes it, so it stays fixed for the
      // life of the screen.
      super(checked ? checkedLabel : uncheckedLabel);
      
      this.option = option;
      this.checked = checked;
   }
   
   @Override
   public void init() {
      // A 200-wide button is centred by subtracting half its width from the screen centre, and
      // placed at slot 12 below the text rows.
      addButton(new ButtonWidget(
         width / 2 - 100,
         getSlotY(12),
         200,
         20,
         ComponentFactory.BACK_BUTTON_TEXT,
         button -> Screens.display(option))
      );
   }
   
   @Override
   public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
      renderBackground(poseStack);
      drawCenteredComponent(poseStack, font, title, width / 2, getSlotY(3), 16711680);
      
      TextNode[] labels = checked ? checkedLabels : uncheckedLabels;

      // Body lines start at slot 5, each 12 pixels lower, so the third checked line sits at
      // getSlotY(5) + 24.
      for (int index = 0; index < labels.length; index++) {
         drawCenteredComponent(
            poseStack,
            font,
            labels[index],
            width / 2,
            getSlotY(5) + index * 12,
            16777215
         );
      }
      
      // Base rendering runs after the text, so the widgets are drawn on top of the background and
      // labels.
      super.render(poseStack, mouseX, mouseY, partialTick);
   }
   
   @Override
   public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
      // These three key codes close the screen the same way the button does; any other key goes to
      // the base handling.
      if (keyCode == 257 || keyCode == 335 || keyCode == 256) {
         Screens.display(option);
         return true;
      } else {
         return super.keyPressed(keyCode, scanCode, modifiers);
      }
   }
}
