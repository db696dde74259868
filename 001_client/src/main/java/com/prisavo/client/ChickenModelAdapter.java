/*
 * Describes the chicken model to the shared descriptor code. It lists part names and maps each
 * name to a part of a ChickenModel through ClientEnv.partFinder. It also builds a fresh model from
 * the chicken definition and wraps a given model in a new ChickenRenderer.
 */
package com.prisavo.client;

public final class ChickenModelAdapter extends AbstractDescriptor {

    @Override
    public String [] getNames() {
        // Each name's position in this array is the index createEntry passes to partFinder, so
        // reordering it means changing the matching index there.
        return new String[]{"head",
                "body",
                "right_leg",
                "",
                "right_wing",
                "left_wing",
                "bill",
                "chin"};
    }

    @Override
    public PartModel createEntry(Model o, String name) {
        // Any other model type, or a name not in the list, yields null.
        if (!(o instanceof ChickenModel)) return null;
        ChickenModel r = (ChickenModel) o;
        if (name.equals("head")) return (PartModel) ClientEnv.partFinder.getValue(r, 0);
        if (name.equals("body")) return (PartModel) ClientEnv.partFinder.getValue(r, 1);
        if (name.equals("right_leg")) return (PartModel) ClientEnv.partFinder.getValue(r, 2);
        if (name.equals("")) return (PartModel) ClientEnv.partFinder.getValue(r, 3);
        if (name.equals("right_wing")) return (PartModel) ClientEnv.partFinder.getValue(r, 4);
        if (name.equals("left_wing")) return (PartModel) ClientEnv.partFinder.getValue(r, 5);
        if (name.equals("bill")) return (PartModel) ClientEnv.partFinder.getValue(r, 6);
        if (name.equals("chin")) return (PartModel) ClientEnv.partFinder.getValue(r, 7);
        return null;
    }

    @Override
    public TexturedModelHolder createBox(Model renderer, float pWidthMultiplier) {
        final EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        final ChickenRenderer holder;
        (holder = new ChickenRenderer(dispatcher.getEntityLayerRenderer())).model = (ChickenModel) renderer;
        // The float argument ends up as the renderer's shadow radius.
        holder.shadowRadius = pWidthMultiplier;
        return holder;
    }

    @Override
    public Model createRenderer() {
        // Each call builds a new model from the chicken part definition, so callers get separate
        // instances.
        return new ChickenModel(fromDefinition(ModelPart.CHICKEN));
    }

    public ChickenModelAdapter() {
        super(EntityType.CHICKEN, "chicken", 0.3F);
    }
}
