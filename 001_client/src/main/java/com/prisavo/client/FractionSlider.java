/*
 * Slider that maps its 0 to 1 position onto an integer between min and max and stores it in the
 * settings screen's worldType. The label shows OFF for 0 and the number otherwise. onClick and
 * onRelease are overridden with empty bodies.
 */
package com.prisavo.client;

public final class FractionSlider extends SliderButton {
   
   private final double minValue;
   private final double maxValue;
   
   
   public FractionSlider(ProfileSettingsScreen options, int x, int y, int width, int initialValue, float min, float max) {
      super(x, y, width, 20, PlainTextComponent.EMPTY, 0.0D);
      this.options = options;
      this.minValue = min;
      this.maxValue = max;
      // Normalises the start value after clamping it into range. Example: with min 0, max 32 and
      // initialValue 8, the position is 8 / 32 = 0.25.
      this.value = (MathUtils.clampFloat(initialValue, min, max) - min) / (max - min);
      this.updateMessage();
   }

   @Override
   public void applyValue() {
      if (this.options.levelSizeSlider.active) {
         // Example: position 0.25 between 0 and 32 gives 8.0, which truncates to 8. The value is
         // written only while the screen's levelSizeSlider is active.
         this.options.worldType =  (int)MathUtils.lerp(MathUtils.clampDouble(this.value, 0.0D, 1.0D), this.minValue, this.maxValue);
      }

   }

   @Override
   public void updateMessage() {
      this.setMessage(ComponentFactory.labelWithValue( ProfileSettingsScreen.subtitleText,   this.options.worldType == 0 ? ComponentFactory.OFF : new PlainTextComponent(String.valueOf(this.options.worldType))));
   }

   @Override
   public void onClick(double mouseX, double mouseY) {
   }

   @Override
   public void onRelease(double mouseX, double mouseY) {
   }
   
   public final ProfileSettingsScreen options;
}
