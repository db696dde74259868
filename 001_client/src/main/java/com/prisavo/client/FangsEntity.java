/*
 * Client particle that draws a whole entity sliding from the entity's own position toward a caster
 * and then removes itself. tick counts warmupTicks and removes the particle when the count reaches
 * 3. render interpolates between target and caster by the squared fraction of that span, hands the
 * entity to the EntityRenderDispatcher held in the level field, and flushes the buffer source
 * right away.
 */
package com.prisavo.client;

public final class FangsEntity extends Particle {
   private static final int WARMUP_TICKS = 3;
   private final Entity target;
   private final Entity caster;
   private int warmupTicks;
   private final EntityRenderDispatcher level;
   private final SpriteCacheRegistry owner;

   @Override
   public void tick() {
      ++this.warmupTicks;
      if (this.warmupTicks == 3) {
         this.remove();
      }

   }

   public FangsEntity(EntityRenderDispatcher level, SpriteCacheRegistry spriteCacheRegistry, ClientLevel level2, Entity target, Entity caster) {
      this(level, spriteCacheRegistry, level2, target, caster, target.getDeltaMovement());
   }

   private FangsEntity(EntityRenderDispatcher level, SpriteCacheRegistry spriteCacheRegistry, ClientLevel level2, Entity target, Entity caster, Vector3 pDeltaMovement) {
      super(level2, target.getX(), target.getY(), target.getZ(), pDeltaMovement.x, pDeltaMovement.y, pDeltaMovement.z);
      this.owner = spriteCacheRegistry;
      this.target = this.resolveTarget(target);
      this.caster = caster;
      this.level = level;
   }

   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.CUSTOM;
   }

   @Override
   public void render(BufferBuilder pBuffer, EntityCamera pRenderInfo, float pPartialTicks) {
      LabelState state = null;
      // With OptiFine loaded, the DebugLabels state is saved and pointed at the target for this
      // draw, then cleared and restored after the flush.
      if (ClientState.isOptiFineLoaded()) {
         state = DebugLabels.currentState;
         DebugLabels.setEntity(this.target);
      }
      // Squaring makes the motion start slowly: at warmupTicks 1 with partial 0.5, (1.5 / 3)
      // squared is 0.25, a quarter of the way from the target toward the caster.
      float f = ((float)this.warmupTicks + pPartialTicks) / (float)WARMUP_TICKS;
      f *= f;
      double testX = MathUtils.lerp(pPartialTicks, this.caster.xo, this.caster.getX());
      // The caster end sits 0.5 above the caster's interpolated feet.
      double y = MathUtils.lerp(pPartialTicks, caster.yo, this.caster.getY()) + 0.5D;
      double z = MathUtils.lerp(pPartialTicks, this.caster.zo, this.caster.getZ());
      double x = MathUtils.lerp(f, this.target.getX(), testX);
      double y2 = MathUtils.lerp(f, this.target.getY(), y);
      double z2 = MathUtils.lerp(f, this.target.getZ(), z);
      RenderBufferManager multibuffersource$buffersource = this.owner.getBlockCache();
      Vector3 vec3 = pRenderInfo.getPosition();
      this.level.renderEntity(this.target, x - vec3.getX(), y2 - vec3.getY(), z2 - vec3.getZ(), this.target.getYaw(), pPartialTicks, new PoseStack(), multibuffersource$buffersource, this.level.getPackedLight(this.target, pPartialTicks));
      multibuffersource$buffersource.flushAll();
      if (ClientState.isOptiFineLoaded()) {
         DebugLabels.clearEntity(null);
         DebugLabels.restoreState(state);
      }

   }

   /**
    * An ItemEntity is replaced by whatever its copy() returns, and every other entity is drawn as
    * given.
    */
   private Entity resolveTarget(Entity pTarget) {
      if (!(pTarget instanceof ItemEntity)) {
         return pTarget;
      } else {
         return ((ItemEntity)pTarget).copy();
      }
   }
}
