/*
 * Fixed-size int store for IntContainer: every value starts at zero, and indices outside 0 to
 * size-1 throw ArrayIndexOutOfBoundsException.
 */
package com.prisavo.client;

public final class IntArrayStorage implements IntContainer {
  private final int[] data;

  public IntArrayStorage(int size) {
    this.data = new int[size];
  }

  @Override
  public int get(int id) {
    return this.data[id];
  }

  @Override
  public void set(int id, int value) {
    this.data[id] = value;
  }

  @Override
  public int size() {
    return this.data.length;
  }
}
