/*
 * Builds a loot function that is given the block and a set of its properties; build hands those
 * plus the inherited conditions to BlockStateTagFunction.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;

public final class BlockStateBuilder extends LootFunctionBuilder
{
  private final Set properties;
  private final CustomBlock block;
  
  @Override
  public BlockStateBuilder self() {
    return this;
  }
  
  /**
   * Throws IllegalStateException unless the block's state definition lists the property; the set
   * drops repeats, so adding one twice is harmless.
   */
  public BlockStateBuilder withProperty(Property2 property) {
    if (!block.getStateDefinition().getPropertyNames().contains(property)) {
      throw new IllegalStateException("Property " + property + " is not present on block " + block);
    }
    properties.add(property);
    return this;
  }
  
  /**
   * The loot tables' name for withProperty.
   */
  public BlockStateBuilder copyProperty(Property2 property) {
    return this.withProperty(property);
  }
  
  public BlockStateBuilder(CustomBlock block) {
    super();
    properties = Sets.newHashSet();
    this.block = block;
  }
  
  @Override
  public ResultConsumerFunction build() {
    return new BlockStateTagFunction(getConditions(), block, properties);
  }
}
