/*
 * Describes the dolphin model to the client. It lists the part names, maps a name to a part under
 * the model's body, builds a DolphinEntity from the dolphin part definition, and wraps a model in
 * a DolphinRenderer with a given shadow radius.
 */
package com.prisavo.client;

public final class DolphinModel extends AbstractDescriptor
{
 	@Override
	public String[] getNames() {
		// The names here follow the same order as the name checks in createEntry.
		return new String[] { "body", "", "", "right_fin", "tail", "", "head" };
	}
 	
    public DolphinModel() 
    {
    	super(EntityType.DOLPHIN, "dolphin", 0.7f);
    }
    
    @Override
    public PartModel createEntry(final Model entity, final String partName)
    {
    	// Any model that is not a DolphinEntity yields null, so callers must handle a missing
    	// part.
    	if(!(entity instanceof DolphinEntity))
    		return null;

    	// Every part is found from the body child of the root. A missing body, or a name that
    	// matches no branch, returns null.
    	final PartModel namedPart = ((DolphinEntity)entity).getRootPart().getChild("body");
    	
    	if(namedPart == null) {
			return null;
		}
		else if(partName.equals("body")) 
    	{
			return namedPart;
		}
		else if(partName.equals("")) 
    	{
			return namedPart.getChild("");
		}
		else if(partName.equals("")) 
    	{
			return namedPart.getChild("");
		}
		else if(partName.equals("right_fin")) 
    	{
			return namedPart.getChild("right_fin");
		}
		else if(partName.equals("tail")) 
    	{
			return namedPart.getChild("tail");
		}
		else if(partName.equals("")) 
    	{
			return namedPart.getChild("tail").getChild("");
		}
		else if(partName.equals("head")) 
    	{
			return namedPart.getChild("head");
		}
		
     	return null; 
    }
    
    @Override
    public TexturedModelHolder createBox(final Model entity, final float sign) 
	{
    	final EntityRenderDispatcher manager = Minecraft.getInstance().getEntityRenderDispatcher();
    	DolphinRenderer instance = new DolphinRenderer(manager.getEntityLayerRenderer());
    	instance.model = (DolphinEntity)entity;
    	// The sign argument becomes the renderer's shadow radius.
    	instance.shadowRadius = sign;
    	return instance;
	}
    
    @Override
    public Model createRenderer() 
    {
    	return new DolphinEntity(fromDefinition(ModelPart.DOLPHIN));
    }
}
