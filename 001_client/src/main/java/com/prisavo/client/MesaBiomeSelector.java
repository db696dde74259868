package com.prisavo.client;

public enum MesaBiomeSelector implements CallbackSource
{
  INSTANCE;
  
  @Override
  public int selectBiomeId(IndexedProvider mapMap, int x, int z) {
    double noise;
    if ((noise = mapMap.createSupplier().sampleNoise(x / 8.0, z / 8.0, 0.0)) > 0.4) {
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
