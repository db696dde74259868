/*
 * An enchantable, throwable item that is used by holding and carries attack modifiers for the main
 * hand. onItemUse starts holding unless the item is nearly broken, or has a getClassLevel above
 * zero outside creative. releaseUsing works out hold time from the 72000-tick use duration and,
 * after MIN_CHARGE_TICKS, either throws a ThrownTrident or pushes the player along the look
 * direction. Hitting an entity and breaking blocks spend durability.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

public final class SpearItem extends Item implements Vanishable {

    /**
     * Built once in the constructor and returned only for the main hand.
     */
    private final Multimap attributeModifiers;


    public SpearItem(ItemProperties itemProperties) {
        super(itemProperties);
        ImmutableMultimap.Builder<NamedValue, AttributeModifier> spearAttributes = ImmutableMultimap.builder();
        // Adds ATTACK_DAMAGE_BONUS (8) to attack damage and -2.9 to attack speed, both as
        // ADDITION.
        spearAttributes.put(Mobs.ATTACK_DAMAGE, new AttributeModifier(PRIMARY_MODIFIER_ID, "Tool modifier", ATTACK_DAMAGE_BONUS, ModifierOperation.ADDITION));
        spearAttributes.put(Mobs.ATTACK_SPEED, new AttributeModifier(SECONDARY_MODIFIER_ID, "Tool modifier", -2.9f, ModifierOperation.ADDITION));
        this.attributeModifiers = spearAttributes.build();
    }


    public static final float LUNGE_BOOST = 2.5f;


    /**
     * Any player who is not a spectator can harvest, whatever the block state.
     */
    @Override
    public boolean canHarvestBlock(BlockState state, Level pLevel, BlockPos pPos, Player pPlayer) {
        return !pPlayer.isSpectator();
    }


    @Override
    public UseAnimation getUseAnimation(ItemStack stack) {
        return UseAnimation.SPEAR;
    }


    @Override
    public StepResult onItemUse(Level pLevel, Player pPlayer, HandSlot pUsedHand) {
        ItemStack stack = pPlayer.getItemInHand(pUsedHand);
        // Use fails once one more point of damage would reach the maximum; with a maximum of 250,
        // damage 249 or more fails. A level above zero outside creative also fails, so outside
        // creative only a level of zero or less ever starts holding.
        if (stack.getDamageValue() >= stack.getMaxDamage() - 1)
            return StepResult.fail(stack);
        else if (EnchantmentHelper.getClassLevel(stack) > 0 && !pPlayer.isCreative()) {
            return StepResult.fail(stack);
        } else {
            pPlayer.startUsingItem(pUsedHand);
            return StepResult.consume(stack);
        }
    }


    @Override
    public Multimap getAttributeModifiers(EquipmentSlot equipmentSlot) {
        // Other slots fall back to the Item defaults.
        return equipmentSlot == EquipmentSlot.MAINHAND ? this.attributeModifiers : super.getAttributeModifiers(equipmentSlot);
    }


    @Override
    public int getUseDuration(ItemStack pStack) {
        // releaseUsing subtracts the remaining time from this value to get how many ticks the item
        // was held.
        return 72000;
    }


    // Minimum ticks of use before releasing has any effect
    public static final int MIN_CHARGE_TICKS = 10;
    public static final float ATTACK_DAMAGE_BONUS = 8.0F;


    @Override
    public int getEnchantmentValue() {
        return 1;
    }


    @Override
    public boolean canInteractWithBlock(ItemStack pStack, LivingEntity pTarget, LivingEntity pAttacker) {
        // Each hit costs 1 durability, and the callback broadcasts the main-hand break event.
        pStack.hurtAndBreak(1, pAttacker, p -> p.broadcastBreakEvent(EquipmentSlot.MAINHAND));
        return true;
    }


    @Override
    public boolean canInteractWithBlockAt(ItemStack pStack, Level pLevel, BlockState pState, BlockPos pPos, LivingEntity pEntityLiving) {
        // Costs 2 durability only where getShadeLevel is non-zero, so blocks that return 0 cost
        // nothing.
        if (pState.getShadeLevel(pLevel, pPos) != 0.0) pStack.hurtAndBreak(2, pEntityLiving, p -> p.broadcastBreakEvent(EquipmentSlot.MAINHAND));
        return true;
    }


    // On release: throws the spear, or launches the player when the enchantment level is above zero
    @Override
    public void releaseUsing(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving, int pTimeLeft) {
        if (pEntityLiving instanceof Player player) {
            // Hold time is 72000 minus pTimeLeft: 71985 left gives 15 ticks, which is enough,
            // while 71995 gives 5 and nothing happens.
            final int canContinue = this.getUseDuration(pStack) - pTimeLeft;
            if (canContinue >= MIN_CHARGE_TICKS) {
                int status = EnchantmentHelper.getClassLevel(pStack);
                // Enters when the level is zero or less, or when the player is in creative. A
                // level above zero therefore never both throws and launches, because the throw
                // needs status == 0.
                if (status <= 0 || player.isCreative()) {
                    // Durability loss, the throw and removal from the inventory happen only on the
                    // server-side level; the stat and the launch below run on both sides.
                    if (!pLevel.isClientSide) {
                        pStack.hurtAndBreak(1, player, (user) -> {
                            user.broadcastBreakEvent(pEntityLiving.getUsedItemHand());
                        });
                        if (status == 0) {
                            ThrownTrident thrownspear = new ThrownTrident(pLevel, player, pStack);
                            // Speed is LUNGE_BOOST plus status*0.5, which is always 2.5 here
                            // because status is 0.
                            thrownspear.shoot(player, player.getPitch(), player.getYaw(), 0.0F, LUNGE_BOOST + (float) status * 0.5f, 1.0F);
                            // With instabuild, the thrown spear can be picked up only in creative,
                            // and the stack stays in the inventory.
                            if (player.getAbilities().instabuild) thrownspear.pickup = BuildPermission.CREATIVE_ONLY;
                            pLevel.addFreshEntity(thrownspear);
                            pLevel.playSoundFromEntity((Player) null, thrownspear, SoundEventKeys.ITEM_TRIDENT_THROW, MobType.PLAYERS, 1.0F, 1.0F);
                            if (!player.getAbilities().instabuild) player.getInventory().removeExact(pStack);
                        }
                    }
                    player.addStat(Stat.ITEM_USED.get(this));
                    if (status > 0) {
                        float f7 = player.getYaw();
                        float f = player.getPitch();
                        // f1, f2 and f3 form a direction from yaw and pitch, with degrees
                        // converted to radians by PI/180.
                        float f1 = -MathUtils.fastSinUnwrapped(f7 * ((float) java.lang.Math.PI / 180F)) * MathUtils.cos(f * ((float) java.lang.Math.PI / 180F));
                        float f2 = -MathUtils.fastSinUnwrapped(f * ((float) java.lang.Math.PI / 180F));
                        float f3 = MathUtils.cos(f7 * ((float) java.lang.Math.PI / 180F)) * MathUtils.cos(f * ((float) java.lang.Math.PI / 180F));
                        float f4 = MathUtils.sqrtFloat(f1 * f1 + f2 * f2 + f3 * f3);
                        // Target push strength: level 1 gives 1.5 and level 3 gives 3.0. Dividing
                        // each part by the length f4 rescales the direction to exactly that
                        // length.
                        float f5 = 3.0F * ((1.0F + (float) status) / 4.0F);
                        f1 *= f5 / f4;
                        f2 *= f5 / f4;
                        f3 *= f5 / f4;
                        player.push((double) f1, (double) f2, (double) f3);
                        player.startAutoSpinAttack(20);
                        // On the ground the player is also moved up by about 1.2 so the push is
                        // not cut short by the floor.
                        if (player.isOnGround()) {
                            float f6 = 1.1999999F;
                            player.move(MoverType.SELF, new Vector3(0.0D, 1.1999999284744263D, 0.0D));
                        }
                        ConfigHolder soundevent;
                        // Levels 3 and above share the third sound.
                        if (status >= 3) {
                            soundevent = SoundEventKeys.ITEM_TRIDENT_RIPTIDE_3;
                        } else if (status == 2) {
                            soundevent = SoundEventKeys.ITEM_TRIDENT_RIPTIDE_2;
                        } else {
                            soundevent = SoundEventKeys.ITEM_TRIDENT_RIPTIDE_1;
                        }
                        pLevel.playSoundFromEntity((Player) null, player, soundevent, MobType.PLAYERS, 1.0F, 1.0F);
                    }
                }
            }
        }
    }
}
