/*
 * Tooltip for a title-screen button that shows the multiplayer-disabled message only while the
 * button is inactive. The text wraps at half the screen width minus 43, but never below 170, so a
 * width of 480 gives 197.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class MultiplayerDisabledNotice implements ButtonTooltip {
  public final TitleScreen owner;
  private final TranslatableComponent title;

  public MultiplayerDisabledNotice(TitleScreen screen) {
    this.owner = screen;
    this.title = new TranslatableComponent("title.multiplayer.disabled");
  }

  @Override
  public void render(ButtonWidget button, PoseStack stack, int mouseX, int mouseY) {
    if (!button.active) {
      this.owner.renderTooltip(stack, this.owner.minecraft.font.split(this.title, Math.max(this.owner.width / 2 - 43, 170)), mouseX, mouseY);
    }
  }

  @Override
  public void setListener(Consumer consumer) {
    consumer.accept(this.title);
  }
}
