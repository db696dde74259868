package com.prisavo.client;

/**
 * A pickaxe: a tool that is fast on the blocks tagged as pickaxe-mineable.
 */
public final class DefaultTypedEntry extends WeaponItem {
    public DefaultTypedEntry(Dimensional tier, int attackDamage, float attackSpeed, ItemProperties properties) {
        super((float) attackDamage, attackSpeed, tier, BlockTags.MINEABLE_WITH_PICKAXE, properties);
    }
}
