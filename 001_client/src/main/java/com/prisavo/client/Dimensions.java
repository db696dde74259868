package com.prisavo.client;

/**
 * A widget's width and height in scaled GUI pixels. Both may be changed in place.
 */
public class Dimensions {
   public int width;
   public int height;

   public Dimensions() {
   }

   public Dimensions(int width, int height) {
      this.width = width;
      this.height = height;
   }

   /**
    * The whole scaled window, the largest size a widget may take.
    */
   public static Dimensions fromScreen() {
      Window window = Minecraft.getInstance().getWindow();
      return new Dimensions(window.getGuiScaledWidth(), window.getGuiScaledHeight());
   }

   public int getHeight() {
      return this.height;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public void setWidth(int width) {
      this.width = width;
   }
}
