/*
 * Full-screen notice that shows a title and a message centered at heights 90 and 110 over a
 * gradient, with one cancel button that closes it. Escape does not close it.
 */
package com.prisavo.client;

public final class MessageScreen extends Screen2 {

   private final TextNode message;

   public MessageScreen(TextNode title, TextNode message) {
      super(title);
      this.message = message;
   }

   @Override
   public void init() {
      super.init();
      // Setting a null screen closes this one.
      this.addButton(new ButtonWidget(this.width / 2 - 100, 140, 200, 20, ComponentFactory.CANCEL_BUTTON_TEXT, (button) -> this.minecraft.setScreen((Screen2)null)));
   }

   @Override
   public boolean shouldCloseOnEsc() {
      return false;
   }

   @Override
   public void draw(PoseStack matrices, int mouseX, int mouseY, float delta) {
      this.fillGradientAtOffset(matrices, 0, 0, this.width, this.height, -12574688, -11530224);
      this.drawCenteredComponent(matrices, this.font, this.title, this.width / 2, 90, 16777215);
      this.drawCenteredComponent(matrices, this.font, this.message, this.width / 2, 110, 16777215);
      super.draw(matrices, mouseX, mouseY, delta);
   }

}
