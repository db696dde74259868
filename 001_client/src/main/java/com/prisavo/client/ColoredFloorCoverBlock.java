/*
 * A floor cover block that also keeps a dye color, which is set at construction and can only be
 * read afterwards.
 */
package com.prisavo.client;

public final class ColoredFloorCoverBlock extends FloorCoverBlock {
   private final DyeColor color;

   public DyeColor getColor() {
      return this.color;
   }

   public ColoredFloorCoverBlock(DyeColor color, BlockBehaviour properties) {
      super(properties);
      this.color = color;
   }
}
