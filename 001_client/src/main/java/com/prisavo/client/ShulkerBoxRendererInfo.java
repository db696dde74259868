/*
 * Describes the shulker box model for customization. Its three part names map to part indices 0, 1
 * and 2, read reflectively from a ShulkerModel. createRenderer builds a fresh model from its
 * definition, and createBox writes a model into the block entity renderer through a reflected
 * field.
 */
package com.prisavo.client;

public final class ShulkerBoxRendererInfo extends AbstractDescriptor
{
    public ShulkerBoxRendererInfo()
    {
        super(BlockEntityType.SHULKER_BOX, "shulker_box", 0.0F);
    }

    @Override
    public PartModel createEntry(Model entity, String modelName)
    {
        // Returns null for any other model type, or for any name outside base, lid and head.
        if(!(entity instanceof ShulkerModel))
        {
            return null;
        }
        else
        {
            ShulkerModel shulkerBox = (ShulkerModel)entity;
            if(modelName.equals("base"))
            {
                return (PartModel)ClientEnv.partModelProvider.getValue(shulkerBox, 0);
            }
            else if(modelName.equals("lid"))
            {
                return (PartModel)ClientEnv.partModelProvider.getValue(shulkerBox, 1);
            }
            else
            {
                return modelName.equals("head") ? (PartModel)ClientEnv.partModelProvider.getValue(shulkerBox, 2) : null;
            }
        }
    }

    @Override
    public Model createRenderer()
    {
        return new ShulkerModel(fromDefinition(ModelPart.SHULKER_BOX_DEFINITION));
    }

    /**
     * Returns null unless the registered renderer is a ShulkerBoxRenderer and the model field was
     * resolved. A renderer without a model is replaced by a fresh one, which is returned but not
     * registered with the dispatcher.
     */
    @Override
    public TexturedModelHolder createBox(Model entityRender, float f)
    {
        ModelManagerHolder beRenderDispatcher = ClientState.getGameInstance().getModelManagerHolder();
        EntityDataHolder renderer = beRenderDispatcher.getRenderer(BlockEntityType.SHULKER_BOX);
        if(!(renderer instanceof ShulkerBoxRenderer))
        {
            return null;
        }
        else 
        {
            if(renderer.getModel() == null)
            {
                renderer = new ShulkerBoxRenderer(beRenderDispatcher.getEntityLayerRenderer());
            }
            if(!ClientEnv.modelField.exists())
            {
                ClientState.logWarnMessage("Field not found: TileEntityShulkerBoxRenderer.model");
                return null;
            }
            else 
            {
                // When the registered renderer already had a model, this write changes the
                // dispatcher's own instance rather than a copy.
                ClientEnv.writeField(renderer, ClientEnv.modelField, entityRender);
                return renderer;
            }
        }
    }

    @Override
    public String[] getNames()
    {
        // The same names that createEntry accepts, in the order of their indices.
        return new String[]{ "base", "lid", "head"};
    }
}
