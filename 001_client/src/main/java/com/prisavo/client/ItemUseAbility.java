/*
 * Makes a mob attack the target held in its brain memories. The constructor's memory map allows a
 * start only when an attack target is present, a look target is registered and no attack-cooldown
 * memory exists. canUse also rejects a mob holding a DualWieldItem it can fire, and a target that
 * fails CombatHelper's team or range check. onStart sets the target, swings the main hand, hits
 * the target and stores a cooldown memory that expires after attackCooldownTicks, which blocks a
 * new start until it lapses.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

public final class ItemUseAbility extends CooldownGoal
{

    public void performUse(ServerLevel level, EquippedMob livingEntity, long gameTime)
    {
        LivingEntity switchable;
        CombatHelper.setAttackTarget(livingEntity, switchable = this.getSwitchItem(livingEntity));
        livingEntity.swing(HandSlot.MAIN_HAND);
        livingEntity.doHurtTarget(switchable);
        livingEntity.getBrain().setMemoryWithExpiry(MemoryKey.ATTACK_COOLING_DOWN, true, this.attackCooldownTicks);
    }

    private final int attackCooldownTicks;

    @Override
    public void onStart(ServerLevel level, LivingEntity livingEntity, long gameTime)
    {
        this.performUse(level, (EquippedMob) livingEntity, gameTime);
    }

    public ItemUseAbility(int abilityTicks)
    {
        super( ImmutableMap.of(MemoryKey.LOOK_TARGET, PresenceState.REGISTERED, MemoryKey.ATTACK_TARGET, PresenceState.VALUE_PRESENT, MemoryKey.ATTACK_COOLING_DOWN, PresenceState.VALUE_ABSENT));
        this.attackCooldownTicks = abilityTicks;
    }

    /**
     * Calls get() on the attack-target memory, so callers depend on that memory being present; an
     * empty memory throws.
     */
    private LivingEntity getSwitchItem(EquippedMob livingEntity)
    {
        return (LivingEntity) livingEntity.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET).get();
    }

    private boolean isBlockedByEntity(EquippedMob livingEntity)
    {
        // True when any held stack is a DualWieldItem the mob can fire.
        return livingEntity.isHolding(itemStack ->
        {
            Item item;
            if ((item = itemStack.getItem()) instanceof DualWieldItem && livingEntity.canFireProjectileWeapon((DualWieldItem) item))
            {
                return true;
            }
            return false;
        });
    }

    public boolean canUse(ServerLevel level, EquippedMob livingEntity)
    {
        LivingEntity switchable = this.getSwitchItem(livingEntity);

        if (!this.isBlockedByEntity(livingEntity) && CombatHelper.isInTeam(livingEntity, switchable) && CombatHelper.isInRangeOf(livingEntity, switchable))
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity livingEntity)
    {
        return this.canUse(level, (EquippedMob) livingEntity);
    }
}
