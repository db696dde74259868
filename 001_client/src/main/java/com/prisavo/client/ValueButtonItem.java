/*
 * Option shown as a button: each click steps its value forward by one, relabels the button from
 * the options' display text and saves the options at once.
 */
package com.prisavo.client;

public final class ValueButtonItem extends Option {
   public void handleClick(ButtonWidget ButtonWidget, GameOptions GameOptions) {
      GameOptions.cycle(this, 1);
      ButtonWidget.setMessage(GameOptions.getDisplayText(this));
      GameOptions.save();
   }

   public TextNode getValue(GameOptions GameOptions) {
      return GameOptions.getDisplayText(this);
   }

   public ValueButtonItem(String id) {
      super(id);
   }

   @Override
   public AbstractButtonWidget createWidget(GameOptions GameOptions, int dimensions, int y, int width) {
      // The button is 20 pixels high, placed at (dimensions, y) with the given width.
      return new LabelledSlot(dimensions, y, width, 20, this, this.getValue(GameOptions), (button) -> {
         this.handleClick(button, GameOptions);
      });
   }
}
