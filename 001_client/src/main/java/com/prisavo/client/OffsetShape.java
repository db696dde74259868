/*
 * Holds an origin, a thickness, a list of block positions and three float weights, and moves them
 * through a buffer. Each position is sent as signed byte offsets from the floored origin, and the
 * reader adds those offsets back onto its own floored origin. The write order is origin,
 * thickness, offsets, then weights, and the buffer constructor must read in exactly that order.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class OffsetShape implements Listenable
{
   private final List offsets;
   private final double baseY;
   private final float thickness;
   private final double baseX;
   private final float weightA;
   private final float weightB;
   private final double baseZ;
   private final float weightC;

   @Override
   public void addListener(ExtendedByteBuf buffer) {
      // The double origin is narrowed to float on the wire, so a reader gets float precision
      // rather than the sender's exact doubles.
      buffer.writeFloat((float)this.baseX);
      buffer.writeFloat((float)this.baseY);
      buffer.writeFloat((float)this.baseZ);
      buffer.writeFloat(this.thickness);
      // The floored origin is the base for each offset. For example, baseX 10.7 floors to 10.
      int originX = MathUtils.floorToInt(this.baseX);
      int originY = MathUtils.floorToInt(this.baseY);
      int originZ = MathUtils.floorToInt(this.baseZ);
      buffer.writeCollection(this.offsets, (BiConsumer<ExtendedByteBuf, BlockPos>)(target, pos) -> {
         int y = originY;
         int z = originZ;
         // Each difference is written as one byte and read back as a signed byte, so only offsets
         // from -128 to 127 survive the round trip. For example, with origin x 10 and pos x 13,
         // the writer sends 3 and the reader rebuilds 13.
         int x = pos.getX() - originX;
         y = pos.getY() - y;
         z = pos.getZ() - z;
         target.writeByte(x);
         target.writeByte(y);
         target.writeByte(z);
      });
      buffer.writeFloat(this.weightA);
      buffer.writeFloat(this.weightB);
      buffer.writeFloat(this.weightC);
   }

   public void acceptVisitor(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   public OffsetShape(double x, double y, double z, float thickness, List offsets, @Nullable Vector3 weights)
   {
      this.baseX = x;
      this.baseY = y;
      this.baseZ = z;
      this.thickness = thickness;
      // This copies the caller's list, so later changes to that list do not reach this shape.
      this.offsets = Lists.newArrayList(offsets);
      // If weights is null, all three weights default to 0.
      if (weights != null)
      {
         this.weightA = (float)weights.x;
         this.weightB = (float)weights.y;
         this.weightC = (float)weights.z;
      }
      else
      {
         this.weightA = 0.0F;
         this.weightB = 0.0F;
         this.weightC = 0.0F;
      }
   }

   public float getThickness()
   {
      return this.thickness;
   }

   public float getWeightA()
   {
      return this.weightA;
   }

   public OffsetShape(ExtendedByteBuf buffer)
   {
      this.baseX = buffer.readFloat();
      this.baseY = buffer.readFloat();
      this.baseZ = buffer.readFloat();
      this.thickness = buffer.readFloat();
      // The origin read back is floored the same way the writer did, so each offset resolves
      // against the same base.
      int originX = MathUtils.floorToInt(this.baseX);
      int originY = MathUtils.floorToInt(this.baseY);
      int originZ = MathUtils.floorToInt(this.baseZ);
      this.offsets = buffer.readList((Function<ExtendedByteBuf, BlockPos>)(reader) -> {
         int y = originY;
         int z = originZ;
         int x = (int)reader.readByte() + originX;
         y = (int)reader.readByte() + y;
         z = (int)reader.readByte() + z;
         return new BlockPos(x, y, z);
      });
      this.weightA = buffer.readFloat();
      this.weightB = buffer.readFloat();
      this.weightC = buffer.readFloat();
   }

   public double getY()
   {
      return this.baseY;
   }

   public double getZ()
   {
      return this.baseZ;
   }

   public float getWeightB()
   {
      return this.weightB;
   }

   public double getX()
   {
      return this.baseX;
   }

   @Override
   public void removeListener(ScreenHost listener) {
      // A listener that is not an EntityTypeVisitor throws ClassCastException here.
      acceptVisitor((EntityTypeVisitor) listener);
   }

   public float getWeightC()
   {
      return this.weightC;
   }

   /**
    * Returns the internal list itself rather than a copy.
    */
   public List getOffsets()
   {
      return this.offsets;
   }
}
