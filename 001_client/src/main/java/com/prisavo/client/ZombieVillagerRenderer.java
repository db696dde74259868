/*
 * Renders zombie villagers with a hat model, an armour layer with inner and outer models, and a
 * profession layer keyed "zombie_villager", all using one fixed texture. A villager counts as
 * flipped when the base renderer says so or when it is converting.
 */
package com.prisavo.client;

public final class ZombieVillagerRenderer extends SteveRenderer {
    private static final ResourceLocation TEXTURE;

    public ZombieVillagerRenderer(final RenderBundle bundle) {
        super(bundle, new HatModel(bundle.getModel(ModelPart.ZOMBIE_VILLAGER_ARMOR)), 0.5f);
        this.addLayer(new ArmorLayer(this, new HatModel(bundle.getModel(ModelPart.ZOMBIE_VILLAGER_INNER)), new HatModel(bundle.getModel(ModelPart.ZOMBIE_VILLAGER_OUTER))));
        this.addLayer(new VillagerProfessionLayer(this, bundle.getSourceSet(), "zombie_villager"));
    }

    @Override
    public ResourceLocation getDefaultTexture(final EquippedMob mob) {
        // Both texture entry points cast to ZombieVillager, so another mob type throws
        // ClassCastException, and both return the same texture.
        return this.getZombieVillagerTexture((ZombieVillager)mob);
    }

    public ResourceLocation getZombieVillagerTexture(final ZombieVillager villager) {
        return ZombieVillagerRenderer.TEXTURE;
    }

    public boolean shouldShowZombieVillager(final ZombieVillager villager) {
        // A converting villager is flipped even when the base check returns false.
        return super.isFlipped(villager) || villager.isConverting();
    }

    @Override
    public ResourceLocation createModel(final Entity entity) {
        return this.getZombieVillagerTexture((ZombieVillager)entity);
    }

    @Override
    public boolean isFlipped(final LivingEntity entity) {
        return this.shouldShowZombieVillager((ZombieVillager)entity);
    }

    static {
        TEXTURE = new ResourceLocation("textures/entity/zombie_villager/zombie_villager.png");
    }
}
