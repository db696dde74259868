/*
 * A horse variant with zombie-horse sounds, a base health of 15 and a base speed of about 0.2,
 * whose breeding creates a new zombie horse entity. Each sound getter calls the parent first and
 * then returns its own key, so the parent's result is dropped. interactWithPlayer acts only on
 * tamed animals and checks, in order, whether the animal is a baby, whether the player is
 * crouching, whether the animal is ridden, and then the held item.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class FarmAnimal extends AbstractHorse {

    @Override
    public @Nullable AgeableMob createBreedChild(ServerLevel level, AgeableMob partner) {
        return (AgeableMob) EntityType.ZOMBIE_HORSE.create(level);
    }

    @Override
    public Category getMobType() {
        return Category.NONE;
    }

    @Override
    public void updateContainerEquipment() {
        // Each call draws a fresh jump strength and sets it as the base value.
        getAttribute(Mobs.JUMP_STRENGTH).setBaseValue(randomJumpStrength());
    }

    public static AttributeBuilder createAttributes23() {
        // The float literal widened to double becomes 0.20000000298023224 rather than exactly 0.2.
        return createAttributes16().setBaseValue(Mobs.MAX_HEALTH, 15D).setBaseValue(Mobs.MOVEMENT_SPEED, (double) 0.20000000298023224F);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource pDamageSource) {
        super.getHurtSound(pDamageSource);
        return SoundEventKeys.ENTITY_ZOMBIE_HORSE_HURT;
    }

    @Override
    public void registerGoals2() {
    }

    @Override
    public ConfigHolder getAmbientSound() {
        super.getAmbientSound();
        return SoundEventKeys.ENTITY_ZOMBIE_HORSE_AMBIENT;
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        super.getDefaultDeathSound();
        return SoundEventKeys.ENTITY_ZOMBIE_HORSE_DEATH;
    }

    public FarmAnimal(EntityType pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Untamed animals skip every branch and get PASS.
        if (isTame()) {
            if (isBaby()) return super.interactWithPlayer(player, hand);
            else if (player.isCrouching()) {
                openInventory(player);
                return ActionResult.fromBoolean(level.isClientSide);
            } else if (isVehicle()) return super.interactWithPlayer(player, hand);
            else {
                if (!stack.isEmpty6()) {
                    // A saddle opens the inventory while isActive is false; any other item first
                    // gets its own entity interaction.
                    if (stack.isItem(ItemRegistry.SADDLE) && !isActive()) {
                        openInventory(player);
                        return ActionResult.fromBoolean(level.isClientSide);
                    }
                    ActionResult actionResult;
                    if ((actionResult = stack.interactWithEntity(player, this, hand)).isAccepted()) {
                        return actionResult;
                    }
                }
                // Reached with an empty hand, or with an item whose interaction was not accepted.
                dropChestContents(player);
                return ActionResult.fromBoolean(level.isClientSide);
            }
        }
        return ActionResult.PASS;
    }
}
