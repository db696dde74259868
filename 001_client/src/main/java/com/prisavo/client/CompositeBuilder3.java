/*
 * Collects the built results of other builders and, on build, wraps them as an array in an
 * AllOfEntry along with the array from childrenArray. Parts can be given to the constructor or
 * appended later through joinWith.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class CompositeBuilder3 extends AbstractBuilder {
  private final List entries = Lists.newArrayList();

  @Override
  public CompositeBuilder3 self() {
    return this;
  }

  @Override
  public ConditionGroup build() {
    return new AllOfEntry((ConditionGroup[]) this.entries.toArray(new ConditionGroup[0]), this.childrenArray());
  }

  @Override
  public CompositeBuilder3 joinWith(AbstractBuilder other) {
    this.entries.add(other.build());
    return this;
  }
  public CompositeBuilder3 (AbstractBuilder... parts) {
    AbstractBuilder[] array = parts;
    int length = parts.length;

    for(int i = 0; i < length; ++i) {
      AbstractBuilder part = array[i];
      this.entries.add(part.build());
    }

  }
}
