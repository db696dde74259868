/*
 * Draws pufferfish with one of three models picked from the entity's puff state. Every render
 * entry point routes into renderFish, which swaps the active model only when the state differs
 * from the cached one, then scales the shadow by state before delegating to the parent.
 * applyRotations adds a vertical bob before the parent's rotations, and every texture request
 * returns the same pufferfish texture.
 */
package com.prisavo.client;

public final class PufferfishRenderer extends AbstractTetherRenderer {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/fish/pufferfish.png");
	private final ModelPartState largeModel;
	private final ModelPartState mediumModel;
	private final ModelPartState smallModel;
	/**
	 * Starts at 3, which puff states 0 to 2 never equal, so the first render always runs the model
	 * selection.
	 */
	private int size = 3;

	public PufferfishRenderer(final RenderBundle provider) {
		super(provider, new LargeFishModel(provider.getModel(ModelPart.PUFFERFISH_LARGE)), 0.2F);
		this.largeModel = this.getRenderer();
		this.mediumModel = new MediumFishModel(provider.getModel(ModelPart.PUFFERFISH_MEDIUM));
		this.smallModel = new MediumFishModel(provider.getModel(ModelPart.PUFFERFISH_SMALL));
	}

	@Override
	public ResourceLocation createModel(final Entity puffer) {
		return this.getTexture((Puffer) puffer);
	}

	@Override
	public void renderEntity(final LivingEntity puffer, final float entityYaw, final float partialTics, final PoseStack poseStack, final Renderable buffers, final int packedLight) {
		this.renderFish((Puffer) puffer, entityYaw, partialTics, poseStack, buffers, packedLight);
	}

	@Override
	public void applyRotations(final LivingEntity puffer, final PoseStack poseStack, final float ageTicks, final float rotationYaw, final float partialTicks) {
		this.applyBob((Puffer) puffer, poseStack, ageTicks, rotationYaw, partialTicks);
	}

	public void applyBob(final Puffer puffer, final PoseStack poseStack, final float ageTicks, final float rotationYaw, final float partialTicks) {
		// The fish bobs up to 0.08 blocks either way, with a period of 2π/0.05, about 126 age
		// ticks.
		poseStack.translate(0.0D, 0.08F * MathUtils.fastCos(0.05F * ageTicks), 0.0D);
		super.applyRotations(puffer, poseStack, ageTicks, rotationYaw, partialTicks);
	}

	public ResourceLocation getTexture(final Puffer puffer) {
		return TEXTURE;
	}

	@Override
	public void renderTether(final EquippedMob puffer, final float partialTics, final float frameTime, final PoseStack poseStack, final Renderable buffers, final int packedLight) {
		this.renderFish((Puffer) puffer, partialTics, frameTime, poseStack, buffers, packedLight);
	}

	@Override
	public void render(final Entity puffer, final float entityYaw, final float partialTics, final PoseStack poseStack, final Renderable buffers, final int packedLight) {
		this.renderFish((Puffer) puffer, entityYaw, partialTics, poseStack, buffers, packedLight);
	}

	@SuppressWarnings("incomplete-switch")
	public void renderFish(final Puffer puffer, final float entityYaw, final float partialTics, final PoseStack poseStack, final Renderable buffers, final int packedLight) {
		ModelPartState renderer = this.largeModel;
		final int size = puffer.getPuffState();

		// only swap the model when the puff state changed
		if (size != this.size) {
			switch(size) {
			case 0:
				renderer = this.smallModel;
				break;
			case 1:
				renderer = this.mediumModel;
				break;
			}
			this.model = renderer;
		}

		this.size = size;
		// The shadow grows with the puff state: state 0 gives 0.1, and state 2 gives 0.1 + 0.2 =
		// 0.3.
		this.shadowRadius = 0.1F + 0.1F * size;
		super.renderTether(puffer, entityYaw, partialTics, poseStack, buffers, packedLight);
	}
}
