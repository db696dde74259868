/*
 * Two signs, each mapped by getValue to 1 or -1.
 */
package com.prisavo.client;

public enum Sign
{
  POSITIVE(1), 
  NEGATIVE(-1);
  
  private final int value;
  
  private Sign(int value) {
    this.value = value;
  }
  
  public int getValue() {
    return value;
  }
}
