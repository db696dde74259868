package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Locale;

/**
 * The options of a vibration particle: the path it follows.
 */
public final class VibrationInfo implements Source
{
   public static final Codec CODEC = VibrationPath.CODEC.fieldOf("vibration").xmap((path) -> new VibrationInfo((VibrationPath) path), (info) -> ((VibrationInfo) info).getVibration()).codec();
   private final VibrationPath vibration;

   public VibrationInfo(VibrationPath vibration)
   {
      this.vibration = vibration;
   }

   public VibrationPath getVibration()
   {
      return this.vibration;
   }

   @Override
   public ParticleType getWorld()
   {
      return ParticleTypes.VIBRATION;
   }

   @Override
   public void setOwner(ExtendedByteBuf buffer)
   {
      this.vibration.write(buffer);
   }

   /**
    * The type's name, then origin, destination and arrival ticks, in the order the command reads
    * them.
    */
   @Override
   public String getName()
   {
      BlockPos origin = this.vibration.getOrigin();
      BlockPos destination = ((OptionalPosHolder) this.vibration.getDestination()).pos.orElse(origin);
      return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %d", Registries.PARTICLE_TYPE.getKey(this.getWorld()), (double) origin.getX(), (double) origin.getY(), (double) origin.getZ(), (double) destination.getX(), (double) destination.getY(), (double) destination.getZ(), this.vibration.getArrivalTicks());
   }
}
