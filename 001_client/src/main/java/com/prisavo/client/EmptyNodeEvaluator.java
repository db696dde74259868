/*
 * A PathfindingCache that does nothing: tryUpdate returns false for every direction pair, and
 * setReachable throws UnsupportedOperationException.
 */
package com.prisavo.client;

import java.util.BitSet;

public final class EmptyNodeEvaluator extends PathfindingCache {
  @Override
  public boolean tryUpdate(Direction3 from, Direction3 to) {
    return false;
  }

  @Override
  public void setReachable(BlockRenderType renderType, BitSet bits) {
    throw new UnsupportedOperationException();
  }
}
