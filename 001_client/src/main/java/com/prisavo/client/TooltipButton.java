/*
 * A game-rule list entry holding an on/off cycle button bound to a boolean option. Each change is
 * written straight to the option. The tooltip shows the current value label, a line break, and
 * then tooltipText.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Function;

public final class TooltipButton extends GameRuleEntry {
   private final CycleButton button;
   public final GameruleEditScreen owner;

   @Override
   public void render(PoseStack poseStack, int index, int x, int y, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
      this.renderLabel(poseStack, x, y);
      // Places the button 45 pixels in from the row's far edge before it is drawn each frame.
      this.button.x = y + width - 45;
      this.button.y = x;
      this.button.draw(poseStack, mouseX, mouseY, partialTick);
   }

   public TooltipButton(GameruleEditScreen owner, TextNode title, List children, String tooltipText, BooleanOption option) {
      super(owner, children, title);
      this.owner = owner;
      this.button = CycleButton.ofBoolean(option.getValue()).omitLabel().withTooltipFactory((Function<CycleButton, TextBuilder>) cycle -> cycle.createValueLabel().addText("\n").addText(tooltipText)).create(10, 5, 44, 20, title, (cycleButton, value) -> {
         option.setValue((Boolean)value, (ListenerHub)null);
      });
      // Adding the button to the children list passed to the superclass makes it one of this
      // entry's child elements.
      this.children.add(this.button);
   }
}
