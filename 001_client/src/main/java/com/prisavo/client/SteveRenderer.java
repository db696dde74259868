/*
 * A biped entity renderer that stacks skull-item, elytra and equipment layers on its model. The
 * texture comes from getDefaultTexture, which returns the fixed steve texture unless a subclass
 * overrides it.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public class SteveRenderer extends AbstractTetherRenderer {

	private static final ResourceLocation DEFAULT_TEXTURE = new ResourceLocation("textures/entity/steve.png");
	
	/**
	 * The tag filter of a template, ItemFilters.createFilter under the name the nested tag view
	 * asks for it by.
	 */
	public static Predicate<Tag> predicateFor(CompoundTag template) {
		return ItemFilters.createFilter(template);
	}

	public SteveRenderer(RenderBundle renderManager, BipedModel model, float shadowRadius) {
		// The short constructor passes scale factors of 1 for x, y and z to the skull layer.
		this(renderManager,model,shadowRadius,1F,1F,1F);
	}
	public SteveRenderer(RenderBundle renderManager, BipedModel model, float shadowRadius, float x, float y, float z) {
		super(renderManager, model, shadowRadius);
	    // Layers are added in this order: skull item first, then elytra, then equipment.
	    addLayer(new SkullItemRenderer(this, renderManager.getModelSet(),x,y,z));
	    addLayer(new ElytraLayerRenderer(this, renderManager.getModelSet()));
	    addLayer(new EquipmentLayer(this));
	}
	
	@Override
	public ResourceLocation createModel(Entity targetEntity) {
		return getDefaultTexture((EquippedMob)targetEntity);
	}
	
	public ResourceLocation getDefaultTexture(EquippedMob abstractClientPlayer) {
		return DEFAULT_TEXTURE;
	}

}
