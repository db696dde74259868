package com.prisavo.client;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

/**
 * Represents a custom sword item class. Overrides some default methods in
 * the base {@link DelegatingEntry} class in order to, for example,
 * make canHarvestBlock return false when the player is in creative.
 */
public final class SwordItem extends DelegatingEntry implements Vanishable {
    private final Multimap<NamedValue, AttributeModifier> attributeModifiers;
    private final float attackDamage;

    /**
     * Creates the sword and its main hand attack modifiers.
     *
     * @param dimensional The {@link Dimensional} whose value is added to the attack damage.
     * @param attackDamage The attack damage of this sword.
     * @param attackSpeed The attack speed of this sword.
     * @param settings The {@link ItemProperties} representing the properties of
     *                 the item.
     */
    public SwordItem(Dimensional dimensional, int attackDamage, float attackSpeed, ItemProperties settings) {
        super(dimensional, settings);
        // Example: attackDamage 3 with getScaleX 2.0 stores 5.0. This value feeds both the
        // modifier and getAttackDamage.
        this.attackDamage = attackDamage + dimensional.getScaleX();
        // Built once in the constructor; the immutable multimap is shared by every
        // getAttributeModifiers call.
        ImmutableMultimap.Builder<NamedValue, AttributeModifier> mutableBuilder = ImmutableMultimap.builder();
        // Both modifiers use ADDITION with the fixed ids PRIMARY_MODIFIER_ID and
        // SECONDARY_MODIFIER_ID.
        mutableBuilder.put(Mobs.ATTACK_DAMAGE, new AttributeModifier(
                PRIMARY_MODIFIER_ID, "Weapon modifier", this.attackDamage, ModifierOperation.ADDITION));
        mutableBuilder.put(Mobs.ATTACK_SPEED, new AttributeModifier(
                SECONDARY_MODIFIER_ID, "Weapon modifier", attackSpeed, ModifierOperation.ADDITION));
        attributeModifiers = mutableBuilder.build();
    }

    /**
     * Returns 15 for {@link Blocks#SWORD_EFFICIENT_BLOCK}, 1.5 for some materials and for
     * states in {@link BlockTags#SWORD_MINEABLE_TAG}, otherwise 1.
     */
    @Override
    public float getDestroySpeed(ItemStack itemStack, BlockState blockState) {
        // Checked first, so this block returns 15 even if its material or tag would also match.
        if (blockState.isBehaviour(Blocks.SWORD_EFFICIENT_BLOCK)) {
            return 15.0f;
        }
        Material material = blockState.getMaterial();
        // Any of the three materials or the tag gives 1.5; the order of the checks does not change
        // the result.
        return material == Material.finalToken || material == Material.nativeToken
                || blockState.isInTag(BlockTags.SWORD_MINEABLE_TAG)
                || material == Material.constToken
                        ? 1.5f : 1.0f;
    }

    /**
     * Returns the sword's attack modifiers for the main hand slot, otherwise
     * the default ones.
     */
    @Override
    public Multimap<NamedValue, AttributeModifier> getAttributeModifiers(EquipmentSlot equipmentSlot) {
        // Every slot other than MAINHAND falls through to the superclass.
        return equipmentSlot == EquipmentSlot.MAINHAND ? attributeModifiers : super.getAttributeModifiers(equipmentSlot);
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    /**
     * Using the item on a block damages the stack by 2, unless the block's
     * shade level is zero.
     */
    @Override
    public boolean canInteractWithBlockAt(ItemStack itemStack, Level a, BlockState blockState, BlockPos blockPos, LivingEntity livingEntity) {
        // This is an exact float comparison; only a shade level of exactly 0.0 skips the damage.
        if (blockState.getShadeLevel(a, blockPos) != 0.0f) {
            // The 2 damage is charged to livingEntity, and a break is broadcast for the main hand
            // slot.
            itemStack.hurtAndBreak(2, livingEntity, (b) ->
                    b.broadcastBreakEvent(EquipmentSlot.MAINHAND));
        }
        return true;
    }

    /**
     * Using the item on an entity damages the stack by 1.
     */
    @Override
    public boolean canInteractWithBlock(ItemStack itemStack, LivingEntity livingEntity, LivingEntity livingEntity2) {
        // The damage is charged to livingEntity2, the second entity argument, not the first.
        itemStack.hurtAndBreak(1, livingEntity2, (b) ->
                b.broadcastBreakEvent(EquipmentSlot.MAINHAND));
        return true;
    }

    /**
     * Can't harvest a block if in creative but can otherwise.
     */
    @Override
    public boolean canHarvestBlock(BlockState blockState, Level a, BlockPos blockPos, Player playerEntity) {
        // Block state, level and position are not consulted; only creative mode matters.
        return !playerEntity.isCreative();
    }

    /**
     * True only for {@link Blocks#SWORD_EFFICIENT_BLOCK}.
     */
    @Override
    public boolean isValidRepairItem(BlockState blockState) {
        return blockState.isBehaviour(Blocks.SWORD_EFFICIENT_BLOCK);
    }
}
