/*
 * Picks one of five fixed indices from noise sampled at x and z scaled by 1/8; for example 0.3
 * gives 45 and -0.3 gives 46.
 */
package com.prisavo.client;

public enum MesaBiomeSelector implements CallbackSource
{
  INSTANCE;
  
  @Override
  public int computeIndex(IndexedProvider mapMap, int x, int z) {
    double noise;
    if ((noise = mapMap.createSupplier().noise3D(x / 8.0, z / 8.0, 0.0)) > 0.4) {
      return 44;
    }
    if (noise > 0.2) {
      return 45;
    }
    if (noise < -0.4) {
      return 10;
    }
    if (noise < -0.2) {
      return 46;
    }
    return 0;
  }
}
