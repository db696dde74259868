/*
 * Pairs a source vector with a block position and a compound tag in final fields set once by the
 * constructor.
 */
package com.prisavo.client;

public final class ResultHolder
{
  public final CompoundTag state;
  public final Vector3 source;
  public final BlockPos position;
  
  public ResultHolder(Vector3 source, BlockPos position, CompoundTag state) {
    super();
    this.source = source;
    this.position = position;
    this.state = state;
  }
}
