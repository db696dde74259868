/*
 * Implements the wolf mob: synced sitting, collar color and anger-time values, AI goals, taming
 * with bones, healing with meat, collar dyeing, breeding rules and the shake after getting wet.
 * Each aiStep eases sitProgress toward the sitting flag and advances the shake timer, keeping
 * previous-tick copies that getSitAmount, getHeadTilt, getShakeOffset and getShakeScale blend by a
 * partial tick. A shake needs shaking, which is set while wet, and then howling. pickUpNearbyItems
 * sets howling on the server once the wolf is grounded and broadcasts it as event 8; getting wet
 * mid-shake sends event 56 and resets it.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class Wolf extends TamableAnimal implements AngerableMob
{
    /**
     * Synced int used as the anger time: getAngerTime and setAngerTime read and write it,
     * resetMobFlags defines it as 0, and onAngerTargetChanged refills it from randomSpan.
     */
    private static final EntityData variant;
    /**
     * Accepts only sheep, rabbits and foxes, matched by entity type identity; the priority-5
     * UntamedTargetGoal uses it to pick prey.
     */
    public static final Predicate preySelector;
    /**
     * Synced boolean read by isSitting4 and written by setSitting2; aiStep eases sitProgress
     * toward 1 while it is true and toward 0 otherwise.
     */
    private static final EntityData sitting2;
    /**
     * Health given on taming, matching the max health of 20 that setTame sets just before.
     */
    private static final float baseHealth = 20.0f;
    /**
     * Stored as the DyeColor sort index rather than the enum and turned back with
     * DyeColor.byIndex; it defaults to red.
     */
    private static final EntityData collarColor;
    private static final float searchRange = 8.0f;
    /**
     * Sampled with the wolf's random to pick a fresh anger time whenever the anger target changes.
     */
    private static final ParticleCounter randomSpan;
    /**
     * Sit pose from 0 to 1; prevSitProgress holds last tick's value for blending.
     */
    private float sitProgress;
    /**
     * Set on every tick the wolf is wet; a shake can only start from this state.
     */
    private boolean shaking;
    /**
     * True while the shake animation plays; set on the server in pickUpNearbyItems and on clients
     * by entity event 8.
     */
    private boolean howling;
    /**
     * Shake timer: grows by 0.05 per tick while howling and resets to 0 once its previous value
     * reaches 2.0, about 40 ticks later.
     */
    private float shakeAnim;
    private float prevShakeAnim;
    private float prevSitProgress;
    /**
     * Holds the anger target's UUID, which getAngerTargetUuid returns; it may be null.
     */
    private UUID ownerUUID;
    
    @Override
    public int getAngerTime() {
        return (Integer)this.entityData.get(Wolf.variant);
    }
    
    @Override
    public void setAngerTime(final int n) {
        this.entityData.set(Wolf.variant, n);
    }
    
    @Override
    public int getCooldownTicks() {
        return 8;
    }
    
    @Override
    public float getSoundVolume() {
        return 0.4f;
    }
    
    /**
     * Eyes sit at 80% of the given height, so a height of 1.0 puts them at 0.8.
     */
    @Override
    public float getEyeHeight(final EntityPose entityPose, final EntityDimensions entityDimensions) {
        return entityDimensions.height * 0.8f;
    }
    
    /**
     * Defines the three synced keys with their defaults: not sitting, a red collar and an anger
     * time of 0.
     */
    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(Wolf.sitting2, false);
        this.entityData.define(Wolf.collarColor, DyeColor.RED.getSortIndex());
        this.entityData.define(Wolf.variant, 0);
    }
    
    /**
     * Goals are added with numeric priorities; the last two movement goals share priority 10.
     */
    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(1, new FloatInWaterGoal(this));
        this.goalSelector.addGoal(2, new ControlledMoveGoal(this));
        this.goalSelector.addGoal(3, new CatchGoal(this, this, Mercenary.class, 24.0f, 1.5, 1.5));
        this.goalSelector.addGoal(4, new LeapAtTargetGoal(this, 0.4f));
        this.goalSelector.addGoal(5, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(6, new FollowOwnerGoal(this, 1.0, 10.0f, 2.0f, false));
        this.goalSelector.addGoal(7, new BreedGoal(this, 1.0));
        this.goalSelector.addGoal(8, new RandomStrollGoal4(this, 1.0));
        this.goalSelector.addGoal(9, new RangedAttackGoal(this, 8.0f));
        this.goalSelector.addGoal(10, new LookAtNearestEntityGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(10, new WanderGoal2(this));
        this.targetSelector.addGoal(1, new TargetNearestGoal(this));
        this.targetSelector.addGoal(2, new TargetChaseGoal(this));
        this.targetSelector.addGoal(3, new AlertNearbyGoal(this).exclude());
        // Players are targeted only when isValidTarget accepts them.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, this::isValidTarget));
        // Targets BreedableMob instances that preySelector accepts, so only sheep, rabbits and
        // foxes.
        this.targetSelector.addGoal(5, new UntamedTargetGoal(this, BreedableMob.class, false, Wolf.preySelector));
        this.targetSelector.addGoal(6, new UntamedTargetGoal(this, TravelingMob.class, false, TravelingMob.validTarget));
        this.targetSelector.addGoal(7, new NearestAttackableTargetGoal(this, AbstractSkeleton.class, false));
        this.targetSelector.addGoal(8, new NearbyAlertGoal(this, true));
    }
    
    /**
     * Angry wolves always growl. Otherwise one call in three plays a whine for a tame wolf under
     * 10 health or a pant for any other wolf, and the remaining calls play the plain ambient
     * sound.
     */
    @Override
    public ConfigHolder getAmbientSound() {
        if (this.isAngry()) {
            return SoundEventKeys.ENTITY_WOLF_GROWL;
        }
        if (this.random.nextInt(3) == 0) {
            return (this.isTame() && this.getHealth() < 10.0f) ? SoundEventKeys.ENTITY_WOLF_WHINE : SoundEventKeys.ENTITY_WOLF_PANT;
        }
        return SoundEventKeys.ENTITY_WOLF_AMBIENT;
    }
    
    public boolean isSitting4() {
        return (Boolean)this.entityData.get(Wolf.sitting2);
    }
    
    /**
     * How far the wolf has sat down, from 0 (standing) to 1 (sitting), blended between ticks.
     */
    public float getSitAmount(final float partialTick) {
        return MathUtils.lerpFloat(partialTick, this.prevSitProgress, this.sitProgress);
    }
    
    /**
     * The blended sit amount scaled by 0.15π, so a fully seated wolf gives about 0.471 and a
     * standing one gives 0.
     */
    public float getHeadTilt(final float partialTick) {
        return MathUtils.lerpFloat(partialTick, this.prevSitProgress, this.sitProgress) * 0.15f * MathUtils.PI_F;
    }
    
    /**
     * livingEntity is the candidate target and livingEntity2 is compared with a wolf's owner.
     * Creepers and ExplosiveMonster are never attacked. A wolf target returns early: it is allowed
     * unless it is tame and owned by livingEntity2, so the horse and tamable checks below never
     * see wolves. Player targets need livingEntity2's canAttackPlayer to allow it. Tame horses and
     * other tame TamableAnimal are refused, and anything else is allowed.
     */
    @Override
    public boolean canAttackTarget(final LivingEntity livingEntity, final LivingEntity livingEntity2) {
        if (livingEntity instanceof Creeper || livingEntity instanceof ExplosiveMonster) {
            return false;
        }
        if (livingEntity instanceof Wolf) {
            final Wolf wolf;
            if ((wolf = (Wolf)livingEntity).isTame() && wolf.getOwner() == livingEntity2) {
                return false;
            }
            return true;
        }
        else if (livingEntity instanceof Player && livingEntity2 instanceof Player && !((Player)livingEntity2).canAttackPlayer((Player)livingEntity)) {
            return false;
        }
        if (livingEntity instanceof AbstractHorse && ((AbstractHorse)livingEntity).isTame()) {
            return false;
        }
        return !(livingEntity instanceof TamableAnimal) || !((TamableAnimal)livingEntity).isTame();
    }
    
    @Override
    public void handleEntityEvent(final byte b) {
        // Event 8 starts the shake on this side, matching what pickUpNearbyItems did on the
        // server; event 56 stops it; any other event goes to the base class.
        if (b == 8) {
            this.howling = true;
            this.shakeAnim = 0.0f;
            this.prevShakeAnim = 0.0f;
        }
        else if (b == 56) {
            this.resetShake();
        }
        else {
            super.handleEntityEvent(b);
        }
    }
    
    // No base class holds a tail-angle hook and nothing reads it, so this is the wolf's own member.
    public float getTailAngle() {
        if (this.isAngry()) {
            return 1.5393804f;
        }
        if (this.isTame()) {
            // Tame wolves lower the tail as health drops: with 20 max health and 10 health the
            // angle is (0.55 − 10 × 0.02)π = 0.35π, about 1.10.
            return (0.55f - (this.getMaxHealthValue() - this.getHealth()) * 0.02f) * MathUtils.PI_F;
        }
        return 0.62831855f;
    }
    
    @Override
    public void addAdditionalSaveData(final CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // The collar is saved as a single byte holding the sort index; writeAngerNbt adds the
        // anger data.
        tag.putByte("CollarColor", (byte)this.getCollarColor().getSortIndex());
        this.writeAngerNbt(tag);
    }
    
    /**
     * Mating needs a distinct partner, both wolves tame, the partner not flagged by isSittingFlag,
     * and both in love; each failed check returns false at once.
     */
    @Override
    public boolean canMateWith(final BreedableMob breedableMob) {
        if (breedableMob == this) {
            return false;
        }
        if (!this.isTame()) {
            return false;
        }
        if (!(breedableMob instanceof Wolf)) {
            return false;
        }
        final Wolf wolf;
        if (!(wolf = (Wolf)breedableMob).isTame()) {
            return false;
        }
        if (wolf.isSittingFlag()) {
            return false;
        }
        if (this.isInLove() && wolf.isInLove()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean doHurtTarget(final Entity entity) {
        final boolean hurt;
        // Damage is the attack damage attribute truncated to an int, so 4.0 gives 4; enchantment
        // effects run only if the hit landed.
        if (hurt = entity.hurt(DamageSource.mobAttackNoCooldown(this), (int)this.getAttributeValue(Mobs.ATTACK_DAMAGE))) {
            this.doEnchantDamageEffects(this, entity);
        }
        return hurt;
    }
    
    @Override
    public void pickUpNearbyItems() {
        super.pickUpNearbyItems();
        // Server only: a wolf that is marked shaking, is not yet howling, is on the ground and has
        // isPathIncomplete false starts the shake and broadcasts event 8 so clients start it too.
        if (!this.level.isClientSide && this.shaking && !this.howling && !this.isPathIncomplete() && this.onGround) {
            this.howling = true;
            this.shakeAnim = 0.0f;
            this.prevShakeAnim = 0.0f;
            this.level.onEntityEvent(this, (byte)8);
        }
        // Anger is updated on every server call, whatever the shake state.
        if (!this.level.isClientSide) {
            this.updateAnger((ServerLevel)this.level, true);
        }
    }
    
    @Override
    public boolean hurt(final DamageSource damageSource, float n) {
        if (this.isInvulnerableTo(damageSource)) {
            return false;
        }
        final Entity getDirectEntity = damageSource.getDirectEntity();
        // Any hit that gets past the invulnerability check makes the wolf stand up.
        this.setSitting(false);
        // damage from sources other than players and arrows is reduced
        if (getDirectEntity != null && !(getDirectEntity instanceof Player) && !(getDirectEntity instanceof AbstractArrow)) {
            // Computes (damage + 1) / 2, so 5 becomes 3 and 0.5 becomes 0.75; with no direct
            // entity the damage is left unchanged.
            n = (n + 1.0f) / 2.0f;
        }
        return super.hurt(damageSource, n);
    }
    
    @Override
    public boolean isBreedingItem(final ItemStack itemStack) {
        final Item getItem;
        // Only food items whose food properties mark them as meat count.
        if ((getItem = itemStack.getItem()).isFood() && getItem.getFoodProperties().isMeat()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void onAngerTargetChanged() {
        this.setAngerTime(Wolf.randomSpan.sample(this.random));
    }
    
    @Override
    public boolean canBeLeashed(final Player playerEntity) {
        // Angry wolves refuse the leash even where the base class would allow it.
        if (!this.isAngry() && super.canBeLeashed(playerEntity)) {
            return true;
        }
        return false;
    }
    
    /**
     * min is the partial tick and n is an added phase. The blended timer plus n is divided by 1.8
     * and clamped to [0, 1] as p. The result is sin(pπ)·sin(11pπ)·0.15π: p = 0.5 gives 1 × −1 ×
     * 0.15π, about −0.471, and p = 0 or 1 gives 0.
     */
    public float getShakeOffset(float min, final float n) {
        min = ((MathUtils.lerpFloat(min, this.prevShakeAnim, this.shakeAnim) + n) / 1.8f);
        if (min < 0.0f) {
            min = 0.0f;
        }
        else if (min > 1.0f) {
            min = 1.0f;
        }
        return MathUtils.fastSinUnwrapped(min * MathUtils.PI_F) * MathUtils.fastSinUnwrapped(min * MathUtils.PI_F * 11.0f) * 0.15f * MathUtils.PI_F;
    }
    
    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_WOLF_DEATH;
    }
    
    @Override
    public void die(final DamageSource damageSource) {
        // Clears all shake state before the base class handles the death.
        this.shaking = false;
        this.howling = false;
        this.prevShakeAnim = 0.0f;
        this.shakeAnim = 0.0f;
        super.die(damageSource);
    }
    
    @Override
    @Nullable
    public UUID getAngerTargetUuid() {
        return this.ownerUUID;
    }
    
    @Override
    public void setAngerTargetUuid(@Nullable final UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }
    
    @Override
    public void readAdditionalSaveData(final CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // CollarColor is restored only when the tag holds it with the checked type; otherwise the
        // current color stays. It is written as a byte and read back with getInt.
        if (tag.hasTagType("CollarColor", 99)) {
            this.setCollarColor(DyeColor.byIndex(tag.getInt("CollarColor")));
        }
        // Anger state comes from readAngerNbt, the counterpart of writeAngerNbt on save.
        this.readAngerNbt(this.level, tag);
    }
    
    @Override
    public void playStepSound(final BlockPos blockPos, final BlockState blockState) {
        this.playSound(SoundEventKeys.ENTITY_WOLF_STEP, 0.15f, 1.0f);
    }
    
    public void setSitting2(final boolean b) {
        this.entityData.set(Wolf.sitting2, b);
    }
    
    @Override
    public ConfigHolder getHurtSound(final DamageSource damageSource) {
        return SoundEventKeys.ENTITY_WOLF_HURT;
    }
    
    public Wolf(final EntityType entityType, final Level level) {
        super(entityType, level);
        // Every new wolf starts untamed through setTame, with max health 8 and attack damage 4.
        this.setTame(false);
    }
    
    public static AttributeBuilder createAttributes13() {
        // Base values for a wolf; setTame later sets attack damage to 4.0 for tame and untamed
        // wolves alike.
        return EquippedMob.createAttributes().setBaseValue(Mobs.MOVEMENT_SPEED, 0.30000001192092896).setBaseValue(Mobs.MAX_HEALTH, 8.0).setBaseValue(Mobs.ATTACK_DAMAGE, 2.0);
    }
    
    public DyeColor getCollarColor() {
        return DyeColor.byIndex((Integer)this.entityData.get(Wolf.collarColor));
    }
    
    @Override
    public void aiStep() {
        super.aiStep();
        if (this.isAlive()) {
            // Saved before the update so getSitAmount can blend last tick's value with this one.
            this.prevSitProgress = this.sitProgress;
            if (this.isSitting4()) {
                // Closes 40% of the gap on each tick: starting from 0 the values run 0.4, 0.64,
                // 0.784, nearing 1 without reaching it exactly.
                this.sitProgress += (1.0f - this.sitProgress) * 0.4f;
            }
            else {
                this.sitProgress += (0.0f - this.sitProgress) * 0.4f;
            }
            // Getting wet sets shaking again. On the server a shake already in progress is stopped
            // and broadcast as event 56, so it starts over from 0 once pickUpNearbyItems triggers
            // it again.
            if (this.isWet()) {
                this.shaking = true;
                if (this.howling && !this.level.isClientSide) {
                    this.level.onEntityEvent(this, (byte)56);
                    this.resetShake();
                }
            }
            else if ((this.shaking || this.howling) && this.howling) {
                // The sound and the game event play only on the first tick of a shake, while the
                // timer is still 0.
                if (this.shakeAnim == 0.0f) {
                    this.playSound(SoundEventKeys.ENTITY_WOLF_SHAKE, this.getSoundVolume(), (this.random.nextFloat() - this.random.nextFloat()) * 0.2f + 1.0f);
                    this.playItemSound(Hand.SHAKE);
                }
                this.prevShakeAnim = this.shakeAnim;
                this.shakeAnim += 0.05f;
                // The check uses the previous value, so the last frame reaches about 2.0 before
                // everything resets.
                if (this.prevShakeAnim >= 2.0f) {
                    this.shaking = false;
                    this.howling = false;
                    this.prevShakeAnim = 0.0f;
                    this.shakeAnim = 0.0f;
                }
                // The splash count is (int)(sin((shakeAnim − 0.4)π) × 7): 0.9 gives 7 and 0.5
                // gives 2; from 1.4 on the sine is 0 or negative, so no splashes appear.
                if (this.shakeAnim > 0.4f) {
                    final float n = (float)this.getY();
                    final int int1 = (int)(MathUtils.fastSinUnwrapped((this.shakeAnim - 0.4f) * MathUtils.PI_F) * 7.0f);
                    final Vector3 particleOffset = this.getParticleOffset();
                    for (int i = 0; i < int1; ++i) {
                        // Each splash lands within half the bounding-box width of the center on x
                        // and z, 0.8 above the wolf's y, and moves with the wolf.
                        final float offsetX = (this.random.nextFloat() * 2.0f - 1.0f) * this.getBbWidth() * 0.5f;
                        final float offsetZ = (this.random.nextFloat() * 2.0f - 1.0f) * this.getBbWidth() * 0.5f;
                        this.level.addParticle(ParticleTypes.SPLASH, this.getX() + offsetX, n + 0.8f, this.getZ() + offsetZ, particleOffset.x, particleOffset.y, particleOffset.z);
                    }
                }
            }
        }
    }
    
    public float getShakeScale(final float n) {
        // 0.5 plus a quarter of the blended timer, capped at 1: a timer of 1.0 gives 0.75, and 2.0
        // or more gives 1.
        return Math.min(0.5f + MathUtils.lerpFloat(n, this.prevShakeAnim, this.shakeAnim) / 2.0f * 0.5f, 1.0f);
    }
    
    @Override
    public Vector3 getLeashOffset() {
        // The leash attaches at 60% of the height and 40% of the width along z.
        return new Vector3(0.0, 0.6f * this.getBbHeight(), this.getBbWidth() * 0.4f);
    }
    
    @Override
    public ActionResult interactWithPlayer(final Player playerEntity, final HandSlot handSlot) {
        final ItemStack getItemInHand;
        final Item getItem = (getItemInHand = playerEntity.getItemInHand(handSlot)).getItem();
        // The client only predicts the result: CONSUME for an owner, for any tame wolf, or for a
        // bone offered to a calm untamed wolf, and PASS otherwise; the real handling runs on the
        // server.
        if (this.level.isClientSide) {
            final boolean b = this.isOwner(playerEntity) || this.isTame() || (getItemInHand.isItem(ItemRegistry.BONE) && !this.isTame() && !this.isAngry());
            if (b) {
                return ActionResult.CONSUME;
            }
            return ActionResult.PASS;
        }
        else {
            if (this.isTame()) {
                // A hurt tame wolf eats meat: one item is used up unless the player builds
                // instantly, and it heals by the food's nutrition.
                if (this.isBreedingItem(getItemInHand) && this.getHealth() < this.getMaxHealthValue()) {
                    if (!playerEntity.getAbilities().instabuild) {
                        getItemInHand.shrink(1);
                    }
                    this.heal(getItem.getFoodProperties().getNutrition());
                    this.playPickup(Hand.EAT, this.getParticleCount());
                    return ActionResult.SUCCESS;
                }
                // Items that are not ColorLayer go to the base class first. An accepted result is
                // returned as it is for an adult, and non-owners always get the base result. For
                // the owner the wolf toggles sitting, stops jumping and moving, and drops its
                // anger target.
                if (!(getItem instanceof ColorLayer)) {
                    final ActionResult interactWithPlayer;
                    if ((interactWithPlayer = super.interactWithPlayer(playerEntity, handSlot)).isAccepted() && !this.isBaby()) {
                        return interactWithPlayer;
                    }
                    if (!this.isOwner(playerEntity)) {
                        return interactWithPlayer;
                    }
                    this.setSitting(!this.isSitting3());
                    this.jumping = false;
                    this.navigation.stop();
                    this.setAngerTargetInternal((LivingEntity)null);
                    return ActionResult.SUCCESS;
                }
                else {
                    final DyeColor getDyeColor;
                    // Dyeing with the color it already has changes nothing and falls through to
                    // the base interaction at the end.
                    if ((getDyeColor = ((ColorLayer)getItem).getDyeColor()) != this.getCollarColor()) {
                        this.setCollarColor(getDyeColor);
                        if (!playerEntity.getAbilities().instabuild) {
                            getItemInHand.shrink(1);
                        }
                        return ActionResult.SUCCESS;
                    }
                }
            }
            else if (getItemInHand.isItem(ItemRegistry.BONE) && !this.isAngry()) {
                // A calm untamed wolf uses up the bone even when taming fails. One try in three
                // tames it, sits it down and sends event 7; otherwise event 6 is sent.
                if (!playerEntity.getAbilities().instabuild) {
                    getItemInHand.shrink(1);
                }
                if (this.random.nextInt(3) == 0) {
                    this.tame(playerEntity);
                    this.navigation.stop();
                    this.setAngerTargetInternal((LivingEntity)null);
                    this.setSitting(true);
                    this.level.onEntityEvent(this, (byte)7);
                }
                else {
                    this.level.onEntityEvent(this, (byte)6);
                }
                return ActionResult.SUCCESS;
            }
            // Reached by untamed wolves offered anything but a bone, by angry ones, and by a dye
            // that matches the collar.
            return super.interactWithPlayer(playerEntity, handSlot);
        }
    }
    
    @Override
    public int getDefaultXpValue() {
        // A wolf flagged by isSittingFlag reports 20 instead of the base value.
        if (this.isSittingFlag()) {
            return 20;
        }
        return super.getDefaultXpValue();
    }
    
    /**
     * Static accessor for another wolf's random source.
     */
    public static Random getRandom(final Wolf wolf) {
        return wolf.random;
    }
    
    /** Another name this class uses for gameEvent: the event happens at the wolf. */
    private void playItemSound(Hand event) {
        this.gameEvent(event);
    }

    /** Where the eat event happens: the block at the wolf's eyes. */
    private BlockPos getParticleCount() {
        return this.eyeBlockPosition();
    }

    /** The velocity the shake splashes are given: the wolf's own motion. */
    private Vector3 getParticleOffset() {
        return this.getDeltaMovement();
    }

    public boolean isShaking() {
        return this.shaking;
    }
    
    @Override
    public void setTame(final boolean b) {
        // Tame: max health 20 and health set to 20 at once. Untamed: max health 8 with health left
        // as it is. Attack damage becomes 4.0 either way.
        super.setTame(b);
        if (b) {
            this.getAttribute(Mobs.MAX_HEALTH).setBaseValue(20.0);
            this.setHealth(Wolf.baseHealth);
        }
        else {
            this.getAttribute(Mobs.MAX_HEALTH).setBaseValue(8.0);
        }
        this.getAttribute(Mobs.ATTACK_DAMAGE).setBaseValue(4.0);
    }
    
    public void setCollarColor(final DyeColor dyeColor) {
        this.entityData.set(Wolf.collarColor, dyeColor.getSortIndex());
    }
    
    private void resetShake() {
        // Leaves shaking untouched, so a wolf still marked shaking can start a new shake later.
        this.howling = false;
        this.shakeAnim = 0.0f;
        this.prevShakeAnim = 0.0f;
    }
    
    @Override
    public Wolf createBreedChild(final ServerLevel level2, final AgeableMob ageableMob) {
        // A child of an owned parent gets the same owner UUID and is tamed, which also gives it 20
        // health; otherwise it stays untamed, as its constructor left it.
        final Wolf wolf = (Wolf)EntityType.WOLF.create(level2);
        final UUID ownerUuid2;
        if ((ownerUuid2 = this.getOwnerUuid2()) != null) {
            wolf.setOwnerUuid(ownerUuid2);
            wolf.setTame(true);
        }
        return wolf;
    }
    
    static {
        // synced data ids are assigned in the order they are defined
        sitting2 = EntityDataManager.defineId(Wolf.class, EntityDataSerializers.booleanSerializer);
        collarColor = EntityDataManager.defineId(Wolf.class, EntityDataSerializers.integerSerializer);
        variant = EntityDataManager.defineId(Wolf.class, EntityDataSerializers.integerSerializer);
        preySelector = (Predicate<LivingEntity>)(entity -> {
            final EntityType type;
            if ((type = entity.getType()) != EntityType.SHEEP && type != EntityType.RABBIT && type != EntityType.FOX) {
                return false;
            }
            else {
                return true;
            }
        });
        randomSpan = TimeUtil.scaledPos(20, 39);
    }
}
