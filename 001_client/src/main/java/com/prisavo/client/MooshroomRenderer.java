/*
 * Draws the mushroom cow with a CowModel, a shadow size of 0.7 and an added CowMushroomLayer. The
 * texture is picked by the cow's variant from a map of two entries.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class MooshroomRenderer extends AbstractTetherRenderer {

	private static final Map<MushroomVariant, ResourceLocation> TEXTURES = Util.make(Maps.newHashMap(), map -> {
		map.put(MushroomVariant.BROWN, new ResourceLocation("textures/entity/cow/brown_mooshroom.png"));
		map.put(MushroomVariant.RED, new ResourceLocation("textures/entity/cow/red_mooshroom.png"));
	});

	public MooshroomRenderer(RenderBundle bundle) {
		super(bundle, new CowModel(bundle.getModel(ModelPart.MOOSHROOM)), 0.7f);
		addLayer(new CowMushroomLayer(this));
	}
	
	@Override
	public ResourceLocation createModel(Entity entity) {
		return getTextureLocation((MushroomCow)entity);
	}

	public ResourceLocation getTextureLocation(MushroomCow cow) {
		// Only BROWN and RED have entries, so any other variant maps to null.
		return TEXTURES.get(cow.getVariant());
	}

}
