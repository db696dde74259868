/*
 * Small particle showing a random patch of a block's sprite, tinted by the block's colour and lit
 * from an anchor block when its own light value is 0.
 */
package com.prisavo.client;

public final class OrbEntity2 extends SpriteParticle2 {
   private final BlockPos anchor;

   @Override
   public float getMinU() {
      // randomU lies in [0, 3), so u spans a window a quarter of the 16-unit sprite wide; randomU
      // 1.5 gives 6 to 10.
      return this.sprite.getU((this.randomU + 1.0F) / 4.0F * 16.0F);
   }

   @Override
   public int getLightColor(float partialTick) {
      int i = super.getLightColor(partialTick);
      // Falls back to the anchor's light only when that position is loaded.
      if (i == 0 && this.level.isPosLoaded(this.anchor)) {
         i = LevelRenderer.getLightColor(this.level, this.anchor);
      }

      return i;
   }

   @Override
   public float getMaxV() {
      return this.sprite.getV(this.randomV / 4.0F * 16.0F);
   }

   @Override
   public float getMinV() {
      return this.sprite.getV((this.randomV + 1.0F) / 4.0F * 16.0F);
   }

   @Override
   public float getMaxU() {
      return this.sprite.getU(this.randomU / 4.0F * 16.0F);
   }

   @Override
   public ParticleRenderType getRenderType() {
      return ParticleRenderType.TERRAIN_SHEET;
   }

   public OrbEntity2(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, BlockState blockstate) {
      // Anchors at the block position built from the given coordinates.
      this(level, x, y, z, xSpeed, ySpeed, zSpeed, blockstate, new BlockPos(x, y, z));
   }

   public OrbEntity2(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, BlockState blockstate, BlockPos blockpos) {
      super(level, x, y, z, xSpeed, ySpeed, zSpeed);
      this.anchor = blockpos;
      this.setSprite(Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().getResult(blockstate));
      this.alpha = 1.0F;
      this.rCol = 0.6F;
      this.gCol = 0.6F;
      this.bCol = 0.6F;
      if (!blockstate.isBehaviour(Blocks.GRASS_BLOCK)) {
         // The returned int is read as packed RGB scaling the 0.6 grey; 0xFF8040 gives about 0.6,
         // 0.30 and 0.15. Grass blocks skip this and stay plain grey.
         int i = Minecraft.getInstance().getBlockColors().getLightOpacity(blockstate, level, blockpos, 0);
         this.rCol *= (float)(i >> 16 & 255) / 255.0F;
         this.gCol *= (float)(i >> 8 & 255) / 255.0F;
         this.bCol *= (float)(i & 255) / 255.0F;
      }

      this.quadSize /= 2.0F;
      this.randomU = this.random.nextFloat() * 3.0F;
      this.randomV = this.random.nextFloat() * 3.0F;
   }

   private final float randomU;
   private final float randomV;
}
