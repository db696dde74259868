/*
 * Chicken mob whose pickUpNearbyItems override, on each call, advances the wing-flap animation
 * state, slows falls while airborne and, on the server, counts down to laying an egg. The flap
 * value feeds onFlap, which sets the flyDistance threshold that isFlapping checks. The seeds in
 * TEMPTATION_ITEMS both draw the chicken through its tempt goal and count as breeding items. The
 * egg timer and jockey flag persist through the save-data pair, and the jockey flag also changes
 * the experience reward, egg laying and canLeaveRange.
 */
package com.prisavo.client;

public final class Chicken extends BreedableMob
{
    public float flap;
    /**
     * Calls left until the next egg; it starts at 6000 to 11999 and is reset to that range after
     * each egg.
     */
    public int eggLayTime;
    public boolean isChickenJockey;
    public float oFlap;
    public float flapTime;
    public float flapSpeed = 1.0f;
    /**
     * Fly distance threshold set by onFlap; isFlapping turns true once flyDistance passes it.
     */
    private float nextFlap = 1.0f;
    public float oFlapTime;
    /**
     * The tempt goal and isBreedingItem both use this set, so the same four seeds attract and
     * breed chickens.
     */
    private static final Tileset TEMPTATION_ITEMS = Tileset.of(ItemRegistry.WHEAT_SEEDS, ItemRegistry.MELON_SEEDS,
        ItemRegistry.PUMPKIN_SEEDS, ItemRegistry.BEETROOT_SEEDS);

    public boolean isChickenJockey() { return this.isChickenJockey; }

    @Override
    public void pickUpNearbyItems()
    {
        super.pickUpNearbyItems();
        this.oFlapTime = this.flapTime;
        this.oFlap = this.flap;
        // Being airborne adds 1.2 and being on the ground subtracts 0.3, so after the clamp below
        // flap snaps to 1 on leaving the ground and, once landed, decays 1, 0.7, 0.4, 0.1, 0.
        this.flap = (float)(this.flap + (this.onGround ? -1 : 4) * 0.3);
        this.flap = MathUtils.clampFloat(this.flap, 0.0f, 1.0f);

        // While airborne the speed is reset to 1 before the 0.9 decay, so it sits at 0.9 in the
        // air and shrinks 0.9, 0.81, 0.729 on the ground.
        if(!this.onGround && this.flapSpeed < 1.0f)
        {
            this.flapSpeed = 1.0f;
        }

        this.flapSpeed = (float)(this.flapSpeed * 0.9);
        Vector3 movement = this
            .getDeltaMovement();

        // Only downward motion is damped: each airborne call multiplies a negative vertical
        // velocity by 0.6, so -1.0 becomes -0.6, then -0.36.
        if(!this.onGround && movement.y < 0.0)
        {
            this.setDeltaMovement(movement.multiply(1.0, 0.6, 1.0));
        }

        this.flapTime += this.flapSpeed * 2.0f;

        // Eggs are laid only on the server side and only by living adults that are not jockeys.
        if(!this.level.isClientSide && this.isAlive() && !this.isBaby() && !this.isChickenJockey())
        {
            --this.eggLayTime;

            if(this.eggLayTime <= 0)
            {
                // Pitch is 1 plus 0.2 times the difference of two floats in [0,1), so it falls
                // between 0.8 and 1.2.
                this.playSound(SoundEventKeys.ENTITY_CHICKEN_EGG, 1.0f,
                    (this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f);
                this.spawnAtLocation(ItemRegistry.EGG);
                // nextInt(6000) gives 0 to 5999, so the next timer is 6000 to 11999 calls.
                this.eggLayTime = this.random.nextInt(6000) + 6000;
            }
        }
    }

    @Override
    public void registerGoals()
    {
       final GoalManager goalSelector = this
       .goalSelector;

        // Goals get the priorities 0 to 7 in the order they are added.
        goalSelector
            .addGoal(0, new FloatInWaterGoal(this));
        goalSelector
            .addGoal(1, new MoveToBlockGoal(this, 1.4));
        goalSelector
            .addGoal(2, new BreedGoal(this, 1.0));
        goalSelector
            .addGoal(3, new TemptGoal(this, 1.0, Chicken.TEMPTATION_ITEMS, false));
        goalSelector
            .addGoal(4, new ChaseTargetGoal(this, 1.1));
        goalSelector
            .addGoal(5, new RandomStrollGoal4(this, 1.0));
        goalSelector
            .addGoal(6, new LookAtNearestEntityGoal(this, Player.class, 6.0f));
        goalSelector
            .addGoal(7, new WanderGoal2(this));
    }

    @Override
    public void onFlap()
    {
        // Sets the distance at which isFlapping() next returns true.
        this.nextFlap = this.flyDistance + this.flap / 2.0f;
    }

    /**
     * Starts from the EquippedMob attributes and overrides max health with 4 and movement speed
     * with 0.25.
     */
    public static AttributeBuilder createAttributes20()
    {
        return EquippedMob
            .createAttributes()
            .setBaseValue(Mobs.MAX_HEALTH, 4.0)
            .setBaseValue(Mobs.MOVEMENT_SPEED, 0.25);
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState blockIn) { this.playSound(SoundEventKeys.ENTITY_CHICKEN_STEP, 0.15f, 1.0f); }

    @Override
    public int getExpReward(Player player)
    {
        // Jockeys give a fixed 10 experience instead of the inherited amount.
        if(this.isChickenJockey())
        {
            return 10;
        }
        return super.getExpReward(player);
    }

    @Override
    public boolean isFlapping()
    {
        // Example: if flap was 1 at the last onFlap and flyDistance was 3, then nextFlap is 3.5,
        // and this returns true once flyDistance exceeds 3.5.
        if(this.flyDistance > this.nextFlap)
        {
            return true;
        }
        return false;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound)
    {
        super.readAdditionalSaveData(compound);
        this.isChickenJockey = compound.getBoolean("IsChickenJockey");
        // When EggLayTime is absent, the random timer set in the constructor is kept.
        if(compound.contains("EggLayTime"))
        {
            this.eggLayTime = compound.getInt("EggLayTime");
        }
    }

    @Override
    public Chicken createBreedChild(
        ServerLevel level,
        AgeableMob partner)
    {
        // The partner is not consulted; the child is a fresh chicken from EntityType.CHICKEN.
        return (Chicken)EntityType.CHICKEN.create(level);
    }

    @Override
    public boolean causeFallDamage(
        float distance,
        float multiplier,
        DamageSource source)
    {
        // Returning false for every distance means chickens never take fall damage from this path.
        return false;
    }

    public Chicken(
        EntityType type,
        Level level)
    {
        super(type, level);
        this.eggLayTime = this.random.nextInt(6000) + 6000;
        // A water malus of 0 lets pathfinding route through water without added cost.
        this.setPathfindingMalus(PathType.WATER, 0.0f);
    }

    @Override
    public ConfigHolder getAmbientSound() { return SoundEventKeys.ENTITY_CHICKEN_AMBIENT; }

    @Override
    public void positionRider(Entity entity)
    {
        super.positionRider(entity);
        // The rider sits at half the body height plus its riding offset, shifted 0.1 horizontally
        // by g and h, which are derived from the head yaw, so it follows the head's facing.
        float g = MathUtils.fastSinUnwrapped(this.yHeadRot * MathUtils.DEG_TO_RAD_F);
        float h = MathUtils.fastCos(this.yHeadRot * MathUtils.DEG_TO_RAD_F);
        entity.setPos(this.getX() + 0.1f * g, this.getBodyY(0.5) + entity.getMyRidingOffset() + 0.0,
            this.getZ() - 0.1f * h);
        // Living riders also take the chicken's head yaw, so both face the same way.
        if(entity instanceof LivingEntity)
        {
            ((LivingEntity)entity).yHeadRot = this.yHeadRot;
        }
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) { return SoundEventKeys.ENTITY_CHICKEN_HURT; }

    /**
     * Only jockeys return true here.
     */
    @Override
    public boolean canLeaveRange(double distanceToClosestPlayer) { return this.isChickenJockey(); }

    @Override
    public void addAdditionalSaveData(CompoundTag compound)
    {
        super.addAdditionalSaveData(compound);
        compound
            .putBoolean("IsChickenJockey", this.isChickenJockey);
        // Writes the same two keys that readAdditionalSaveData reads back.
        compound
            .putInt("EggLayTime", this.eggLayTime);
    }

    @Override
    public ConfigHolder getDefaultDeathSound() { return SoundEventKeys.ENTITY_CHICKEN_DEATH; }

    @Override
    public boolean isBreedingItem(ItemStack stack) { return Chicken.TEMPTATION_ITEMS.contains(stack); }

    public void setChickenJockey(boolean isChickenJockey) { this.isChickenJockey = isChickenJockey; }

    @Override
    public float getStandingEyeHeight(
        EntityPose poseIn,
        EntityDimensions size)
    {
        // Eye height is 85% of the hitbox height for babies and 92% for adults; for example, a
        // height of 0.7 gives 0.595 or 0.644.
        if(this.isBaby())
        {
            return size.height * 0.85f;
        }
        return size.height * 0.92f;
    }
}
