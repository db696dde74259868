/*
 * Describes the piglin model for this registration. It adds two head child parts to the superclass
 * part names, looks those parts up on RavagerHeadModel instances, and builds a
 * ZombifiedPiglinRenderState around a given model with its shadow radius. The no-argument
 * constructor binds it to EntityType.PIGLIN with a shadow size of 0.5.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PiglinType extends EntityRegistration
{
    @Override
    public PartModel getBodyPart(Model par1EntityBase, String par2Str)
    {
        // The two added parts resolve only on a RavagerHeadModel while
        // MinecraftClient.INSTANCE.isEnabled() is true; every other case uses the superclass
        // lookup.
        if (par1EntityBase instanceof RavagerHeadModel && MinecraftClient.INSTANCE.isEnabled())
        {
            RavagerHeadModel piglin = (RavagerHeadModel) par1EntityBase;
            if (par2Str.equals(""))
            {
                return piglin.head.getChild("");
            }
            if (par2Str.equals("right_ear"))
            {
                return piglin.head.getChild("right_ear");
            }
        }
        return super.getBodyPart(par1EntityBase, par2Str);
    }

    @Override
    public String[] getPartNames()
    {
        List<String> s = new ArrayList<String>(Arrays.asList(super.getPartNames()));
        s.add("");
        s.add("right_ear");
        return s.toArray(new String[s.size()]);
    }

    public PiglinType(EntityType entName, String entType, float shadSize)
    {
        super(entName, entType, shadSize);
    }

    @Override
    public TexturedModelHolder createRenderState(Model par1EntityBase, float par2)
    {
        ZombifiedPiglinRenderState piglin = new ZombifiedPiglinRenderState(Minecraft.getInstance().getEntityRenderDispatcher().getEntityLayerRenderer(), ModelPart.BODY_PART, ModelPart.EARS_PART, ModelPart.HEAD_PART, false);
        // The cast throws ClassCastException for any model that is not a RavagerHeadModel.
        piglin.model = (RavagerHeadModel) par1EntityBase;
        piglin.shadowRadius = par2;
        return piglin;
    }

    public PiglinType()
    {
        super(EntityType.PIGLIN, "piglin", 0.5F);
    }

    @Override
    public Model createEntity()
    {
        return new RavagerHeadModel(this.createModel(ModelPart.BODY_PART));
    }
}
