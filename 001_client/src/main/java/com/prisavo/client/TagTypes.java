/*
 * Holds eleven BlockRenderType constants, each fetched once from a BlockRenderType factory when
 * this class initializes. The field names are labels only. Each value is just what its getter
 * returns.
 */
package com.prisavo.client;

public final class TagTypes {
   /**
    * The fields are evaluated in declaration order on the first access to any of them.
    */
   public static final BlockRenderType BOOL_TAG = BlockRenderType.getLightning();
   public static final BlockRenderType BYTE_TAG = BlockRenderType.getTranslucent();
   public static final BlockRenderType SHORT_TAG = BlockRenderType.getTranslucentNoCrumbling();
   public static final BlockRenderType INT_TAG = BlockRenderType.getCutoutMipped();
   public static final BlockRenderType LONG_TAG = BlockRenderType.getEntityGlint();
   public static final BlockRenderType FLOAT_TAG = BlockRenderType.getGlint();
   public static final BlockRenderType DOUBLE_TAG = BlockRenderType.getLeash();
   public static final BlockRenderType END_TAG = BlockRenderType.getWaterMask();
   public static final BlockRenderType STRING_TAG = BlockRenderType.getLines();
   public static final BlockRenderType CHAR_TAG = BlockRenderType.getCutout();
   public static final BlockRenderType LIST_TAG = BlockRenderType.getSolid();
}
