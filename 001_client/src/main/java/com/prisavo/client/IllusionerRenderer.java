/*
 * Draws the illusioner as a HumanoidModel with its hat visible and a ColoredBlockRenderer layer
 * added. The render, renderEntity and renderTether entry points all lead to renderIllusioner.
 * While the illusioner is casting, renderIllusioner draws the body once for each illusion offset,
 * and otherwise it draws it once. The texture and body checks go through helpers that return a
 * fixed texture and true.
 */
package com.prisavo.client;

public final class IllusionerRenderer extends ScaledEntityRenderer {

	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/illusioner.png");

	public IllusionerRenderer(RenderBundle context) {
		super(context, new HumanoidModel(context.getModel(ModelPart.ILLUSIONER)), 0.5F);
		this.addLayer(new ColoredBlockRenderer(this, this));
		((HumanoidModel)this.model).getHat().visible = true;
	}
	
	public ResourceLocation getIllusionerTexture(Illusioner illusioner) {
		return TEXTURE;
	}
	
	public boolean shouldRenderBody(Illusioner illusioner) {
		return true;
	}

	@Override
	public void render(Entity entity, float yaw, float partialTick, PoseStack poseStack, Renderable buffers, int packedLight) {
		renderIllusioner((Illusioner)entity, yaw, partialTick, poseStack, buffers, packedLight);
	}

	@Override
	public void renderEntity(LivingEntity entity, float yaw, float partialTick, PoseStack poseStack, Renderable buffers, int packedLight) {
		renderIllusioner((Illusioner)entity, yaw, partialTick, poseStack, buffers, packedLight);
	}
	
	// While casting, the body is drawn once per illusion offset, each slightly wobbling.
	public void renderIllusioner(Illusioner illusioner, float yaw, float partialTick, PoseStack poseStack, Renderable buffers, int packedLight) {
		if (illusioner.isCasting()) {
			Vector3[] avec3 = illusioner.getIllusionOffsets(partialTick);
			float f = this.getBodyYaw(illusioner, partialTick);
			int i = 0;
			
			for(int l = avec3.length; i < l; ++i) {
				// Pushing and popping the pose keeps each copy's translation from adding to the
				// next copy.
				poseStack.pushPose();
				// Each copy wobbles by the cosine of its index plus the body yaw, scaled
				// differently per axis, so the copies move out of phase; the amplitude is 0.025 on
				// x and z and 0.0125 on y.
				poseStack.translate(avec3[i].x + (double)MathUtils.fastCos((float)i + f * 0.5F) * 0.025D, avec3[i].y + (double)MathUtils.fastCos((float)i + f * 0.75F) * 0.0125D, avec3[i].z + (double)MathUtils.fastCos((float)i + f * 0.7F) * 0.025D);
				// Calls super.renderTether rather than this class's override, because the override
				// routes back into renderIllusioner and would never stop.
				super.renderTether(illusioner, yaw, partialTick, poseStack, buffers, packedLight);
				poseStack.popPose();
			}
		}else {
			super.renderTether(illusioner, yaw, partialTick, poseStack, buffers, packedLight);
		}
	}

	@Override
	public void renderTether(EquippedMob mob, float yaw, float partialTick, PoseStack poseStack, Renderable buffers, int packedLight) {
	    // The cast means this renderer must only be given illusioners; any other mob throws
	    // ClassCastException.
	    renderIllusioner((Illusioner)mob, yaw, partialTick, poseStack, buffers, packedLight);
	}

   @Override
public ResourceLocation createModel(Entity pEntity) {
      return getIllusionerTexture((Illusioner)pEntity);
   }

   @Override
   public boolean isNotSneaking(LivingEntity entity) {
      return this.shouldRenderBody((Illusioner)entity);
   }
}
