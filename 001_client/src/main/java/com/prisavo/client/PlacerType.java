/*
 * Registers exactly three placer types under fixed names when the class loads, each wrapping the
 * codec for its placer; the private constructor is reached only through register, so no others can
 * be made here.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class PlacerType
{
  private final Codec codec;
  public static final PlacerType SIMPLE_BLOCK_PLACER;
  public static final PlacerType DOUBLE_PLANT_PLACER;
  public static final PlacerType COLUMN_PLACER;
  
  private PlacerType(Codec codec) {
    super();
    this.codec = codec;
  }
  
  static {
    SIMPLE_BLOCK_PLACER = register("simple_block_placer", SimpleFeatureSingleton.CODEC);
    DOUBLE_PLANT_PLACER = register("double_plant_placer", SimpleFeature.CODEC);
    COLUMN_PLACER = register("column_placer", ColumnPlacer.CODEC);
  }
  
  private static PlacerType register(String name, Codec codec) {
    return (PlacerType) Registries.register(Registries.PLACER_TYPE, name, new PlacerType(codec));
  }
  
  public Codec getCodec() {
    return codec;
  }
}
