/*
 * Draws a living entity and, when it has a leash holder, a striped rope from an offset point on
 * the entity to the holder's rope hold position. render and renderEntity both funnel into
 * renderTether, which draws the entity through super.renderEntity and then calls renderBeam.
 * renderBeam builds two crossed ribbons of vertex pairs through addVertexRing. isVisibleTo and
 * isFullyVisible defer to canTether, and canRenderShadow defers to clipsTo.
 */
package com.prisavo.client;

public abstract class AbstractTetherRenderer extends LivingEntityRenderer {
    public static final int SEGMENTS = 24;

    private void renderBeam(EquippedMob worldIn, float partialTicks, PoseStack matrixStackIn, Renderable bufferIn, Entity holder) {
        // Drawing is skipped only while OptiFine is loaded and DebugLabels.shadowPass is set;
        // without OptiFine the rope is drawn every time.
        if(!ClientState.isOptiFineLoaded() || !DebugLabels.shadowPass) {
            matrixStackIn.pushPose();
            Vector3 vector3d = holder.getRopeHoldPosition(partialTicks);
            // Interpolated body yaw in radians plus a quarter turn (pi/2), so the leash offset
            // turns with the body between ticks.
            double angle = (MathUtils.lerpFloat(partialTicks, worldIn.yBodyRotO, worldIn.yBodyRot) * MathUtils.DEG_TO_RAD_F) + 1.5707963267948966;
            Vector3 vector3d1 = worldIn.getLeashOffset();
            // Rotates the offset's x/z in the horizontal plane; at yaw 0 the angle is pi/2, giving
            // s1 = x and s2 = z, so the offset is used unchanged.
            double s1 = Math.cos(angle) * vector3d1.z + Math.sin(angle) * vector3d1.x;
            double s2 = Math.sin(angle) * vector3d1.z - Math.cos(angle) * vector3d1.x;
            double s3 = MathUtils.lerp(partialTicks, worldIn.xOld, worldIn.getX()) + s1;
            double s4 = MathUtils.lerp(partialTicks, worldIn.yOld, worldIn.getY()) + vector3d1.y;
            double s5 = MathUtils.lerp(partialTicks, worldIn.zOld, worldIn.getZ()) + s2;
            // Moves the pose to the rope start so every later vertex is relative to it; popPose at
            // the end undoes this for later drawing.
            matrixStackIn.translate(s1, vector3d1.y, s2);
            float f = (float)(vector3d.x - s3);
            float f1 = (float)(vector3d.y - s4);
            float f2 = (float)(vector3d.z - s5);
            float f3 = 0.025F;
            BufferBuilder ivertexbuilder = bufferIn.resolve(BlockRenderType.getLeash());
            Matrix4 matrix4f = matrixStackIn.last().pose();
            // f5 scales the horizontal direction (f, f2) so that (-f6, f7) is perpendicular to it
            // with length f3 / 2 = 0.0125; each vertex pair is split along that vector, giving a
            // ribbon 0.025 wide.
            float f5 = MathUtils.fastInvSqrt(f * f + f2 * f2) * f3 / 2.0F;
            float f6 = f2 * f5;
            float f7 = f * f5;
            // Light is sampled at both ends, with the holder's block light taken through the
            // holder's own renderer, and each step interpolates between the ends so brightness
            // fades along the rope.
            BlockPos blockpos = new BlockPos(worldIn.getEyePosition(partialTicks));
            BlockPos blockpos1 = new BlockPos(holder.getEyePosition(partialTicks));
            int blockLightWI = getBlockLight(worldIn, blockpos);
            int blockLightWH = dispatcher.getRenderer(holder).getBlockLight(holder, blockpos1);
            int skyLightWI = worldIn.level.getBrightness(LightType.SKY, blockpos);
            int skyLightWH = worldIn.level.getBrightness(LightType.SKY, blockpos1);

            if (ClientState.isOptiFineLoaded()) {
                DebugLabels.beginLeash();
            }

            // First ribbon, entity to holder: the first vertex of each pair sits 0.025 above the
            // curve and the second sits on it, and even steps get the darker 0.7 shade.
            int j = 0;

            while (j <= SEGMENTS) {
                addVertexRing(ivertexbuilder, matrix4f, f, f1, f2, blockLightWI, blockLightWH, skyLightWI, skyLightWH, 0.025F, 0.025f, f6, f7, j++, false);
            }

            // Second ribbon runs back from holder to entity with the heights swapped and odd steps
            // darkened, so it crosses the first one in an X and its stripes are out of phase.
            j = SEGMENTS;

            while (j >= 0) {
                addVertexRing(ivertexbuilder, matrix4f, f, f1, f2, blockLightWI, blockLightWH, skyLightWI, skyLightWH, 0.025F, 0.0f, f6, f7, j--, true);
            }

            if (ClientState.isOptiFineLoaded()) {
                DebugLabels.endLeash();
            }

            matrixStackIn.popPose();
        }
    }

    /**
     * When the inherited check fails, the entity still counts as in view if its leash holder's
     * culling box is in the frustum, so the rope is not culled while only the holder is on screen;
     * no holder gives false.
     */
    public boolean clipsTo(EquippedMob equippedEntity, FrustumCuller clippingHelper, double camX, double camY, double camZ) {
        if (super.canRenderShadow(equippedEntity, clippingHelper, camX, camY, camZ)) {
            return true;
        } else {
            final Entity entity;

            if ((entity = equippedEntity.getLeashHolder()) != null) {
                return clippingHelper.isBoxVisible(entity.getBoundingBoxForCulling());
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean isFullyVisible(Entity pEntity) {
        return canTether((EquippedMob) pEntity);
    }

    @Override
    public void render(Entity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, Renderable pBuffer, int pPackedLight) {
        renderTether((EquippedMob) pEntity, pEntityYaw, pPartialTicks,pMatrixStack, pBuffer, pPackedLight);
    }

    public boolean canTether(EquippedMob equippedEntity) {
        if(super.isVisibleTo(equippedEntity)) {
            return equippedEntity.isCustomNameVisible() || (equippedEntity.hasCustomName() && equippedEntity == dispatcher.pickedEntity);
        } else{
            return false;
        }
    }

    public AbstractTetherRenderer(RenderBundle context, ModelPartState model, float shadowSize) {
        super(context, model, shadowSize);
    }

    @Override
    public boolean canRenderShadow(Entity entity, FrustumCuller culler, double posX, double posY, double posZ) {
        return this.clipsTo((EquippedMob) entity, culler, posX, posY, posZ);
    }

    private static void addVertexRing(BufferBuilder vertexBuilder,
                                      Matrix4 matrix4f,
                                      float f,
                                      float f1,
                                      float f2,
                                      int blockLightWI,
                                      int blockLightWH,
                                      int skyLightWI,
                                      int skyLightWH,
                                      float width1,
                                      float width2,
                                      float f6,
                                      float f7,
                                      int partNumber,
                                      boolean invert) {
        final float f8 = (float)partNumber / AbstractTetherRenderer.SEGMENTS;
        final int i = (int)(MathUtils.lerpFloat(f8, blockLightWI, blockLightWH));
        final int j = (int)(MathUtils.lerpFloat(f8, skyLightWI, skyLightWH));
        final int k = LightTexture.packLight(i, j);
        // Shade alternates between 0.7 and 1.0 from step to step; invert flips which parity is
        // dark.
        final float f9 = partNumber % 2 == (invert ? 1 : 0) ? 0.7F : 1.0F;
        final float f10 = 0.5F * f9;
        final float f11 = 0.4F * f9;
        final float f12 = 0.3F * f9;
        final float f13 = f * f8;
        final float f14;

        // Sag curve: both branches give 0 at f8 = 0 and f1 at f8 = 1. A holder 4 above gives 4 *
        // 0.25 = 1 at the midpoint, and a holder 4 below gives -4 + 4 * 0.25 = -3, so the rope
        // hangs toward the lower end.
        if (f1 > 0.0F) {
            f14 = f1 * f8 * f8;
        } else {
            f14 = f1 - f1 * (1.0F - f8) * (1.0F - f8);
        }

        final float f15 = f2 * f8;

        vertexBuilder.vertex(matrix4f, f13 - f6, f14 + width2, f15 + f7).color(f10, f11, f12, 1.0F).light(k).endVertex();
        vertexBuilder.vertex(matrix4f, f13 + f6, f14 + width1 - width2, f15 - f7).color(f10, f11, f12, 1.0F).light(k).endVertex();
    }

    @Override
    public boolean isVisibleTo(LivingEntity entityLiving) {
        return canTether((EquippedMob) entityLiving);
    }

    public void renderTether(EquippedMob worldIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, Renderable bufferIn, int packedLightIn) {
        super.renderEntity(worldIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);

        final Entity entity;

        if((entity = worldIn.getLeashHolder()) != null){
            renderBeam(worldIn, partialTicks, matrixStackIn, bufferIn, entity);
        }
    }

    @Override
    public void renderEntity(LivingEntity livingEntity, float entityYaw, float partialTicks, PoseStack matrixStackIn, Renderable bufferIn, int packedLightIn) {
        renderTether((EquippedMob) livingEntity, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
    }
}
