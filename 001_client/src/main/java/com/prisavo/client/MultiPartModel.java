package com.prisavo.client;

/**
 * Model adapter for the four-legged models: the parts it names are the head, the body and the
 * four legs of a QuadrupedModel. Subclasses make the model and the renderer.
 */
public abstract class MultiPartModel extends AbstractDescriptor {
    public MultiPartModel(EntityType type, String name, float shadowSize) {
        super(type, name, shadowSize);
    }

    @Override
    public String[] getNames() {
        return new String[] {"head", "body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg"};
    }

    @Override
    public PartModel createEntry(Model model, String part) {
        if (!(model instanceof QuadrupedModel)) {
            return null;
        }
        QuadrupedModel quadruped = (QuadrupedModel) model;
        switch (part) {
            case "head": return quadruped.head;
            case "body": return quadruped.body;
            case "right_hind_leg": return quadruped.rightHindLeg;
            case "left_hind_leg": return quadruped.leftHindLeg;
            case "right_front_leg": return quadruped.rightFrontLeg;
            case "left_front_leg": return quadruped.leftFrontLeg;
            default: return null;
        }
    }

    protected PartModel bakeLayer(ModelPart layer) {
        return fromDefinition(layer);
    }

    protected PartModel createPart(ModelPart layer) {
        return fromDefinition(layer);
    }
}
