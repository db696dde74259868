/*
 * Renderer that draws the base entity layer only while the cast entity is spellcasting. Both
 * render entry points funnel into renderIfVisible, which casts to SpellCastingEntity, so passing
 * any other entity type throws ClassCastException.
 */
package com.prisavo.client;

public final class FilteredRenderer extends BaseRenderer {

    public final EvokerRenderer renderer;

    public FilteredRenderer(EvokerRenderer renderer, ItemModelSource provider) {
        super(provider);
        this.renderer = renderer;
    }

    @Override
    public void renderEntity(PoseStack poseStack, Renderable buffer, int light, LivingEntity entity, float f, float g, float h, float j, float k, float l) {
        // Cast happens before the check, so the spellcasting test always sees a
        // SpellCastingEntity.
        renderIfVisible(poseStack, buffer, light, (SpellCastingEntity)entity, f, g, h, j, k, l);
    }

    @Override
    public void renderItemModel(PoseStack poseStack, Renderable buffer, int light, Entity entity, float f, float g, float h, float j, float k, float l) {
        renderIfVisible(poseStack, buffer, light, (SpellCastingEntity)entity, f, g, h, j, k, l);
    }

    public void renderIfVisible(PoseStack poseStack, Renderable buffer, int light, SpellCastingEntity entity, float f, float g, float h, float i, float j, float k) {
        // When not spellcasting nothing is drawn at all.
        if (entity.isSpellcasting())
            super.renderEntity(poseStack, buffer, light, entity, f, g, h, i, j, k);
    }
}
