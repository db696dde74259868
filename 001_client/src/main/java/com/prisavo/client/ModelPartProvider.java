/*
 * Maps nine humanoid part names to parts of a HumanoidModel's tree, looking each one up under the
 * same name; getNames lists those nine names in the same order. Subclasses supply the entity type,
 * name, shadow size and optional aliases.
 */
package com.prisavo.client;

public abstract class ModelPartProvider extends AbstractDescriptor {
    /**
     * Returns null for a non-humanoid model or for a name outside the nine.
     */
    @Override
    public PartModel createEntry(final Model modelBase, final String partName) {
        if (!(modelBase instanceof HumanoidModel)) {
            return null;
        }
        final HumanoidModel model = (HumanoidModel)modelBase;
        if (partName.equals("head")) {
            return model.getModel().findPart("head");
        }
        if (partName.equals("hat")) {
            return model.getModel().findPart("hat");
        }
        if (partName.equals("body")) {
            return model.getModel().findPart("body");
        }
        if (partName.equals("arms")) {
            return model.getModel().findPart("arms");
        }
        if (partName.equals("right_leg")) {
            return model.getModel().findPart("right_leg");
        }
        if (partName.equals("left_leg")) {
            return model.getModel().findPart("left_leg");
        }
        if (partName.equals("nose")) {
            return model.getModel().findPart("nose");
        }
        if (partName.equals("right_arm")) {
            return model.getModel().findPart("right_arm");
        }
        if (partName.equals("left_arm")) {
            return model.getModel().findPart("left_arm");
        }
        return null;
    }

    /**
     * Must stay in step with the names handled by createEntry, since a name listed here but
     * missing there resolves to null.
     */
    @Override
    public String[] getNames() {
        return new String[] { "head", "hat", "body", "arms", "right_leg", "left_leg", "nose", "right_arm", "left_arm" };
    }

    public ModelPartProvider(final EntityType entityType, final String name, final float shadowSize, final String[] aliases) {
        super(entityType, name, shadowSize, aliases);
    }

    public ModelPartProvider(final EntityType entityType, final String name, final float shadowSize) {
        super(entityType, name, shadowSize);
    }
}
