/*
 * Renders the boss with an armor layer, draws it at double size, and reports block light as 15.
 * While the invulnerability timer runs, the size shrinks with the remaining time and the texture
 * switches to the invulnerable one or blinks.
 */
package com.prisavo.client;

public final class WitherBossRenderer extends AbstractTetherRenderer {

    private static final ResourceLocation wither = new ResourceLocation( "textures/entity/wither/wither.png");
    private static final ResourceLocation invulnerableTexture = new ResourceLocation( "textures/entity/wither/wither_invulnerable.png");

    public WitherBossRenderer(RenderBundle renderBundle) {
        super(renderBundle, new WitherModel(renderBundle.getModel(ModelPart.WITHER)), 1f);
        addLayer(new WitherArmorLayer(this, renderBundle.getModelSet()));
    }

    @Override
    public ResourceLocation createModel(Entity lda) {
        return textureFor((WitherBoss)lda);
    }

    @Override
    public int getBlockLight(Entity a, BlockPos pos) {
        return fullBright((WitherBoss) a, pos);
    }

    @Override
    public void prepareTransform(LivingEntity ba, PoseStack gka, float f) {
        applyInvulnerableScale((WitherBoss) ba, gka, f);
    }

    /**
     * Base scale is 2. While the timer is positive, the scale drops by half of the fraction (timer
     * minus partialTicks) / 220. A timer of 220 gives 1.5 and a timer of 110 gives 1.75, so the
     * size returns to 2 as the timer runs out.
     */
    public void applyInvulnerableScale(WitherBoss boss, PoseStack stack, float partialTicks) {
        float f1 = 2.0F;
        int i;
        if ((i = boss.getInvulTimer()) > 0) {
            f1 -= (i - partialTicks) / 220.0f * 0.5f;
        }
        stack.scale(f1, f1, f1);
    }

    /**
     * Above 80 the invulnerable texture shows steadily. From 80 down to 1 it alternates in blocks
     * of 5 ticks: 60 gives 12, an even value, so invulnerable; 55 gives 11, so normal. A timer of
     * 0 or less gives the normal texture.
     */
    public ResourceLocation textureFor(WitherBoss boss) {
        int i;
        return (i = boss.getInvulTimer()) > 0 && (i > 80 || i / 5 % 2 != 1) ? invulnerableTexture : wither;
    }

    /**
     * Returns 15 whatever the entity and position.
     */
    public int fullBright(WitherBoss entity, BlockPos pos) {
        return 15;
    }
}
