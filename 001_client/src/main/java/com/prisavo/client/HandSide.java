/*
 * The two hands, each carrying a translatable label. opposite swaps LEFT and RIGHT.
 */
package com.prisavo.client;

public enum HandSide {
   LEFT(new TranslatableComponent("options.mainHand.left")),
   RIGHT(new TranslatableComponent("options.mainHand.right"));

   private final TextNode translation;

   private HandSide(TextNode translation) {
      this.translation = translation;
   }

   public TextNode getTranslation() {
      return this.translation;
   }

   public HandSide opposite() {
      return this == LEFT ? RIGHT : LEFT;
   }

   @Override
   public String toString() {
      // Returns the translated text rather than the constant name, so use name() where a stable
      // identifier is needed.
      return this.translation.getString();
   }
}
