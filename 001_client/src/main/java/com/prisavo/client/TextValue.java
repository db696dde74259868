/*
 * Wraps one string as a Textual whose toString returns exactly that string.
 */
package com.prisavo.client;

public final class TextValue implements Textual {

  public final String value;

  @Override
  public String toString() {
    return this.value;
  }

  public TextValue(String string) {
    this.value = string;
  }
}
