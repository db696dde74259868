package com.prisavo.client;

import java.util.function.Function;

/**
 * Base for models that render into a pose stack and buffer and that map a texture location to a
 * render type through the factory given at construction.
 */
public abstract class Model {
	public final Function modelFactory;
	public int maxStackSize = 64;
	public int defaultSize = 32;
	public ResourceLocation itemType;
	abstract public void renderInto(PoseStack arg, BufferBuilder arg2, int i, int j, float f, float g, float h, float k);
	
	public final BlockRenderType getModel(ResourceLocation location) {
		BlockRenderType renderType = (BlockRenderType)this.modelFactory.apply(location);
		// While CompatLayer is active, a solid entity render type is replaced by the entity cutout
		// type for the same location.
		if (CompatLayer.isActive() && renderType.isEntitySolid()) {
			renderType = BlockRenderType.getEntityCutout(location);
		}
		return renderType;
	}
	
	public Model(Function modelControl) {
		this.modelFactory = modelControl;
	}
}
