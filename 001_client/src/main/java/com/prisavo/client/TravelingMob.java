/*
 * A breedable mob whose state lives in synchronized entity data: home and travel positions plus
 * stayPut, active, wandering and guarding flags, all given defaults in resetMobFlags. Its
 * HomeNavigation reads the guarding flag to keep paths in water, and travel applies its own
 * swimming physics, sinking the mob unless it is wandering near home. Home, travel position and
 * stayPut are written to and read back from NBT, and finalizeSpawn sets home to the spawn block.
 * Breeding is blocked while stayPut is set, and spawning needs sand near sea level in bright
 * light.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class TravelingMob extends BreedableMob {
    /**
     * Keys into the entity's synchronized data. Each of the six gets its default in resetMobFlags,
     * and the getters cast to Boolean or BlockPos to match the serializer chosen here.
     */
    private static final EntityData homePos = EntityDataManager.defineId(TravelingMob.class, EntityDataSerializers.blockPosSerializer);
    private static final EntityData stayPut = EntityDataManager.defineId(TravelingMob.class, EntityDataSerializers.booleanSerializer);
    private static final EntityData active = EntityDataManager.defineId(TravelingMob.class, EntityDataSerializers.booleanSerializer);
    private static final EntityData travelPos = EntityDataManager.defineId(TravelingMob.class, EntityDataSerializers.blockPosSerializer);
    private static final EntityData wandering = EntityDataManager.defineId(TravelingMob.class, EntityDataSerializers.booleanSerializer);
    private static final EntityData guarding = EntityDataManager.defineId(TravelingMob.class, EntityDataSerializers.booleanSerializer);
    /**
     * True only for a baby that is out of water; an adult, or a baby in water, is rejected.
     */
    public static final Predicate validTarget = (Predicate<LivingEntity>) (entity) -> {
        if(entity.isBaby() && !entity.isInWater()){
            return true;
        } else{
            return false;
        }
    };
    /**
     * Used by the TemptGoal; isBreedingItem checks the same block type directly on the stack.
     */
    public static final Tileset foodIngredient = Tileset.of(Blocks2.BREEDING_FOOD.getBlockType());
    /**
     * setActive sets it to 1 or 0. pickUpNearbyItems acts only when it is at least 1 and a
     * multiple of 5, such as 5 or 10, so a value of 1 alone triggers nothing.
     */
    public int tickCounter;

    public TravelingMob(EntityType entity, Level level) {
        super(entity, level);
        // Water carries no extra path cost, while all three door path types get -1.0.
        this.setPathfindingMalus(PathType.WATER, 0.0F);
        this.setPathfindingMalus(PathType.DOOR_IRON_CLOSED, -1.0F);
        this.setPathfindingMalus(PathType.DOOR_WOOD_CLOSED, -1.0F);
        this.setPathfindingMalus(PathType.DOOR_OPEN, -1.0F);
        this.moveControl = new SwimAttackMoveController(this);
        // Lets the mob step up one full block.
        this.stepHeight = 1.0F;
    }

    /**
     * randomOf and randomFor both return the same random field as a static read.
     */
    public static Random randomOf(TravelingMob mob) {
        return mob.random;
    }

    public static Random randomFor(TravelingMob mob) {
        return mob.random;
    }

    /**
     * Static read of the onGround field.
     */
    public static boolean onGroundOf(TravelingMob mob) {
        return mob.onGround;
    }

    public void setWandering(boolean flag) {
        this.entityData.set(wandering, flag);
    }

    public boolean getWandering() {
        return (Boolean) this.entityData.get(wandering);
    }

    public void setActive(boolean flag) {
        // Turning the flag on sets the counter to 1 and turning it off sets it to 0, so the
        // periodic check in pickUpNearbyItems starts again from that value.
        this.tickCounter = flag ? 1 : 0;
        this.entityData.set(active, flag);
    }

    public boolean getActive() {
        return (Boolean) this.entityData.get(active);
    }

    public void setTravelPos(BlockPos pos) {
        this.entityData.set(travelPos, pos);
    }

    public BlockPos getTravelPos() {
        return (BlockPos) this.entityData.get(travelPos);
    }

    public void setGuarding(boolean flag){
        this.entityData.set(guarding, flag);
    }

    public boolean getGuarding(){
        return (Boolean) this.entityData.get(guarding);
    }

    @Override
    public void registerGoals(){
        // Goals get priorities 0 to 9 as written, and ReinforceGoal and CreeperSwellGoal share
        // priority 1.
        this.goalSelector.addGoal(0, new TurtlePanicGoal(this, 1.2D));
        this.goalSelector.addGoal(1, new ReinforceGoal(this, 1D));
        this.goalSelector.addGoal(1, new CreeperSwellGoal(this, 1D));
        this.goalSelector.addGoal(2, new TemptGoal(this, 1.1, foodIngredient, false));
        this.goalSelector.addGoal(3, new TimedGoal(this, 1.0D));
        this.goalSelector.addGoal(4, new MoveToVillageGoal(this, 1.0D));
        this.goalSelector.addGoal(7, new StrollGoal(this, 1.0D));
        this.goalSelector.addGoal(8, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new GuardedPathCheck(this, 1D, 100));
    }

    @Override
    public void resetMobFlags() {
        // super runs first so its own keys are defined before these. A key left out here would
        // have no default for its getter to read.
        super.resetMobFlags();
        this.entityData.define(homePos, BlockPos.ORIGIN);
        this.entityData.define(stayPut, false);
        this.entityData.define(travelPos, BlockPos.ORIGIN);
        this.entityData.define(wandering, false);
        this.entityData.define(guarding, false);
        this.entityData.define(active, false);
    }

    @Override
    public void pickUpNearbyItems() {
        super.pickUpNearbyItems();
        if (isAlive()) {
            // For example, an active mob with tickCounter 10 passes this check, while tickCounter
            // 0 or 7 does not.
            if (getActive() && this.tickCounter >= 1 && this.tickCounter % 5 == 0) {
                BlockPos blockPos = this.getBlockPos();
                if (TurtleEggBlock.isOnSand(this.level, blockPos)) {
                    // Level event 2001 is fired at the mob's position with the state id of the
                    // block beneath it.
                    this.level.levelEventAt(2001, blockPos, CustomBlock.getStateId(this.level.getState(blockPos.down())));
                }
            }
        }
    }

    @Override
    @Nullable
    public ConfigHolder getAmbientSound() {
        // Babies and adults use separate sound keys here, in getHurtSound and in playStepSound.
        if (this.isBaby()) {
            return SoundEventKeys.ANGRY_BABY;
        } else {
            return SoundEventKeys.ANGRY;
        }
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.DEATH;
    }

    @Override
    @Nullable
    public ConfigHolder getHurtSound(DamageSource source) {
        if (this.isBaby()) {
            return SoundEventKeys.HURT_BABY;
        } else {
            return SoundEventKeys.HURT;
        }
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState state) {
        this.playSound(this.isBaby() ? SoundEventKeys.STEP_BABY : SoundEventKeys.STEP, 0.15F, 1.0F);
    }

    @Override
    public void travel(Vector3 input) {
        // Custom swimming applies only when AI is on and the mob is in water; otherwise the
        // superclass handles movement.
        if (this.hasAiEnabled() && this.isInWater()) {
            this.moveRelative(0.1F, input);
            this.move(MoverType.SELF, this.getDeltaMovement());
            // Velocity is scaled by 0.9 after each move, so a vertical speed of 0.1 drops to 0.09.
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9D));
            // With no target, the mob sinks by 0.005 per call unless it is wandering and home is
            // within 20 blocks. For example, a vertical speed of 0.09 becomes 0.085.
            if (this.getAttackingTarget() == null && (!this.getWandering() || !this.getHomePos().isWithinDistance(this.position(), 20.0D))) {
                this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.travel(input);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        // Only home, travel position and stayPut are written here; wandering, guarding and active
        // are not written by this method.
        nbt.putInt("HomePosX", this.getHomePos().getX());
        nbt.putInt("HomePosY", this.getHomePos().getY());
        nbt.putInt("HomePosZ", this.getHomePos().getZ());
        // stayPut is stored under the same key literal that readAdditionalSaveData reads, so the
        // two calls must change together.
        nbt.putBoolean("", this.getStayPut());
        nbt.putInt("TravelPosX", this.getTravelPos().getX());
        nbt.putInt("TravelPosY", this.getTravelPos().getY());
        nbt.putInt("TravelPosZ", this.getTravelPos().getZ());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        int i = nbt.getInt("HomePosX");
        int j = nbt.getInt("HomePosY");
        int k = nbt.getInt("HomePosZ");
        // Home is set before super.readAdditionalSaveData runs, so any read of getHomePos during
        // that call sees the saved value.
        this.setHomePos(new BlockPos(i, j, k));
        super.readAdditionalSaveData(nbt);
        this.setStayPut(nbt.getBoolean(""));
        int l = nbt.getInt("TravelPosX");
        int m = nbt.getInt("TravelPosY");
        int o = nbt.getInt("TravelPosZ");
        // The travel position is rebuilt from three separate integers, mirroring the writes in
        // addAdditionalSaveData.
        this.setTravelPos(new BlockPos(l, m, o));
    }

    @Override
    @Nullable
    public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason, @Nullable TagInterface pSpawnData, @Nullable CompoundTag nbt) {
        // Home becomes the spawn block and the travel position is reset to ORIGIN before the
        // superclass finishes the spawn.
        this.setHomePos(getBlockPos());
        this.setTravelPos(BlockPos.ORIGIN);
        return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, nbt);
    }

    public void setHomePos(BlockPos pos) {
        this.entityData.set(homePos, pos);
    }

    public BlockPos getHomePos() {
        return (BlockPos) this.entityData.get(homePos);
    }

    public void setStayPut(boolean flag) {
        this.entityData.set(stayPut, flag);
    }

    public boolean getStayPut() {
        return (Boolean) this.entityData.get(stayPut);
    }

    /**
     * True while the mob swims: it lays on the sand it has reached only when out of water (the
     * home goal, TimedGoal, checks isInWater the same way).
     */
    public boolean isStopped() {
        return this.isInWater();
    }

    @Override
    public void thunderHit(ServerLevel level, SnowContext snowContext) {
        // Lightning deals Float.MAX_VALUE damage, far above the base health of 30 set in
        // createAttributes31.
        this.hurt(DamageSource.LIGHTNING_BOLT, Float.MAX_VALUE);
    }

    @Override
    public float getStandingEyeHeight(){
        // Eye height sits 0.15 above the height of the current pose's dimensions.
        return this.getDimensions(this.getPose()).height + 0.15F;
    }

    @Override
    public float getAttackScore(BlockPos pos, BlockAccess blockAccess) {
        // Water scores 10 only when the mob is not wandering, and sand always scores 10. Anything
        // else scores brightness minus 0.5, so brightness 0.8 gives 0.3.
        if (!this.getWandering() && blockAccess.getFluidState(pos).is(FluidTags.water)) {
            return 10.0F;
        }
        if (TurtleEggBlock.isOnSand(blockAccess, pos)) {
            return 10.0F;
        } else {
            return blockAccess.getBrightness(pos) - 0.5F;
        }
    }

    @Override
    public void onAgeCrossed() {
        super.onAgeCrossed();
        // The drop happens only on becoming an adult, and only when the doMobLoot rule is on.
        if (!this.isBaby() && this.level.getWorldData().getBoolean(GameRules.doMobLoot)) {
            this.spawnAtLocation(ItemRegistry.AGE_UP_DROP, 1);
        }
    }

    @Override
    @Nullable
    public ConfigHolder getDefaultDeathSound() {
        // Being out of water, on the ground and adult picks the land sound; any other case defers
        // to the superclass.
        if (!this.isInWater() && this.onGround && !this.isBaby()) {
            return SoundEventKeys.ADULT_ON_LAND;
        } else {
            return super.getDefaultDeathSound();
        }
    }

    /**
     * This override never blocks despawning, isPersistenceRequired returns true, and leashing is
     * refused for every player.
     */
    @Override
    public boolean isDespawnBlocked() {
        return false;
    }

    @Override
    public boolean canBeLeashed(Player player) {
        return false;
    }

    @Override
    public boolean isPersistenceRequired() {
        return true;
    }

    public static boolean checkSpawnRules2(EntityType mobEntityType, WorldAccessor2 level, MobSpawnReason spawnType, BlockPos pos, Random random) {
        // All three conditions must hold: Y below sea level plus 4, sand at pos, and raw
        // brightness above 8. With sea level 63, Y 66 passes and Y 67 fails.
        if (pos.getY() < level.getSeaLevel() + 4 && TurtleEggBlock.isOnSand(level, pos) && level.getRawBrightness(pos, 0) > 8) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getAmbientSoundInterval() {
        return 200;
    }

    @Override
    public boolean canFallInLove() {
        // stayPut blocks breeding even when the superclass would allow it.
        if(super.canFallInLove() && !this.getStayPut()){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public boolean isBreedingItem(ItemStack itemStack) {
        return itemStack.isItem(Blocks2.BREEDING_FOOD.getBlockType());
    }

    @Override
    @Nullable
    public AgeableMob createBreedChild(ServerLevel level, AgeableMob mob) {
        // The child is created from EntityType.TURTLE and cast to AgeableMob; the other parent is
        // not used.
        return (AgeableMob) EntityType.TURTLE.create(level);
    }

    @Override
    public void playSwimSound(float fallDistance) {
        // Swim sounds are played with the given distance multiplied by 1.5.
        super.playSwimSound(fallDistance * 1.5F);
    }

    @Override
    public PathNavigator createNavigation(Level level) {
        // HomeNavigation reads this mob's guarding flag to decide which blocks it can stand on.
        return new HomeNavigation(this, level);
    }

    @Override
    public Category getMobType() {
        return Category.SMALL;
    }

    @Override
    public float getScale(){
        // Babies report a scale of 0.3 and adults 1.0.
        if (this.isBaby()) {
            return 0.3F;
        } else {
            return 1.0F;
        }
    }

    public static AttributeBuilder createAttributes31() {
        // Starts from EquippedMob's attributes and overrides max health to 30 and movement speed
        // to 0.25.
        return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 30.0D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.25D);
    }
}
