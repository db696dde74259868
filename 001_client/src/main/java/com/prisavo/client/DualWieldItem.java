package com.prisavo.client;

import java.util.function.Predicate;

public abstract class DualWieldItem extends Item {

    @Override
    public int getEnchantmentValue() {
        return 1;
    }

    public abstract Predicate createAmmoPredicate();
    public abstract int getDefaultProjectileRange();
    /**
     * weaponFilter matches stacks in the ARROWS tag. offhandFilter also accepts the ARROW item
     * directly.
     */
    public static final Predicate weaponFilter = (Predicate<ItemStack>) stack -> stack.isInTag(ItemTags.ARROWS);
    public static final Predicate offhandFilter = weaponFilter.or((Predicate<ItemStack>) stack -> stack.isItem(Items.ARROW));

    /**
     * The off hand is checked first, so it wins when both hands match. Returns EMPTY rather than
     * null when neither matches.
     */
    public static ItemStack findHandItem(final LivingEntity livingEntity, final Predicate pFilter) {
        if(pFilter.test(livingEntity.getItemInHand(HandSlot.OFF_HAND)))return livingEntity.getItemInHand(HandSlot.OFF_HAND);
        else if(pFilter.test(livingEntity.getItemInHand(HandSlot.MAIN_HAND)))return livingEntity.getItemInHand(HandSlot.MAIN_HAND);
        else return ItemStack.EMPTY;
    }

    public DualWieldItem(ItemProperties itemProperties) {
        super(itemProperties);
    }
    public Predicate getAmmoPredicate() {
        return this.createAmmoPredicate();
    }
}
