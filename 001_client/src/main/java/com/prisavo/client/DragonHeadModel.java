package com.prisavo.client;

import java.util.function.Function;

/**
 * The dragon head worn or placed as a skull: a "head" part with its "jaw" under it. The skull
 * definition reaches both parts by their order (head first, jaw second).
 */
public final class DragonHeadModel extends Model {
	private final PartModel head;
	private final PartModel jaw;

	public DragonHeadModel(PartModel root) {
		super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutNoCullZOffsetDefault);
		this.head = root.getChild("head");
		this.jaw = this.head.getChild("jaw");
	}

	public static RegionFactory createHeadLayer() {
		RecipeHolder mesh = new RecipeHolder();
		// Missing art, blank placeholder: the code gives no cubes for the head and the jaw.
		TreeNodeBuilder head = mesh.getRecipes().addChild("head", EffectBuilder.create(), FloatBox.EMPTY);
		head.addChild("jaw", EffectBuilder.create(), FloatBox.EMPTY);
		// The code gives no texture size; the layer takes 64 by 64.
		return RegionFactory.of(mesh, 64, 64);
	}

	@Override
	public void renderInto(PoseStack poseStack, BufferBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The jaw is a child of the head, so it is drawn with it.
		this.head.renderParts(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
