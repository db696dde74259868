/*
 * Holds a fixed threshold, a countable flag and a counter that starts at zero and only increases.
 * The float constructor marks the instance as countable, and the boolean constructor uses a
 * threshold of 0.05.
 */
package com.prisavo.client;

public class ThresholdCounter2 implements TagInterface {
  private final float threshold;
  private int counter;
  private final boolean countable;

  public ThresholdCounter2(float threshold) {
    this(true, threshold);
  }

  public ThresholdCounter2(boolean countable) {
    this(countable, 0.05F);
  }

  private ThresholdCounter2(boolean countable, float threshold) {
    this.countable = countable;
    this.threshold = threshold;
  }

  public void increment() {
    ++this.counter;
  }

  public int getCounter() {
    return this.counter;
  }

  public float getThreshold() {
    return this.threshold;
  }

  public boolean isCountable() {
    return this.countable;
  }
}
