/*
 * Base behaviour for hostile mobs: spawn checks that refuse any PEACEFUL world, a per-tick hook
 * that removes the mob there and raises noActionTime in bright light, a position score that
 * favours darkness, and the hostile sound set. The static spawn predicates test difficulty first,
 * then, for canSpawnInDarkness, the random light test, and only then canSpawnAt. The per-tick work
 * is attached to pickUpNearbyItems, with the hostile steps running before the inherited one.
 */
package com.prisavo.client;

import java.util.Random;

public abstract class HostileMob
        extends RangedMob
        implements Limits
{
    public static AttributeBuilder getDefaultLootTable2() {
        // Starts from EquippedMob's attribute set and adds follow range.
        return EquippedMob.createAttributes()
                .addAttribute(Mobs.FOLLOW_RANGE);
    }

    @Override
    public boolean isDespawnBlocked() {
        return true;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_HOSTILE_HURT;
    }

    @Override
    public void pickUpNearbyItems() {
        // These run before the inherited step; if tickHostile discards the mob, updateCooldown and
        // the inherited step still run in this same call.
        tickHostile();
        updateCooldown();
        super.pickUpNearbyItems();
    }

    public static boolean canSpawnAnywhere(EntityType entityType,
                                           WorldAccessor2 levelAccessor, MobSpawnReason mobSpawnType, BlockPos blockPos, Random random)
    {
        // Difficulty is tested first, so canSpawnAt is never consulted in a peaceful world.
        if (levelAccessor.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }
        else {
            return canSpawnAt(entityType,
                    levelAccessor,
                    mobSpawnType,
                    blockPos,
                    random);
        }
    }

    public boolean canBurnInSun() {
        return true;
    }

    /**
     * The hostile mob's own per-tick step: a hostile mob does not stay in a peaceful world (its
     * spawn rules above refuse PEACEFUL), so on the server it is removed there. The arm swing is
     * already moved on by the living entity's own step.
     */
    public void tickHostile() {
        if (!level.isClientSide && level.getDifficulty() == Difficulty.PEACEFUL) {
            discard();
        }
    }

    public void updateCooldown() {
        // Each call in brightness above 0.5 adds 2 to noActionTime.
        if (getBrightness() > 0.5F) {
            noActionTime += 2;
        }
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.HOSTILE_AMBIENT;
    }

    @Override
    public float getAttackScore(final BlockPos pos, BlockAccess levelReader) {
        // Darker positions score higher: brightness 0.0 gives 0.5 and brightness 1.0 gives -0.5.
        return 0.5F - levelReader.getBrightness(pos);
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_HOSTILE_DEATH;
    }

    public ConfigHolder getStepSound() {
        return SoundEventKeys.HOSTILE_STEP;
    }

    @Override
    public ConfigHolder getFallSound(int fallHeight) {
        // Only falls of more than 4 use the big sound: height 5 is big, height 4 is small.
        return fallHeight > 4 ? SoundEventKeys.ENTITY_HOSTILE_BIG_FALL : SoundEventKeys.ENTITY_HOSTILE_SMALL_FALL;
    }

    public HostileMob(final EntityType entityType, final Level level) {
        super(entityType, level);
        xpReward = 5;
    }

    public boolean canAttackPlayers() {
        return true;
    }

    public static boolean canSpawnInDarkness(EntityType entityType,
                                             Container levelAccessor,
                                             MobSpawnReason mobSpawnType,
                                             BlockPos blockPos,
                                             Random random)
    {
        // Later checks short-circuit: the darkness test draws from random before canSpawnAt, and a
        // failed darkness test skips canSpawnAt entirely.
        if (levelAccessor.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }
        else if (isDarkEnoughToSpawn(levelAccessor, blockPos, random)
                && canSpawnAt(entityType,
                levelAccessor,
                mobSpawnType,
                blockPos,
                random))
        {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public MobType getCategory() {
        return MobType.HOSTILE;
    }

    public static boolean isDarkEnoughToSpawn(Container levelAccessor,
                                              BlockPos blockPos, Random random)
    {
        // Sky light is compared to a draw from 0 to 31: sky light 10 fails on draws 0 to 9, which
        // is 10 of 32 cases, and sky light 0 never fails here.
        if (levelAccessor.getLightFor(LightType.SKY, blockPos) > random.nextInt(32)) {
            return false;
        }
        else {
            // While it is thundering the light comes from getBrightnessAt with 10 as its second
            // argument; otherwise it comes from getLightAt.
            int i = levelAccessor.getLevel().isThundering()

                    ?

                    levelAccessor.getBrightnessAt(blockPos, 10)

                    :

                    levelAccessor.getLightAt(blockPos);

            // Passes when the light is at most a draw from 0 to 7: light 0 always passes, light 3
            // passes on draws 3 to 7 (5 of 8), and light 8 or more never passes.
            return i <= random.nextInt(8);
        }
    }

    public boolean isValidTarget(Player player) {
        return true;
    }

    @Override
    public ItemStack getFirstMatchingItem(ItemStack stack) {
        // Only DualWieldItem stacks look for ammo: the mob's items are searched with that item's
        // ammo predicate, and an empty result falls back to a new DEFAULT_AMMO stack.
        if (stack.getItem() instanceof DualWieldItem) {
            stack = DualWieldItem.findHandItem(this,
                    ((DualWieldItem) stack.getItem()).getAmmoPredicate());
            return stack.isEmpty6() ? new ItemStack(ItemRegistry.DEFAULT_AMMO)
                    :

                    stack;
        }

        else {
            // Any other item has nothing to match and gets the shared EMPTY stack.
            return ItemStack.EMPTY;
        }
    }
}
