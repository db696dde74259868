/*
 * Network message for a particle effect: the id of the payload's registered particle type, a flag,
 * a position, yaw, speed values, a count and the payload itself. The buffer constructor and
 * addListener handle the fields in the same order, with the type id first and the payload last,
 * because decoding the payload needs the type. removeListener passes the message on to a visitor.
 */
package com.prisavo.client;

public final class EntityMovePacket implements Listenable {
   private final float maxSpeed;
   private final float minSpeed;
   private final int count;
   private final boolean flag;
   private final float speed;
   private final Source payload;
   private final double x;
   private final double z;
   private final float yaw;
   private final double y;

   public float getMaxSpeed() {
	  return this.maxSpeed;
   }

   public double getX() {
      return this.x;
   }

   public int getCount() {
	  return this.count;
   }

   @Override
   public void addListener(ExtendedByteBuf pBuffer) {
	  // The type id comes from the payload itself and must come first, since the reader picks the
	  // deserializer by that id.
	  pBuffer.writeInt(Registries.PARTICLE_TYPE.getId(this.payload.getWorld()));
	  pBuffer.writeBoolean(this.flag);
      pBuffer.writeDouble(this.x);
      pBuffer.writeDouble(this.y);
      pBuffer.writeDouble(this.z);
      pBuffer.writeFloat(this.yaw);
      pBuffer.writeFloat(this.speed);
      pBuffer.writeFloat(this.maxSpeed);
      pBuffer.writeFloat(this.minSpeed);
      pBuffer.writeInt(this.count);
      // Payload-specific data goes last, after all the fixed fields.
      this.payload.setOwner(pBuffer);
   }

   public float getMinSpeed() {
	  return this.minSpeed;
   }

   public boolean isFlag() {
      return this.flag;
   }

   public EntityMovePacket(Source pPayload, boolean flag, double pX, double pY, double pZ, float pYaw, float pSpeed, float pMinSpeed, float pMaxSpeed, int pCount) {
	  this.payload = pPayload;
	  this.flag = flag;
      this.x = pX;
      this.y = pY;
      this.z = pZ;
      this.yaw = pYaw;
      this.speed = pSpeed;
      this.maxSpeed = pMinSpeed;
      this.minSpeed = pMaxSpeed;
      this.count = pCount;
   }

   public double getY() {
      return this.y;
   }

   public EntityMovePacket(ExtendedByteBuf pBuffer) {
	  ParticleType type;
      // An unknown id falls back to ParticleTypes.DEFAULT instead of failing, and the payload is
      // then parsed with that type's deserializer.
      if ((type = (ParticleType) Registries.PARTICLE_TYPE.byId(pBuffer.readInt())) == null) {
         type = ParticleTypes.DEFAULT;
      }

	  this.flag = pBuffer.readBoolean();
      this.x = pBuffer.readDouble();
      this.y = pBuffer.readDouble();
      this.z = pBuffer.readDouble();
      this.yaw = pBuffer.readFloat();
      this.speed = pBuffer.readFloat();
      this.maxSpeed = pBuffer.readFloat();
      this.minSpeed = pBuffer.readFloat();
      this.count = pBuffer.readInt();
      // Read last, matching the write order, with the resolved type's deserializer.
      this.payload = this.readPayload(pBuffer, type);
   }

   public float getYaw() {
	  return this.yaw;
   }

   private Source readPayload(ExtendedByteBuf pBuffer, ParticleType entityTypeIn) {
      return entityTypeIn.getDeserializer().parseContext(entityTypeIn, pBuffer);
   }

   public double getZ() {
      return this.z;
   }

   @Override
   public void removeListener(ScreenHost pHandler) {
      // The handler must be an EntityTypeVisitor; any other ScreenHost throws ClassCastException.
      this.visit((EntityTypeVisitor)pHandler);
   }

   public float getSpeed() {
	  return this.speed;
   }

   public void visit(EntityTypeVisitor pVisitor) {
	  pVisitor.visit(this);
   }

   public Source getPayload() {
      return this.payload;
   }
}
