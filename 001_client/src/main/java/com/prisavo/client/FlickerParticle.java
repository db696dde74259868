/*
 * A terrain-sheet particle that shows a small square cut at random from the sprite of an item's
 * model. It has gravity 1 and half the base quad size.
 */
package com.prisavo.client;

public final class FlickerParticle extends SpriteParticle2 {
    private final float offsetA;
    private final float offsetB;

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.TERRAIN_SHEET;
    }

    /**
     * The four UV bounds cut a 4-unit square from the 16-unit sprite grid, starting at offset
     * times 4; e.g. offsetA 1.5 gives U from 6 to 10.
     */
    @Override
    public float getMaxU() {
        return this.sprite.getInterpolatedU((this.offsetA + 1.0F) / 4.0F * 16.0F);
    }

    @Override
    public float getMaxV() {
        return this.sprite.getInterpolatedV(this.offsetB / 4.0F * 16.0F);
    }

    @Override
    public float getMinU() {
        return this.sprite.getInterpolatedU(this.offsetA / 4.0F * 16.0F);
    }

    @Override
    public float getMinV() {
        return this.sprite.getInterpolatedV((this.offsetB + 1.0F) / 4.0F * 16.0F);
    }

    public FlickerParticle(ClientLevel world, double x, double y, double z, ItemStack stack) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);

        // Setup.
        PlacementRule2 model = Minecraft.getInstance().getItemRenderer().getModel(stack, world, null, 0);
        this.setSprite(model.getMaterialProperty());
        this.gravity = 1.0F;
        this.quadSize /= 2.0F;
        // Both offsets lie in [0, 3), so offset + 1 stays below 4 and the cut square stays inside
        // the sprite.
        this.offsetA = this.random.nextFloat() * 3.0F;
        this.offsetB = this.random.nextFloat() * 3.0F;
    }

    public FlickerParticle(ClientLevel world, double x, double y, double z, double velocityX, double velocityY, double velocityZ, ItemStack stack) {
        this(world, x, y, z, stack);
        // Keeps a tenth of whatever velocity the base constructor left, then adds the caller's
        // velocity on top.
        this.xd *= (double) 0.1F;
        this.yd *= (double) 0.1F;
        this.zd *= (double) 0.1F;
        this.xd += velocityX;
        this.yd += velocityY;
        this.zd += velocityZ;
    }
}
