/*
 * A hostile mob that hops on land, swims slowly in water and, once it has a target, charges while
 * drawing a line of flame particles toward it. Two synced entries, a charging flag and a target
 * id, carry the server's state to the client. On the client, pickUpNearbyItems runs the per-tick
 * animation, sound and particle work, and getTargetEntity turns the id into an entity. A change of
 * target id makes onSyncedDataUpdated reset the charge counter and the cached target. Taking
 * damage forces the charge goal to start and, outside charging, hits back with thorns damage.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.Random;

import javax.annotation.Nullable;

public class FlameSpirit extends HostileMob {

    /**
     * Synced flag read by isCharging; it changes the water animation, the particles, the hover
     * easing, sinking in travel and whether damage hits back.
     */
    private static final EntityData CHARGING = EntityDataManager.defineId(FlameSpirit.class, EntityDataSerializers.booleanSerializer);
    /**
     * Synced target entity id; 0, the default set in resetMobFlags, is what hasTarget reads as no
     * target.
     */
    private static final EntityData attackTargetId = EntityDataManager.defineId(FlameSpirit.class, EntityDataSerializers.integerSerializer);
    public static final int MAX_CHARGE = 80;

    /**
     * Client-side ticks charged toward the current target, raised by one per tick while a target
     * id is set, capped at getMaxCharge and reset to 0 when the id changes.
     */
    private int chargeTicks;

    /**
     * With chargeTicks 40 and partialTicks 0.5 this is 40.5 / 80 = 0.50625; at the cap, a nonzero
     * partialTicks pushes it just past 1.
     */
    public float getChargeProgress(float partialTicks) {
        return (float)((double)((float)this.chargeTicks + partialTicks) / (float)this.getMaxCharge());
    }

    /**
     * hoverOffset and animTime advance each client tick; prevAnimTime holds hoverOffset's previous
     * value and prevHover holds animTime's, and the two lerp getters read them that way.
     */
    private float hoverOffset;
    private float prevHover;
    private float animTime;
    private float animSpeed;
    private float prevAnimTime;//previous values for interpolation.
    /**
     * Set on a tick when the spirit moves down onto a supporting block, so rising off the ground
     * on the next tick plays getAmbientSound2.
     */
    private boolean wasAttacking;

    private LivingEntity cachedTarget;//target on client with attack id
    /**
     * Null until registerGoals runs, which is why damage checks it before forcing a start.
     */
    public RandomStrollGoal2 chargeGoal;

    /**Defensive reaction*/
    @Override
    public boolean damage(DamageSource source, float amount) {
        // Hitting back needs the spirit not charging and non-magic damage; a living attacker then
        // takes 2 thorns damage unless the hit was an explosion.
        if(!isCharging() && !source.isMagic()){
            Entity trueSource = source.getTrueEntity();
            if (trueSource instanceof LivingEntity){
                LivingEntity attacker = (LivingEntity) trueSource;
                if(!source.isExplosion()) {
                    attacker.damage(DamageSource.thorns(this), 2F);
                }
            }
        }
        // Any damage, magic included, forces the charge goal to start before the damage itself is
        // applied.
        if(chargeGoal != null)chargeGoal.forceStart();
        return super.damage(source, amount);
    }

    /**Setter of sync data*/
    public void setTargetId(int entityId){
        entityData.set(attackTargetId, entityId);
    }

    /**Sets the synced charging state*/
    public void setCharging(boolean charging){
        entityData.set(CHARGING, charging);
    }
    /**
     * A flame spirit is a soul flame while it burns on a soul block (soul fire, soul sand or soul
     * soil, at its feet or just below): it then keeps its fire ticks, uses its soul sounds and
     * does not hop about.
     */
    public boolean isSoulFlame(){
        BlockState feet = this.getFeetBlockState();
        BlockState on = this.getBlockStateOn();
        return feet.is(Blocks2.soulFire) || on.is(Blocks2.soulFire) || on.is(Blocks2.SOUL_SAND) || on.is(Blocks2.SOUL_SOIL);
    }
    public boolean isCharging(){
        return (Boolean) this.entityData.get(CHARGING);
    }
    //** prefers water positions, weighted by brightness. */
    @Override
    public float getAttackScore(BlockPos pos, BlockAccess world) {
        // A water block at brightness 0.5 scores 10 + 0.5 - 0.5 = 10.0; other positions use the
        // inherited score.
        if (world.getSnapshot(pos).matchesFilter(FluidTags.water)) return 10.0F + world.getBrightness(pos) - 0.5F;
        return super.getAttackScore(pos, world);
    }
    @Override
    public PathNavigator createNavigation(Level world) {
        return new SpiritNavigation(this, world);
    }
    @Override
    public boolean canLeashTo(BlockAccess world) {
        return world.isUnobstructedBy(this);
    }
    public boolean hasTarget(){
        return ((Integer)this.entityData.get(attackTargetId)).intValue() != 0;
    }
    public int getMaxCharge(){
        return MAX_CHARGE;
    }
    /**
     * The speed the move control last set; it eases from this toward the wanted speed each tick.
     */
    public float getAttackStrengthScale(){
        return this.getSpeed();
    }
    /**
     * A phase offset of its own for the hover wobble, so spirits side by side do not bob in step.
     */
    public int getTickOffset(){
        return this.getId();
    }
    //** spawns in water or from a spawner, never on peaceful. */
    public static boolean checkSpawnRules(EntityType<FlameSpirit> entity, WorldAccessor2 iWorld, MobSpawnReason spawnReason, BlockPos pos, Random random) {
        // Where the position has a clear path up, only one roll in 20 lets a spawn through; the
        // difficulty and spawner-or-water tests must pass as well.
        return !(random.nextInt(20) != 0 && iWorld.hasClearPathUp(pos)) && iWorld.getDifficulty() != Difficulty.PEACEFUL && (spawnReason == MobSpawnReason.SPAWNER || iWorld.getSnapshot(pos).matchesFilter(FluidTags.water));
    }
    public static AttributeBuilder createAttributes(){
        return HostileMob.getDefaultLootTable2().
                setBaseValue(Mobs.ATTACK_DAMAGE, 6.0D).
                setBaseValue(Mobs.MOVEMENT_SPEED, 0.5D).
                setBaseValue(Mobs.FOLLOW_RANGE, 16D).
                setBaseValue(Mobs.MAX_HEALTH, 30.0D);
    }
    @Override
    public float getStandingEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        return dimensions.height * 0.5F;
    }
    public float getLerpedAnim(float pt){
        return MathUtils.lerpFloat(pt, prevHover, animTime);
    }
    public float getLerpedHover(float pt){
        return MathUtils.lerpFloat(pt, prevAnimTime, hoverOffset);
    }
    public FlameSpirit(EntityType<? extends HostileMob> type, Level world) {
        super(type, world);
        this.xpReward = 10;
        this.setPathfindingMalus(PathType.WATER, 0.0F);
        this.moveControl = new HomingMoveTask(this);
        // A random starting phase, copied into prevHover so the first interpolation does not jump
        // from 0.
        this.animTime = this.random.nextFloat();
        this.prevHover = this.animTime;
    }
    @Override
    public boolean isPersistenceRequired() {
        return true;
    }
    @Override
    public MovementEmitter getMovementEmission() {
        return MovementEmitter.EVENTS;
    }
    @Override
    public Category getMobType() {
        return Category.SMALL;
    }
    @Override
    public int getAmbientSoundInterval() {
        return 160;
    }
    @Override
    public int getDefaultXpValue() {
        return 180;
    }
    @Override
    public void resetMobFlags(){
        super.resetMobFlags();
        // Defaults that isCharging and hasTarget read before any update arrives: not charging, no
        // target.
        entityData.define(CHARGING, false);
        entityData.define(attackTargetId, 0);
    }
    @Override
    public void registerGoals() {
        RandomStrollGoal goalRandom = new RandomStrollGoal(this, 1.0D);
        // Kept in a field so damage can force it to start; like the plain stroll goal, it claims
        // move and look.
        chargeGoal = new RandomStrollGoal2(this, 1.0, MAX_CHARGE);
        goalSelector.addGoal(4, new GuardianAttackGoal(this));
        goalSelector.addGoal(5, goalRandom);
        goalSelector.addGoal(7, chargeGoal);
        goalSelector.addGoal(8, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(8, new LookAtNearestEntityGoal(this, FlameSpirit.class, 12.0F, 0.01F));
        goalSelector.addGoal(9, new WanderGoal2(this));
        chargeGoal.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
        goalRandom.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
        targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, LivingEntity.class, 10, true, false, new FlameTargetSelector(this)));
    }
    @Override
    public ConfigHolder getDeathSound(){
        if(isSoulFlame())
            return SoundEventKeys.DEATH_SOUL;
        return SoundEventKeys.DEATH;
    }
    @Override
    public ConfigHolder getHurtSound(DamageSource source){
        if(isSoulFlame())
            return SoundEventKeys.HURT_SOUL;
        return SoundEventKeys.HURT;
    }
    @Override
    public ConfigHolder getAmbientSound(){
        if(isSoulFlame())
            return SoundEventKeys.AMBIENT_SOUL;
        return SoundEventKeys.AMBIENT;
    }
    public ConfigHolder getAmbientSound2(){
        return SoundEventKeys.SPIRIT_AMBIENT;
    }
    @Override
    public void pickUpNearbyItems(){
        if (this.isAlive()) {
            // Animation, sound and particles run only on the client; the fire and hop logic below
            // runs on both sides.
            if (this.level.isClientSide) {
                this.prevHover = this.animTime;
                if(!isInWater()) {
                    animSpeed = 2F;
                    Vector3 vec3d = this.getDeltaMovement();
                    if (vec3d.y > 0.0D && wasAttacking && !isOnGround()) {
                        this.level.playLocalSound(getX(), getY(), getZ(), this.getAmbientSound2(), getSoundSource(), 1.0F, 1.0F, false);
                    }
                    wasAttacking = vec3d.y < 0.0D && this.level.isSupportingEntity(this.getBlockPos().down(), this);
                }else if(isCharging()){
                    // A charging spirit in water bursts to 4 when the speed is below 0.5, then
                    // eases 10% of the way back toward 0.5 each tick, so 4 becomes 3.65.
                    if(animSpeed < 0.5F){
                        animSpeed = 4F;
                    }else{
                        animSpeed += (0.5F - animSpeed) * 0.1F;
                    }
                }else{
                    // Not charging in water, the speed eases 20% toward 0.125 each tick, so 2
                    // becomes 1.625.
                    animSpeed += (0.125F - animSpeed) * 0.2F;
                }
                this.animTime += animSpeed;
                this.prevAnimTime = this.hoverOffset;

                // Off soul blocks the offset is random each tick; on them it decays 25% toward 0
                // while charging, or rises 6% toward 1 otherwise, so 0 becomes 0.06.
                if (!this.isSoulFlame()) {
                    this.hoverOffset = this.random.nextFloat();
                } else if(this.isCharging()) {
                    this.hoverOffset += (0 - this.hoverOffset) * 0.25F;
                } else {
                    this.hoverOffset += (1 - this.hoverOffset) * 0.06F;
                }
                // While charging in water, two flame particles appear 1.5 blocks behind the spirit
                // along its view vector.
                if(isCharging() && isInWater()){
                    Vector3 look = getViewVector(0F);
                    for (int i = 0; i < 2; i++) {
                        this.level.addParticle(ParticleTypes.FLAME, getRandomX(0.5D) - look.x * 1.5F, this.getY() - look.y * 1.5F, getRandomZ(0.5D) - look.z * 1.5F, 0.0D, 0.0D, 0.0D);
                    }
                }
                if(hasTarget()){
                    if(chargeTicks < getMaxCharge())
                        chargeTicks += 1;
                    LivingEntity target = getTargetEntity();
                    if(target != null){
                        this.getLookControl().setLookAt(target, 90.0F, 90.0F);
                        this.getLookControl().tick();
                        double charge = getChargeProgress(0F);
                        //Direction of attack vector
                        double xx = target.getX() - getX();
                        double yy = target.getBodyYAt(0.5D) - getEyeY();
                        double zz = target.getZ() - getZ();
                        // Unit direction from the eyes to the target's mid-body; if the target
                        // sits exactly at the eyes, dist is 0 and the loop below never runs.
                        double dist = Math.sqrt(xx * xx + yy * yy + zz * zz);
                        xx /= dist;
                        yy /= dist;
                        zz /= dist;
                        // Particles start under 1 block out and step on until the target; each
                        // step is 1.8 - charge plus up to 1.7 - charge more, so 1.8 to 3.5 at
                        // charge 0 but 0.8 to 1.5 at full charge.
                        double length = this.random.nextDouble();
                        while(length < dist){
                            length = length + (1.8 - charge + this.random.nextDouble() * (1.7 - charge));
                            this.level.addParticle(ParticleTypes.FLAME, getX() + xx * length, getEyeY() + yy * length, getZ() + zz * length, 0.0D, 0.0D, 0.0D);
                        }
                    }
                }
            }


            // Soul flames have their fire ticks set back to 300 each tick; other spirits hop
            // whenever they are on the ground.
            if (this.isSoulFlame()) {
                this.setRemainingFireTicks(300);
            }else{
                if (this.onGround) {
                    // A hop: up 0.5 and sideways by up to 0.4 on each horizontal axis, with a
                    // random new yaw.
                    this.setDeltaMovement(this.getDeltaMovement().add((this.random.nextFloat() * 2.0F - 1.0F) * 0.4F, 0.5D, (this.random.nextFloat() * 2.0F - 1.0F) * 0.4F));
                    this.setYRot(this.random.nextFloat() * 360.0F);
                    this.onGround = false;
                    this.hasImpulse = true;
                }
            }
            // The look control has just turned the head to the target; the body follows it.
            if(hasTarget()) this.setYRot(this.yHeadRot);
        }

        super.pickUpNearbyItems();
    }
    @Override
    public void travel(Vector3 travelVector) {
        // In water with AI on, motion is scaled by 0.9 per tick, so 0.2 drops to 0.18, and a
        // spirit neither charging nor with an attacking target also sinks by 0.005.
        if (this.hasAiEnabled() && this.isInWater()) {
            this.moveRelative(0.1F, travelVector);//Slow and continuous movement in water.
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9D));
            if (!this.isCharging() && this.getAttackingTarget() == null) {
                this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.travel(travelVector);
        }
    }
    @Nullable
    public LivingEntity getTargetEntity(){
        // With no target id the result is null on both sides; the server returns its own attacking
        // target without reading the id.
        if(!hasTarget()){
            return null;
        }else if(this.level.isClientSide){
            if(this.cachedTarget != null){
                return this.cachedTarget;
            }else{
                // The client resolves the id once and caches it; an entity that is not loaded or
                // not living gives null, and the lookup is tried again on the next call.
                Entity entity = this.level.getEntity((Integer) entityData.get(attackTargetId));
                if(entity instanceof LivingEntity){
                    this.cachedTarget = (LivingEntity)entity;
                    return this.cachedTarget;
                }else{
                    return null;
                }
            }
        }else{
            return this.getAttackingTarget();
        }
    }
    @Override
    public void onSyncedDataUpdated(EntityData key) {
        super.onSyncedDataUpdated(key);
        // A new target id restarts the charge at 0 and drops the cached entity, so getTargetEntity
        // looks up the new one.
        if(attackTargetId.equals(key)){
            this.chargeTicks = 0;
            this.cachedTarget = null;
        }
    }
}
