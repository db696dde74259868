/*
 * Holds everything needed to spawn an entity and writes it to, or reads it from, an
 * ExtendedByteBuf in one fixed field order. Rotations are scaled from degrees to 256ths of a turn.
 * Velocity components are clamped to ±3.9 and stored as ints in units of 1/8000, and the velocity
 * getters undo that scale.
 */
package com.prisavo.client;

import java.util.UUID;

public final class EntitySpawnData implements Listenable {
   private final int velY;
   private final UUID uuid;
   private final double posX;
   private final int id;
   private final int encodedPitch;
   private final int velX;
   private final double posY;
   private final int velZ;
   private final double posZ;
   private final int extraData;
   private final EntityType type;
   /**
    * Largest velocity magnitude kept; any component beyond ±3.9 is clamped before scaling.
    */
   public static final double MAX_VELOCITY = 3.9D;
   /**
    * Each velocity component is multiplied by this and truncated to int; the getters divide by it.
    */
   public static final double VELOCITY_SCALE = 8000.0D;
   private final int encodedYaw;

   /**
    * Takes the position from the given BlockPos and the type from the argument, not from the
    * entity itself.
    */
   public EntitySpawnData(Entity entity, EntityType type, int extraData, BlockPos pos) {
      this(entity.getId(), entity.getUuid(), pos.getX(), pos.getY(), pos.getZ(), entity.getYRot(), entity.getXRot(), type, extraData, entity.getDeltaMovement());
   }

   /**
    * Defaults extraData to 0.
    */
   public EntitySpawnData(Entity entity) {
      this(entity, 0);
   }

   public double getVelY() {
      return (double)this.velY / 8000.0D;
   }

   public double getPosY() {
      return this.posY;
   }

   public EntitySpawnData(int id, UUID uuid, double x, double y, double z, float yRot, float xRot, EntityType type, int extraData, Vector3 velocity) {
      super();
      this.id = id;
      this.uuid = uuid;
      this.posX = x;
      this.posY = y;
      this.posZ = z;
      // Floors after scaling: yRot 90 gives floor(90 * 256 / 360) = 64, and -90 gives -64.
      this.encodedYaw = MathUtils.floorFloatToInt(yRot * 256.0F / 360.0F);
      this.encodedPitch = MathUtils.floorFloatToInt(xRot * 256.0F / 360.0F);
      this.type = type;
      this.extraData = extraData;
      // The clamp keeps the scaled value within ±31200, which fits the short it is written as. A
      // velocity.x of 0.5 stores 4000, and getVelX returns 4000 / 8000 = 0.5; casting truncates
      // toward zero.
      this.velX = (int)(MathUtils.clampDouble(velocity.x, -3.9D, 3.9D) * 8000.0D);
      this.velY = (int)(MathUtils.clampDouble(velocity.y, -3.9D, 3.9D) * 8000.0D);
      this.velZ = (int)(MathUtils.clampDouble(velocity.z, -3.9D, 3.9D) * 8000.0D);
   }

   public int getPitch() {
      return this.encodedPitch;
   }

   public double getVelZ() {
      return (double)this.velZ / 8000.0D;
   }

   public void dispatch(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   public double getPosX() {
      return this.posX;
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      // This order must match the ExtendedByteBuf constructor field for field. The type travels as
      // its numeric registry id.
      buf.writeVarInt(this.id);
      buf.writeUuid(this.uuid);
      buf.writeVarInt(Registries.ENTITY_TYPE.getId(this.type));
      buf.writeDouble(this.posX);
      buf.writeDouble(this.posY);
      buf.writeDouble(this.posZ);
      buf.writeByte(this.encodedYaw);
      buf.writeByte(this.encodedPitch);
      buf.writeInt(this.extraData);
      buf.writeShort(this.velX);
      buf.writeShort(this.velY);
      buf.writeShort(this.velZ);
   }

   public EntityType getType() {
      return this.type;
   }

   public double getVelX() {
      return (double)this.velX / 8000.0D;
   }

   /**
    * Uses the entity's own position and type.
    */
   public EntitySpawnData(Entity entity, int extraData) {
      this(entity.getId(), entity.getUuid(), entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot(), entity.getType(), extraData, entity.getDeltaMovement());
   }

   public UUID getUuid() {
      return this.uuid;
   }

   public double getPosZ() {
      return this.posZ;
   }

   public int getExtraData() {
      return this.extraData;
   }

   @Override
   public void removeListener(ScreenHost host) {
      // Casts the host, so a host that is not an EntityTypeVisitor throws ClassCastException.
      this.dispatch((EntityTypeVisitor)host);
   }

   public int getId() {
      return this.id;
   }

   public EntitySpawnData(ExtendedByteBuf buf) {
      super();
      this.id = buf.readVarInt();
      this.uuid = buf.readUuid();
      this.type = (EntityType) Registries.ENTITY_TYPE.byId(buf.readVarInt());
      this.posX = buf.readDouble();
      this.posY = buf.readDouble();
      this.posZ = buf.readDouble();
      this.encodedYaw = buf.readByte();
      this.encodedPitch = buf.readByte();
      this.extraData = buf.readInt();
      this.velX = buf.readShort();
      this.velY = buf.readShort();
      this.velZ = buf.readShort();
   }

   public int getYaw() {
      return this.encodedYaw;
   }
}
