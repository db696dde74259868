/*
 * Base class for entity renderers. It combines block light and sky light at an entity's position
 * into one packed value, tests entities against the camera frustum, and draws the name tag above
 * the bounding box. render either draws the tag itself and then dispatches a SerializedEntry, or
 * lets the reflected renderEvent hook supply the name and decide whether to draw. Subclasses
 * supply each entity's ResourceLocation through createModel.
 */
package com.prisavo.client;

// Base renderer for entities, with light lookups and name tag drawing
public abstract class AbstractMobRenderer implements TexturedModelHolder
{
    /**
     * Null until setModel runs, and getModel returns null while it stays null.
     */
    private EntityType entityType = null;
    public final EntityRenderDispatcher dispatcher;
    public static final float SHADOW_OFFSET = 0.025f;
    public float shadowRadius;
    private final TextRenderer textRenderer;
    public float shadowStrength = 1.0f;
    private ResourceLocation texture = null;

    public Vector3 getRenderType(final Entity p, final float yaw) {
        return Vector3.ZERO;
    }

    @Override
    public void setModel(final OneOf model) {
        this.entityType = (EntityType)model.getLeft().get();
    }

    public int getSkyLight(final Entity entityIn, final BlockPos pos) {
        return entityIn.level.getLightFor(LightType.SKY, pos);
    }

    public TextRenderer getModel2() {
        return this.textRenderer;
    }

    /**
     * Returns false when the entity is too far from the camera to render and true whenever the
     * entity has an impulse. Otherwise it tests a box against the frustum.
     */
    public boolean canRenderShadow(final Entity entityIn, final FrustumCuller camera, final double camX, final double camY, final double camZ) {
        if (!entityIn.shouldRender(camX, camY, camZ)) {
            return false;
        }
        if (entityIn.hasImpulse) {
            return true;
        }
        BoundingBox axisalignedbb;
        // When the grown box has NaN values or zero average size, a cube reaching 2 units each way
        // from the entity is tested instead; e.g. an entity at (10, 64, 10) is tested with (8, 62,
        // 8) to (12, 66, 12).
        if ((axisalignedbb = entityIn.getBoundingBox().grow(0.5)).hasNaN() || axisalignedbb.getAverageSize() == 0.0) {
            axisalignedbb = new BoundingBox(entityIn.getX() - 2.0, entityIn.getY() - 2.0, entityIn.getZ() - 2.0, entityIn.getX() + 2.0, entityIn.getY() + 2.0, entityIn.getZ() + 2.0);
        }
        return camera.isBoxVisible(axisalignedbb);
    }

    public AbstractMobRenderer(final RenderBundle context) {
        this.entityType = null;
        this.texture = null;
        this.dispatcher = context.getTextureSet();
        this.textRenderer = context.getShapeSet();
    }

    public int getBlockLight(final Entity entityIn, final BlockPos pos) {
        // Emissive entities get a fixed block light of 15, whatever value the level holds there.
        if (entityIn.isEmissive()) {
            return 15;
        }
        return entityIn.level.getLightFor(LightType.BLOCK, pos);
    }

    public boolean isFullyVisible(final Entity entityIn) {
        if (entityIn.isVisibleFlag() && entityIn.isInWorld()) {
            return true;
        }
        return false;
    }

    /**
     * Block light and sky light are read at the same position, taken from the partial-tick
     * position, so overriding getBlockLight or getSkyLight changes the packed result.
     */
    public final int getPackedLight(final Entity entityIn, final float partialTicks) {
        final BlockPos pos = new BlockPos(entityIn.getPosition(partialTicks));
        return LightTexture.packLight(this.getBlockLight(entityIn, pos), this.getSkyLight(entityIn, pos));
    }

    @Override
    public OneOf getModel() {
        if (this.entityType == null) {
            return null;
        }
        return OneOf.ofLeft(this.entityType);
    }

    public void renderShadow(final Entity entityIn, final TextNode displayName, final PoseStack matrixStackIn, final Renderable bufferIn, final int packedLightIn) {
        double d0;
        // The tag is drawn only when the dispatcher's camera distance is at most 4096. If the
        // reflected shadowDistance method exists, its answer replaces that test.
        boolean render = !((d0 = dispatcher.getDistanceToCamera(entityIn)) > 4096.0);
        if (ReflectorInvoker.shadowDistance.hasMethod()) {
            render = ReflectorInvoker.shadowDistance.invokeBooleanVarargs(entityIn, d0);
        }
        if (render) {
            final boolean flag1 = !entityIn.isInvisible();
            final float f1 = entityIn.getBbHeight() + 0.5f;
            // One specific name is raised: y = -10 under the -0.025 scale below is 0.25 units up,
            // while other names stay at 0.
            int i = "deadmau5".equals(displayName.getString()) ? -10 : 0;
            matrixStackIn.pushPose();
            matrixStackIn.translate(0.0, f1, 0.0);
            matrixStackIn.mulPose(this.dispatcher.getLightingContext());
            matrixStackIn.scale(-0.025f, -0.025f, 0.025f);
            Matrix4 matrix4f = matrixStackIn.last().pose();
            Minecraft minecraft = Minecraft.getInstance();
            // Opacity goes in the top byte and the RGB bytes are zero; a returned 0.25 gives
            // (int)63.75 = 63, then 63 << 24.
            final int j = (int)(minecraft.options.getOpacity(0.25f) * 255.0f) << 24;
            final TextRenderer font = this.getModel2();
            // Centres the text on x = 0; a width of 40 starts the text at -20.
            final float f2 = -font.measureWidth(displayName) / 2;
            font.drawComponentLine(displayName, f2, i, 553648127, false, matrix4f, bufferIn, flag1, j, packedLightIn);
            // Invisible entities get only the first pass, which carries j. The second pass, with
            // colour -1 and 0 in place of j, is skipped for them.
            if (flag1) {
                font.drawComponentLine(displayName, f2, i, -1, false, matrix4f, bufferIn, false, 0, packedLightIn);
            }
            matrixStackIn.popPose();
        }
    }

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public void setTexture(final ResourceLocation texture) {
        this.texture = texture;
    }

    public void render(final Entity entityIn, final float entityYaw, final float partialTicks, final PoseStack matrixStackIn, final Renderable bufferIn, final int packedLightIn) {
        if (!ReflectorInvoker.renderEvent.hasMethod()) {
            if (this.isFullyVisible(entityIn)) {
                this.renderShadow(entityIn, entityIn.getDisplayName(), matrixStackIn, bufferIn, packedLightIn);
            }
            // Without the hook, this is dispatched on every call, whether or not the tag was
            // drawn.
            HandlerRegistry.getInstance().dispatch(new SerializedEntry(matrixStackIn, entityIn, this.dispatcher, this.getModel2(), entityIn.getDisplayName().getString()));
            return;
        }
        Object result = ReflectorInvoker.invokeRenderHook(ReflectorInvoker.renderEvent, (Object)entityIn, (Object)entityIn.getDisplayName(), (Object)this, (Object)matrixStackIn, (Object)bufferIn, (Object)packedLightIn, (Object)partialTicks);
        // result is reassigned to the slot value below, so resultCopy keeps the hook's return
        // value for reading nameField.
        Object resultCopy = result;
        ReflectorInvoker.releaseResult(result);
        // A guiScreenHandle slot never draws; otherwise an optiFineHandle slot draws even for
        // entities that fail isFullyVisible. Unlike the path without the hook, this path
        // dispatches no SerializedEntry.
        if ((result = ReflectorInvoker.getField(result, ReflectorInvoker.resultSlot)) != ClientHooks.guiScreenHandle && (result == ClientHooks.optiFineHandle || this.isFullyVisible(entityIn))) {
            this.renderShadow(entityIn, (TextNode)ReflectorInvoker.getField(resultCopy, ReflectorInvoker.nameField), matrixStackIn, bufferIn, packedLightIn);
        }
    }

    public abstract ResourceLocation createModel(final Entity entityIn);
}
