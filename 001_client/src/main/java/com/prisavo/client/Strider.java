/*
 * A rideable, saddleable breedable mob whose saddle and boost state live in a SaddleBoostState
 * built over two synced entity data keys. A player mounts through interactWithPlayer and can steer
 * while holding a warped fungus on a stick. Movement goes through travelBoosted with that state,
 * which is also saved and loaded with the mob.
 */
package com.prisavo.client;

import java.util.Iterator;

import javax.annotation.Nullable;

public final class Strider extends BreedableMob implements Saddleable, Activatable
{
    /**
     * Shared view of DATA_BOOST_TIME and DATA_BOOSTING in entityData; saddling, boosting, saving
     * and loading all go through it.
     */
    private final SaddleBoostState boostState;
    private static final EntityData<Boolean> DATA_BOOSTING;
    private static final Tileset TEMPT_ITEMS;

    private static final EntityData<Integer> DATA_BOOST_TIME;

    static
    {
        // Each key is defined once for the class here; resetMobFlags gives the two data keys their
        // defaults of false and 0.
        DATA_BOOSTING = EntityDataManager.defineId(Strider.class, EntityDataSerializers.booleanSerializer);
        TEMPT_ITEMS = Tileset.of(ItemRegistry.WARPED_FUNGUS, ItemRegistry.POTATO, ItemRegistry.NETHER_FUNGUS);
        DATA_BOOST_TIME = EntityDataManager.defineId(Strider.class, EntityDataSerializers.integerSerializer);
    }

    @Override
    public boolean canWanderFreely()
    {
        Entity entity = getControllingPassenger();

        // Only a riding player counts, holding the item in either hand; any other passenger, or
        // none, gives false.
        if (!(entity instanceof Player))
            return false;
        else
        {
            Player player = (Player) entity;
            return player.getMainHandItem().isItem(ItemRegistry.WARPED_FUNGUS_ON_A_STICK) || player.getOffhandItem().isItem(ItemRegistry.WARPED_FUNGUS_ON_A_STICK);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt)
    {
        super.readAdditionalSaveData(nbt);
        boostState.readFromNbt(nbt);
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState state)
    {
        playSound(SoundEventKeys.ENTITY_STRIDER_STEP, 0.15F, 1.0F);
    }

    @Override
    public void thunderHit(ServerLevel level, SnowContext context)
    {
        if (level.getDifficulty() != Difficulty.PEACEFUL)
        {
            // The replacement copies position, rotation, AI flag, baby flag and any custom name,
            // is made persistent and is added to the level before this mob is discarded.
            AggressiveMob mob = (AggressiveMob) EntityType.ZOMBIFIED_PIGLIN.create(level);
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.GOLDEN_SWORD));
            mob.moveTo(getX(), getY(), getZ(), getYRot(), getXRot());
            mob.setNoAi(isNoAi());
            mob.setBaby(isBaby());

            if (hasCustomName())
            {
                mob.setCustomName(getCustomName());
                mob.setCustomNameVisible(isCustomNameVisible());
            }

            mob.setPersistenceRequired();
            level.addFreshEntity(mob);
            discard();
        }
        else
            super.thunderHit(level, context);
    }

    @Override
    public void travelFallback(Vector3 travelVector)
    {
        // Calls the superclass travel directly, bypassing the override below that routes through
        // travelBoosted.
        super.travel(travelVector);
    }

    @Override
    public float getRiddenSpeed()
    {
        // With the base speed of 0.25 this gives 0.25*0.225 = 0.05625 while ridden.
        return (float) getAttributeValue(Mobs.MOVEMENT_SPEED) * 0.225F;
    }

    @Override
    public Strider createBreedChild(ServerLevel level, AgeableMob mate)
    {
        return (Strider) EntityType.PIG.create(level);
    }

    @Override
    public void updateSpecialStatus()
    {
        super.updateSpecialStatus();

        if (isSaddled())
            spawnAtLocation(ItemRegistry.SADDLE);
    }

    @Override
    public Vector3 getLeashOffset()
    {
        // With an eye height of 1.5 and a width of 0.9, the leash attaches 0.9 up and 0.36
        // forward.
        return new Vector3(0.0D, (double) (0.6F * getEyeHeight()), (double) (getBbWidth() * 0.4F));
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand)
    {
        // Mounting wins only when the hand holds no breeding item, the mob is saddled and has no
        // rider, and the player is not crouching; otherwise the superclass handles breeding and
        // other interactions first.
        if (!isBreedingItem(player.getItemInHand(hand)) && isSaddled() && !isVehicle() && !player.isCrouching())
        {
            // Only the server starts the ride; the returned result depends on which side this runs
            // on.
            if (!level.isClientSide)
                player.startRiding(this);

            return ActionResult.fromBoolean(level.isClientSide);
        }
        else
        {
            ActionResult result = super.interactWithPlayer(player, hand);

            if (!result.isAccepted())
            {
                ItemStack heldItem = player.getItemInHand(hand);
                // When the superclass declines, a held saddle gets to apply itself to this mob;
                // anything else passes.
                return heldItem.isItem(ItemRegistry.SADDLE) ? heldItem.interactWithEntity(player, this, hand) : ActionResult.PASS;
            }

            return result;
        }
    }

    @Override
    public void resetMobFlags()
    {
        super.resetMobFlags();
        entityData.define(DATA_BOOSTING, false);
        entityData.define(DATA_BOOST_TIME, 0);
    }

    @Override
    public void onSyncedDataUpdated(EntityData key)
    {
        // On the client, each sync of the boost time key restarts the boost in boostState before
        // the superclass sees the update.
        if (DATA_BOOST_TIME.equals(key) && level.isClientSide)
            boostState.startBoost();

        super.onSyncedDataUpdated(key);
    }

    public static AttributeBuilder createAttributes()
    {
        return EquippedMob.createMobAttributes()
            .add(Mobs.MAX_HEALTH, 10.0D)
            .add(Mobs.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    public boolean isReady()
    {
        return isOnGround() && !isBaby();
    }

    @Override
    public void travel(Vector3 travelVector)
    {
        travelBoosted(this, boostState, travelVector);
    }

    public Strider(EntityType entityType, Level level)
    {
        super(entityType, level);
        // boostState is built after the superclass constructor and reads and writes this entity's
        // entityData through the two keys.
        boostState = new SaddleBoostState(entityData, DATA_BOOST_TIME, DATA_BOOSTING);
    }

    @Nullable
    @Override
    public Entity getControllingPassenger()
    {
        return getFirstPassenger();
    }

    @Override
    public boolean isBreedingItem(ItemStack stack)
    {
        return TEMPT_ITEMS.test(stack);
    }

    @Override
    public boolean tryBoost()
    {
        return boostState.tryStartBoost(getRandom());
    }

    @Override
    public ConfigHolder getDefaultDeathSound()
    {
        return SoundEventKeys.DEFAULT_LOOT;
    }

    @Override
    public Vector3 getDismountLocationForPassenger(LivingEntity passenger)
    {
        Direction3 direction = getMotionDirection();

        // Vertical motion falls back to the superclass placement.
        if (direction.getAxis() == Axis.Y)
            return super.getDismountLocationForPassenger(passenger);
        else
        {
            int[][] offsets = MoveHelper.getNeighborOffsets(direction);
            BlockPos pos = getBlockPos();
            MutableVec3 mutablePos = new MutableVec3();

            // Each pose is tried in order against every neighbour offset; the first free spot
            // wins, so an earlier pose beats any later one.
            for (Iterator iterator = passenger.getDismountPoses().iterator(); iterator.hasNext();)
            {
                EntityPose pose = (EntityPose) iterator.next();
                BoundingBox bounds = passenger.getDimensions(pose).makeBoundingBox(0.0D, 0.0D, 0.0D);

                int[][] offsetsCopy = offsets;
                int length = offsets.length;

                int i;
                for (int i1 = i = 0; i1 < length; i1 = i)
                {
                    int[] offset = offsetsCopy[i];
                    // Each offset is an x, z pair added to the mob's block position at the same y.
                    mutablePos.setComponents(pos.getX() + offset[0], pos.getY(), pos.getZ() + offset[1]);
                    double d = level.getFloorHeight(mutablePos);

                    // A spot is kept only if its floor height passes isBelowOne and the
                    // passenger's box for that pose, moved to the candidate, passes allNodesPass.
                    if (MoveHelper.isBelowOne(d))
                    {
                        Vector3 candidate = Vector3.ofBlockCenterAt(mutablePos, d);

                        if (MoveHelper.allNodesPass(level, passenger, bounds.moveBy(candidate)))
                        {
                            passenger.setPose(pose);
                            return candidate;
                        }
                    }

                    ++i;
                }
            }

            // When no spot fits in any pose, the superclass picks the location.
            return super.getDismountLocationForPassenger(passenger);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt)
    {
        super.addAdditionalSaveData(nbt);
        boostState.writeToNbt(nbt);
    }

    @Override
    public void registerGoals()
    {
        // Lower numbers mean higher priority; the two tempt goals share 4, one for the fungus on a
        // stick and one for TEMPT_ITEMS.
        goalSelector.addGoal(0, new FloatInWaterGoal(this));
        goalSelector.addGoal(1, new MoveToBlockGoal(this, 1.25D));
        goalSelector.addGoal(3, new BreedGoal(this, 1.0D));
        goalSelector.addGoal(4, new TemptGoal(this, 1.2D, Tileset.of(ItemRegistry.WARPED_FUNGUS_ON_A_STICK), false));
        goalSelector.addGoal(4, new TemptGoal(this, 1.2D, TEMPT_ITEMS, false));
        goalSelector.addGoal(5, new ChaseTargetGoal(this, 1.1D));
        goalSelector.addGoal(6, new RandomStrollGoal4(this, 1.0D));
        goalSelector.addGoal(7, new LookAtEntityGoal(this, Player.class, 6.0F));
        goalSelector.addGoal(8, new WanderGoal2(this));
    }

    @Override
    public boolean isSaddled()
    {
        return boostState.isSaddled();
    }

    @Override
    public void attach(@Nullable MobType source)
    {
        boostState.setSaddled(true);

        // The saddle sound plays only when a source category is given, so a null source saddles
        // silently.
        if (source != null)
            level.playSoundFromEntity((Player) null, this, SoundEventKeys.ENTITY_STRIDER_SADDLE, source, 0.5F, 1.0F);
    }

    @Override
    public ConfigHolder getAmbientSound()
    {
        return SoundEventKeys.ENTITY_STRIDER_AMBIENT;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source)
    {
        return SoundEventKeys.ENTITY_STRIDER_HURT;
    }
}
