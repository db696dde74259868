/*
 * Renders zombie-type mobs through SteveRenderer with a 0.5 shadow size and an armor layer built
 * from the inner and outer armor selectors. Every texture lookup goes through getZombieTexture, so
 * a subclass that overrides it changes all of them.
 */
package com.prisavo.client;

public abstract class AbstractZombieRenderer extends SteveRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public AbstractZombieRenderer(RenderBundle bundle, SelectorPredicate model, SelectorPredicate innerArmor, SelectorPredicate outerArmor) {
        super(bundle, model, 0.5F);
        this.addLayer(new ArmorLayer(this, innerArmor, outerArmor));
    }

    @Override
    public boolean isFlipped(LivingEntity entity) {
        return this.isVisibleTo((Zombie)entity);
    }

    public ResourceLocation getZombieTexture(Zombie zombie) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getDefaultTexture(EquippedMob entity) {
        return this.getZombieTexture((Zombie)entity);
    }

    public boolean isVisibleTo(Zombie zombie) {
        // True when the base renderer flips the entity or the zombie is converting, because the
        // ternary reduces to that OR.
        return !super.isFlipped(zombie) && !zombie.isConverting() ? false : true;
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getZombieTexture((Zombie)entity);
    }
}
