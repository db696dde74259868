package com.prisavo.client;

/**
 * Draws a villager-like mob's looks over its model: the texture of its type (the biome it comes
 * from), then, for a grown mob with a profession, the texture of that profession and a badge for
 * its level. Textures are looked up under textures/entity/KIND/ for the kind the renderer names
 * (no art ships for them: the missing-texture placeholder shows until it does).
 */
public final class VillagerProfessionLayer extends ItemInHandLayer {
    private final String entityKind;

    /**
     * @param resources the client's resources (the textures are bound by name when drawn)
     * @param entityKind the folder under textures/entity/ the textures of this kind sit in
     */
    public VillagerProfessionLayer(ItemModelSource parent, ResourceIndex resources, String entityKind) {
        super(parent);
        this.entityKind = entityKind;
    }

    @Override
    public void renderItemModel(PoseStack matrices, Renderable vertexConsumers, int light, Entity entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (entity.isInvisible() || !(entity instanceof Targeted)) {
            return;
        }

        LivingEntity mob = (LivingEntity) entity;
        VillagerData data = ((Targeted) entity).getVillagerData();
        ModelPartState model = this.getModel();
        renderItemStack(model, this.texture("type", data.getType().toString()), matrices, vertexConsumers, light, mob, 1.0F, 1.0F, 1.0F);
        if (data.getProfession() != VillagerProfession.NONE && !mob.isBaby()) {
            renderItemStack(model, this.texture("profession", data.getProfession().getName()), matrices, vertexConsumers, light, mob, 1.0F, 1.0F, 1.0F);
            renderItemStack(model, this.texture("profession_level", "level_" + data.getLevel()), matrices, vertexConsumers, light, mob, 1.0F, 1.0F, 1.0F);
        }
    }

    private ResourceLocation texture(String folder, String name) {
        return new ResourceLocation("textures/entity/" + this.entityKind + "/" + folder + "/" + name + ".png");
    }
}
