/*
 * Draws the stingers stuck in a living entity, one per stinger that getStingerCount reports. For
 * each one, spawnParticle turns the given direction into a yaw and a pitch, then tilts and shrinks
 * the pose. It then emits four textured quads, each turned a further 90 degrees about the X axis,
 * so together they form a crossed shape.
 */
package com.prisavo.client;

public final class BeeStingerRenderer extends AbstractParticleEmitter {
	private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/bee/bee_stinger.png");

	public BeeStingerRenderer(LivingEntityRenderer renderer) { super(renderer); }

	@Override
	public int getParticleCount(LivingEntity entity) { return entity.getStingerCount(); }

	/**
	 * Writes one white, fully opaque vertex. The light slot always gets
	 * DynamicLightTexture.DEFAULT_LIGHT, the packedLight argument fills the overlay slot, and the
	 * normal is +Y under the rotation matrix.
	 */
	private static void addVertex(final BufferBuilder builder, final Matrix4 matrix, final RotationMatrix3 rotationMatrix, final float xScale, final int yScale, final float zMax, final float zMin, final int packedLight) {
		builder
				.vertex(matrix, xScale, yScale, 0.0F)
				.color(255, 255, 255, 255)
				.uv(zMax, zMin)
				.light(DynamicLightTexture.DEFAULT_LIGHT)
				.overlay(packedLight)
				.normal(rotationMatrix, 0.0F, 1.0F, 0.0F)
				.endVertex();
	}

	@Override
	public void spawnParticle(final PoseStack poseStack, final Renderable vertex, final int light, final Entity entity, float height, float unusedY, float width, float widthSquared) {
		final float hypotenuse = MathUtils.sqrtFloat(height * height + width * width);
		// Yaw comes from atan2 of height over width, and the constant turns its radians into
		// degrees. For example, height 1 and width 1 give 45 degrees, so the Y rotation below is
		// 45 - 90 = -45.
		height = (float) (Math.atan2(height, width) * 57.2957763671875D);
		// Pitch measures unusedY against the horizontal length hypotenuse, not against width
		// alone.
		unusedY = (float) (Math.atan2(unusedY, hypotenuse) * 57.2957763671875D);
		poseStack.translate(0.0, 0.0D, 0.0);
		poseStack.mulPose(Vector3f.UNIT_Y.rotationDegrees(height - 90.0F));
		poseStack.mulPose(Vector3f.UNIT_Z.rotationDegrees(unusedY));
		final float zMax = 0.0F;
		final float zMin = 0.125F;
		final float yScale = 0.0F;
		final float xScale = 0.0625F;
		final float rnd = 0.03125F;
		poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(45.0F));
		// The 1/32 scale shrinks the quad extents of ±4.5 by ±1 to about 0.28 by 0.06 blocks.
		poseStack.scale(0.03125F, 0.03125F, 0.03125F);
		poseStack.translate(2.5D, 0.0D, 0.0);
		BufferBuilder bufferBuilder = vertex.resolve(BlockRenderType.getEntityCutoutOutlined(TEXTURE));
		int j = 0;
		// Each pass adds a 90-degree X rotation before it reads the pose, so the four quads sit 90
		// degrees apart after the 45-degree tilt. That makes 16 vertices per stinger, with u
		// running from zMax to zMin and v from yScale to xScale.
		for (int sides = 4; j < sides; ++j) {
			poseStack.mulPose(Vector3f.UNIT_X.rotationDegrees(90.0F));
			final PoseEntry pair2 = poseStack.last();
			Matrix4 pose = pair2.getFirst();
			RotationMatrix3 normal = pair2.getSecond();
			addVertex(bufferBuilder, pose, normal, -4.5F, -1, zMax, yScale, light);
			addVertex(bufferBuilder, pose, normal, 4.5F, -1, zMin, yScale, light);
			addVertex(bufferBuilder, pose, normal, 4.5F, 1, zMin, xScale, light);
			addVertex(bufferBuilder, pose, normal, -4.5F, 1, zMax, xScale, light);
		}
	}
}
