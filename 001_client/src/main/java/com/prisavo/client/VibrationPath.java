package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A vibration on its way from the block it started at to its target, and the ticks it takes to
 * arrive. Targets go on the wire and into JSON as block positions.
 */
public final class VibrationPath
{
   public static final Codec CODEC = RecordCodecBuilder.<VibrationPath>create((instance) -> instance.group(
           BlockPos.CODEC.fieldOf("origin").forGetter(VibrationPath::getOrigin),
           OptionalPosHolder.CODEC39.fieldOf("destination").forGetter((path) -> (OptionalPosHolder) path.getDestination()),
           Codec.INT.fieldOf("arrival_in_ticks").forGetter(VibrationPath::getArrivalTicks)
   ).apply(instance, VibrationPath::new));
   private final BlockPos origin;
   private final TypedEntry destination;
   private final int arrivalTicks;

   public VibrationPath(BlockPos origin, TypedEntry destination, int arrivalTicks)
   {
      this.origin = origin;
      this.destination = destination;
      this.arrivalTicks = arrivalTicks;
   }

   public static VibrationPath read(ExtendedByteBuf buf)
   {
      BlockPos origin = buf.readBlockPos();
      TypedEntry destination = PositionSourceType.BLOCK.readData(buf);
      int arrivalTicks = buf.readVarInt();
      return new VibrationPath(origin, destination, arrivalTicks);
   }

   public void write(ExtendedByteBuf buf)
   {
      buf.writeBlockPos(this.origin);
      PositionSourceType.BLOCK.writeData(buf, this.destination);
      buf.writeVarInt(this.arrivalTicks);
   }

   public BlockPos getOrigin()
   {
      return this.origin;
   }

   public TypedEntry getDestination()
   {
      return this.destination;
   }

   public int getArrivalTicks()
   {
      return this.arrivalTicks;
   }
}
