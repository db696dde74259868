/*
 * Wraps a fixed string as a FurnaceFlags value, and toString returns that string.
 */
package com.prisavo.client;

public final class LiteralText implements FurnaceFlags {
  public final String text;

  public LiteralText(String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return this.text;
  }
}
