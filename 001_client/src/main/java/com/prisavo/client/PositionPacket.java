package com.prisavo.client;

/**
 * Message describing an experience orb: its entity id, position and value. It is built from the
 * orb on one side and read from a buffer on the other, and addListener writes the fields in the
 * order the buffer constructor reads them.
 */
public final class PositionPacket implements Listenable {
   private final int id;
   private final int duration;
   private final double z;
   private final double x;
   private final double y;

   public double getY() {
      return this.y;
   }

   public PositionPacket(ExperienceOrb pExperienceOrb) {
	  this.id = pExperienceOrb.getId();
      this.x = pExperienceOrb.getX();
      this.y = pExperienceOrb.getY();
      this.z = pExperienceOrb.getZ();
      // The orb's value is stored in the duration field.
      this.duration = pExperienceOrb.getValue();
   }

   public int getId() {
      return this.id;
   }

   public PositionPacket(ExtendedByteBuf pBuffer) {
	  // The id is a variable-length int while the coordinates are full doubles, matching
	  // addListener.
	  this.id = pBuffer.readVarInt();
      this.x = pBuffer.readDouble();
      this.y = pBuffer.readDouble();
      this.z = pBuffer.readDouble();
      // The value travels as a short and is read back as a signed 16-bit number.
      this.duration = pBuffer.readShort();
   }

   @Override
   public void addListener(ExtendedByteBuf pBuffer) {
	  pBuffer.writeVarInt(this.id);
      pBuffer.writeDouble(this.x);
      pBuffer.writeDouble(this.y);
      pBuffer.writeDouble(this.z);
      pBuffer.writeShort(this.duration);
   }

   @Override
   public void removeListener(ScreenHost pHandler) {
	  this.visit((EntityTypeVisitor)pHandler);
   }

   public int getDuration() {
	  return this.duration;
   }

   public void visit(EntityTypeVisitor pVisitor) {
	  pVisitor.visit(this);
   }

   public double getX() {
      return this.x;
   }

   public double getZ() {
      return this.z;
   }
}
