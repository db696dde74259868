/*
 * Draws particles on an entity as a render layer. renderItemModel casts the entity to LivingEntity
 * and calls emitParticles, which places each particle at a random point inside a random cube of a
 * random model part. Subclasses decide the count and how each particle is drawn.
 */
package com.prisavo.client;

import java.util.Random;

public abstract class AbstractParticleEmitter extends ItemInHandLayer
{
    public AbstractParticleEmitter(final LivingEntityRenderer livingEntityRenderer) {
        super(livingEntityRenderer);
    }
    
    @Override
    public void renderItemModel(final PoseStack poseStack, final Renderable multiBufferSource, final int n, final Entity entity4, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7) {
        this.emitParticles(poseStack, multiBufferSource, n, (LivingEntity)entity4, n2, n3, n4, n5, n6, n7);
    }
    
    public void emitParticles(final PoseStack poseStack, final Renderable multiBufferSource, final int n, final LivingEntity entity3, final float n2, final float n3, final float n4, final float n5, final float n6, final float n7) {
        final int particleCount;
        if ((particleCount = this.getParticleCount(entity3)) > 0) {
            // Seeded with the entity id so the same points come back every frame. The draw order
            // below (part, cube, then three floats) fixes those points, so reordering it moves
            // them.
            final Random random = new Random(entity3.getId());
            for (int i = 0; i < particleCount; ++i) {
                poseStack.pushPose();
                final PartModel randomPart = ((PlayerModel2)this.getModel()).randomPart(random);
                final CubeGeometry randomCube = randomPart.getRandomCube(random);
                randomPart.applyTransform(poseStack);
                final float nextFloat = random.nextFloat();
                final float nextFloat2 = random.nextFloat();
                final float nextFloat3 = random.nextFloat();
                // Each random fraction picks a coordinate between the cube's min and max, then
                // divides it by 16.
                poseStack.translate(MathUtils.lerpFloat(nextFloat, randomCube.minX, randomCube.maxX) / 16.0f, MathUtils.lerpFloat(nextFloat2, randomCube.minY, randomCube.maxY) / 16.0f, MathUtils.lerpFloat(nextFloat3, randomCube.minZ, randomCube.maxZ) / 16.0f);
                final float n8;
                final float n9;
                final float n10;
                // Each fraction t becomes -(2t - 1): t = 0 gives 1, t = 0.5 gives 0 and t = 1
                // gives -1. The popPose that follows keeps one particle's transform from carrying
                // into the next.
                this.spawnParticle(poseStack, multiBufferSource, n, entity3, n8 = -1.0f * (nextFloat * 2.0f - 1.0f), n9 = -1.0f * (nextFloat2 * 2.0f - 1.0f), n10 = -1.0f * (nextFloat3 * 2.0f - 1.0f), n4);
                poseStack.popPose();
            }
        }
    }
    
    public abstract int getParticleCount(final LivingEntity p0);
    
    public abstract void spawnParticle(final PoseStack p0, final Renderable p1, final int p2, final Entity p3, final float p4, final float p5, final float p6, final float p7);
}
