/*
 * Registers the endermite for custom rendering with a 0.3 shadow size, building an
 * EndermiteRenderer around a SegmentedModel. The names body1 to body4 are mapped onto model parts,
 * with createEntry turning a bodyN name into the part named segment(N-1).
 */
package com.prisavo.client;

public final class EndermiteRenderer2 extends EntityRegistration
{
    public EndermiteRenderer2()
    {
        super(EntityType.ENDERMITE, "endermite", 0.3f);
    }

    @Override
    public TexturedModelHolder createRenderer(Model model, float shadowSize)
    {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        EndermiteRenderer renderer = new EndermiteRenderer(dispatcher.getEntityLayerRenderer());
        renderer.model = (SegmentedModel)model;
        renderer.shadowRadius = shadowSize;
        return renderer;
    }

    @Override
    public Model createModel()
    {
        return new SegmentedModel(createPart(ModelPart.EXPERIENCE_BOTTLE));
    }

    @Override
    public String[] getNames()
    {
        return new String[]{"body1", "body2", "body3", "body4"};
    }

    @Override
    public PartModel createEntry(Model part, String name)
    {
        // Any model that is not a SegmentedModel has no named parts here, so null is returned.
        if (!(part instanceof SegmentedModel))
        {
            return null;
        }

        String prefix = "body";

        if (name.startsWith(prefix))
        {
            // Strips the prefix and parses the rest; "body3" gives 3 - 1 = 2 and looks up
            // "segment2", while an unparsable suffix gives -1 - 1 = -2.
            int index = ClientState.parseIntOrDefault(StringHelper.removePrefix(name, prefix), -1) - 1;

            return ((SegmentedModel)part).getModel().findPart("segment" + index);
        }

        return null;
    }
}
