package com.prisavo.client;

/**
 * An axe: a tool that is fast on the blocks tagged as axe-mineable and hits hard.
 */
public final class AxeInteractionItem extends WeaponItem {
    public AxeInteractionItem(Dimensional tier, float attackDamage, float attackSpeed, ItemProperties properties) {
        super(attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_AXE, properties);
    }
}
