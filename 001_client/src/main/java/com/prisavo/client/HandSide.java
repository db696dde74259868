package com.prisavo.client;

public enum HandSide {
   LEFT(new TranslatableComponent("options.mainHand.left")),
   RIGHT(new TranslatableComponent("options.mainHand.right"));

   private final Component2 translation;

   private HandSide(Component2 translation) {
      this.translation = translation;
   }

   public Component2 getTranslation() {
      return this.translation;
   }

   public HandSide opposite() {
      return this == LEFT ? RIGHT : LEFT;
   }

   @Override
   public String toString() {
      return this.translation.getString();
   }
}
