/*
 * Supplies the creeper armor layer with a fixed armor texture, a CreeperModel baked from the
 * CREEPER_ARMOR layer as its drawer, and a frame fraction that grows with speed.
 */
package com.prisavo.client;

public final class CreeperArmorRenderer extends EffectRenderer {
	private final CreeperModel model3;
	
	private static final ResourceLocation texture = new ResourceLocation("textures/entity/creeper/creeper_armor.png");
	
	public CreeperArmorRenderer(ItemModelSource model2, ContextHolder modelSet) {
		super(model2);
		this.model3 = new CreeperModel(modelSet.bakeLayer(ModelPart.CREEPER_ARMOR));
	}
	
	@Override
	public ResourceLocation getTexture() {
		return texture;
	}
	
	@Override
	public float getFrameFraction(float speed) {
		// Linear in speed: 100 gives 1.0 and 50 gives 0.5.
		return speed * 0.01F;
	}
	
	@Override
	public ModelPartState createDrawer() {
		return model3;
	}
}
