/*
 * A button that steps through a list of audio input devices on each click and draws the chosen
 * device's name with a red underline. The index wraps to zero past the end, and current holds the
 * device picked by the last click, taking precedence over the index when rendering.
 */
package com.prisavo.client;

import java.awt.Color;
import java.util.List;

public final class CyclingButton extends ButtonWidget
{
  private AudioInputDevice current;
  private int index;
  private List values;
  
  public int getIndex() {
    return index;
  }
  
  public AudioInputDevice getCurrentValue() {
    // Returns null rather than throwing when the index is past the end, including for an empty
    // list.
    return (index >= values.size()) ? null : ((AudioInputDevice) values.get(index));
  }
  
  @Override
  public void renderButton(PoseStack poseStack, int offsetX, int offsetY, float pos) {
    if (!visible) {
      return;
    }
    String text = CombatBehaviors.decodeString("");
    TextRenderer font = Minecraft.getInstance().font;
    // Before the first click current is the constructor's value; only when that is null does the
    // text fall back to the indexed entry.
    if (current == null) {
      if (values.size() > 0 && getCurrentValue() != null) {
        text = getCurrentValue().getNameOrEmpty();
      }
    }
    else {
      text = current.getNameOrEmpty();
    }
    float textX = x + width / 2.0F - font.getStringWidth(text) / 2.0F;
    float textY = y + height / 2.0F;
    font.drawCenteredText(poseStack, text, textX, textY - 9.0F / 2.0F, Color.WHITE.getRGB());
    hovered = offsetX >= x && offsetY >= y && offsetX < x + width && offsetY < y + height;
    // The underline spans the full width when hovered and is inset by 10 pixels on each side
    // otherwise.
    DrawUtils.drawRect(x + (hovered ? 0 : 10), y + height - 2, x + width - (hovered ? 0 : 10), y + height, new Color(255, 14, 16));
  }
  
  @Override
  public void onClick(double mouseX, double mouseY) {
    super.onClick(mouseX, mouseY);
    // With three entries the index goes 0, 1, 2, 0; with an empty list it resets to 0 and current
    // becomes null.
    ++index;
    if (index >= values.size()) {
      index = 0;
    }
    current = getCurrentValue();
  }
  
  public CyclingButton(int x, int y, int width, int height, AudioInputDevice current, List values, WidgetVisitor onClick) {
    super(x, y, width, height, PlainTextComponent.EMPTY, onClick);
    index = 0;
    this.values = values;
    this.current = current;
  }
  
  public CyclingButton(double x, double y, double width, double height, AudioInputDevice current, List values, WidgetVisitor onPress) {
    this((int) x, (int) y, (int) width, (int) height, current, values, onPress);
  }
}
