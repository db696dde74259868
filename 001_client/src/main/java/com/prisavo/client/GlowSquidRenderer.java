/*
 * Renders glow squids with a fixed texture and a light level that fades as the squid's dark ticks
 * rise.
 */
package com.prisavo.client;

public final class GlowSquidRenderer extends SquidRenderer {
   @Override
   public ResourceLocation getTexture(TentacledSwimmer squid) {
      return this.getGlowTexture((DarknessEffect)squid);
   }

   @Override
   public int getBlockLight(Entity entity, BlockPos pos) {
      return this.getPackedLight((DarknessEffect)entity, pos);
   }

   public ResourceLocation getGlowTexture(DarknessEffect squid) {
      return GLOW_TEXTURE;
   }

   public GlowSquidRenderer(RenderBundle context, SquidModel model) {
      super(context, model);
   }

   public int getPackedLight(DarknessEffect squid, BlockPos pos) {
      int light;
      // Light is 15 scaled by 1 − darkTicks/10 and truncated. Exactly 15 returns at once;
      // otherwise the block light wins if it is brighter. For example, 5 dark ticks gives 7.5,
      // which truncates to 7.
      return (light = (int)MathUtils.clampedLerpFloat(0.0F, 15.0F, 1.0F - squid.getDarkTicks() / 10.0F)) == 15 ? 15 : Math.max(light, super.getBlockLight(squid, pos));
   }

   private static final ResourceLocation GLOW_TEXTURE = new ResourceLocation("textures/entity/squid/glow_squid.png");

   @Override
   public ResourceLocation createModel(Entity entity) {
      return this.getGlowTexture((DarknessEffect)entity);
   }
}
