package com.prisavo.client;

/**
 * The slime's body model: one "cube" part under its root (SlimeModel builds the inner and the
 * outer layer alike). ModelBlockRenderer draws the outer shell with it.
 */
public final class ItemDrawer extends ModelBackedRenderer {
    private final PartModel root;

    public ItemDrawer(PartModel root) {
        this.root = root;
    }

    @Override
    public PartModel getModel() {
        return this.root;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The body has no moving part: its squish comes from the renderer's scale, so no pose is set.
    }
}
