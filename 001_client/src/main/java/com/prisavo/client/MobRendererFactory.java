package com.prisavo.client;

/**
 * Model adapter of the AbstractDescriptor family for the guardian kinds (ElderGuardianRenderer2):
 * an EntityRegistration whose model is the GuardianModel baked from the layer named after the
 * adapter, and whose parts are the parts GuardianModel.createGuardianLayer defines. A subclass puts
 * the model into its renderer through createRenderState.
 */
public class MobRendererFactory extends EntityRegistration {

    /** The parts of the guardian layer: the head, its eye and twelve spikes, and the chained tail. */
    private static final String[] GUARDIAN_PARTS = new String[] {"head", "eye", "spike0", "spike1", "spike2", "spike3", "spike4", "spike5", "spike6", "spike7", "spike8", "spike9", "spike10", "spike11", "tail0", "tail1", "tail2"};

    public MobRendererFactory(EntityType type, String name, float shadowSize) {
        super(type, name, shadowSize);
    }

    /** The guardian model: the baked layer of this adapter. */
    @Override
    public Model createDefaultEntity() {
        return new GuardianModel(this.bakeLayer(this.getLayerLocation()));
    }

    @Override
    public String[] getPartNames() {
        return GUARDIAN_PARTS;
    }

    /** A part of the guardian model by name; null for another model or an unknown name. */
    @Override
    public PartModel getBodyPart(Model model, String partName) {
        if (!(model instanceof GuardianModel)) {
            return null;
        }
        return ((GuardianModel) model).getModel().findPart(partName);
    }
}
