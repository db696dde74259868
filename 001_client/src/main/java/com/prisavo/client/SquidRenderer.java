/*
 * Renders a tentacled swimmer with one fixed texture, turning the pose stack by its yaw and by
 * pitch and roll blended between their previous and current values. The base class's rotation and
 * body-yaw hooks are routed here after a cast, and the body-yaw hook returns the blended tentacle
 * angle.
 */
package com.prisavo.client;

public class SquidRenderer extends AbstractTetherRenderer {

	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/squid/squid.png");
	
	@Override
	public ResourceLocation createModel(Entity entity) {
		return this.getTexture((TentacledSwimmer) entity);
	}

	public ResourceLocation getTexture(TentacledSwimmer entity) {
		return TEXTURE;
	}
	
	public SquidRenderer(RenderBundle manager, SquidModel model) {
		super(manager, model, 0.7F);
	}
	
	public void applyTentacleRotations(TentacledSwimmer tentacle, PoseStack pose, float ageInTicks,
								float rotationYaw, float frame) {
		// Pitch and roll are blended between their previous and current values by frame, giving
		// smooth motion between ticks.
		float x = MathUtils.lerpFloat(frame, tentacle.prevPitch, tentacle.pitch);
		float y = MathUtils.lerpFloat(frame, tentacle.prevRoll, tentacle.roll);
		// Moving up 0.5 before rotating and down 1.2 after makes the model turn about a point 0.5
		// up, then shifts it 1.2 along the rotated frame.
		pose.translate(0.0D, (double)0.5F, 0.0D);
		// Order matters: yaw about Y first, then pitch about X, then roll about Y again, each in
		// the frame left by the one before.
		pose.mulPose(Vector3f.UNIT_Y.asSegment(180.0F - rotationYaw));
		pose.mulPose(Vector3f.UNIT_X.asSegment(x));
		pose.mulPose(Vector3f.UNIT_Y.asSegment(y));
		pose.translate(0.0D, (double)-1.2F, 0.0D);
	}
	
	public float getTentacleAngle(TentacledSwimmer tentacle, float offset) {
		return MathUtils.lerpFloat(offset, tentacle.prevTentacleAngle, tentacle.tentacleAngle);
	}
	
	@Override
	public void applyRotations(LivingEntity entity, PoseStack pose, float ageInTicks, float rotationYaw, float frame) {
		this.applyTentacleRotations((TentacledSwimmer) entity, pose, ageInTicks, rotationYaw, frame);
	}

	@Override
	public float getBodyYaw(LivingEntity entity, float offset) {
		// The body-yaw hook receives the blended tentacle angle.
		return this.getTentacleAngle((TentacledSwimmer) entity, offset);
	}
}
