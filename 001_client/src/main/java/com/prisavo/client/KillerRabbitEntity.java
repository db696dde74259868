/*
 * A breedable mob whose variant number, held in synced entity data, drives its sounds, damage and
 * goals. Variant 99 makes it hostile, with armour, target goals and a custom name. It moves by
 * hopping: updateFollowers starts jumps toward the move target or the next path point and ends
 * them on landing. pickUpNearbyItems advances the jump timer that getJumpCompletion reads. On the
 * server, jumpFromGround sends entity event 1 so that clients restart that timer. The variant is
 * picked from the biome at spawn and inherited when breeding.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class KillerRabbitEntity extends BreedableMob {
    public static final int FLEE_RANGE = 8;
    /**
     * jumpTimer counts ticks up to jumpDuration, and together they give the progress of the
     * current jump. jumpDuration is 0 when no jump is running.
     */
    private int jumpTimer;
    /**
     * Whether the mob was on the ground at the end of the previous update. updateFollowers uses it
     * to detect the tick of landing.
     */
    private boolean wasOnGround;
    public static final int SALT_VARIANT = 5;
    public static final double BREED_SPEED = 0.8;
    public static final int HOSTILE_VARIANT = 99;
    private int jumpDuration;
    public static final double STROLL_SPEED = 0.6;
    public static final int ATTACK_RANGE = 8;
    public static final int WHITE_VARIANT = 1;
    private static final int ATTACK_TICKS = 40;
    public static final int BLACK_VARIANT = 2;
    public static final int BROWN_VARIANT = 0;
    public static final int GOLD_VARIANT = 4;
    public static final double TEMPT_SPEED = 1.0;
    public static final int WHITE_SPLOTCHED_VARIANT = 3;
    /**
     * Counts down by a random 0 to 2 per update and is clamped at 0. isCarrotTimerDone reports
     * when it reaches 0.
     */
    public int carrotTicks;
    private static final ResourceLocation ENTITY_ID = new ResourceLocation("killer_bunny");
    /**
     * Ticks to wait after landing before the mob starts another jump on its own.
     */
    private int jumpDelay;
    /**
     * Synced integer key holding the variant. initDataTracker registers it with default 0 (brown).
     */
    private static final EntityData VARIANT_KEY = EntityDataManager.defineId(KillerRabbitEntity.class, EntityDataSerializers.integerSerializer);
    public static final double CHASE_SPEED = 2.2;
    public static final double SPRINT_SPEED = 1.4;

    @Override
    // initDataTracker
    public void initDataTracker() {
        super.initDataTracker();
        entityData.define(VARIANT_KEY, 0);
    }

    public void startJump() {
        setJumping(true);
        jumpDuration = 10;
        jumpTimer = 0;
    }

    @Override
    public void setJumping(boolean bl) {
        super.setJumping(bl);
        // The pitch is ((r1 - r2) * 0.2 + 1) * 0.8 for two random floats, which gives a range from
        // 0.64 to 0.96.
        if (bl) {
            playSound(getJumpSound(), getSoundVolume(), ((random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f) * 0.8f);
        }
    }

    @Override
    // updateFollowers
    public void updateFollowers() {
        DirtyFlagHolder dirtyFlagHolder;
        LivingEntity target;

        if (jumpDelay > 0) {
            --jumpDelay;
        }
        if (carrotTicks > 0) {
            // For example, with carrotTicks at 1 and a random roll of 2, the value would become -1
            // and is clamped to 0.
            carrotTicks -= random.nextInt(3);
            if (carrotTicks < 0) {
                carrotTicks = 0;
            }
        }
        if (onGround) {
            // This is the first grounded tick after being airborne, so the jump flag is cleared
            // and the post-landing delay is set.
            if (!wasOnGround) {
                setJumping(false);
                endJump();
            }
            // A hostile rabbit leaps at its attack target once the target is within 4 blocks
            // (squared distance below 16) and the delay has run out.
            if (getVariant() == HOSTILE_VARIANT && jumpDelay == 0 && (target = getAttackingTarget()) != null && distanceToSqr(target) < 16.0) {
                faceTowards(target.getX(), target.getZ());
                moveControl.moveTo(target.getX(), target.getY(), target.getZ(), moveControl.getSpeed());
                startJump();
                wasOnGround = true;
            }
            // If the jump control has a pending request, it only needs activating. Otherwise a
            // moving mob starts its own jump, aimed at the next path point when a path is active,
            // or else at the raw move target.
            if ((dirtyFlagHolder = (DirtyFlagHolder) jumpControl).isDirty()) {
                if (!dirtyFlagHolder.isActive()) {
                    activateJump();
                }
            } else if (moveControl.isMoving() && jumpDelay == 0) {
                Path3 path = navigation.getPath();
                Vector3 vec3 = new Vector3(moveControl.getTargetX(), moveControl.getTargetY(), moveControl.getTargetZ());
                if (path != null && !path.isDone()) {
                    vec3 = path.getPosition(this);
                }
                faceTowards(vec3.x, vec3.z);
                startJump();
            }
        }
        wasOnGround = onGround;
    }

    public static boolean checkSpawnRules(EntityType entityType, WorldAccessor2 levelAccessor, MobSpawnReason spawnReason, BlockPos blockPos, Random random) {
        BlockState blockState = levelAccessor.getState(blockPos.down());
        // Spawning needs grass, sand or snow below the position and a light value above 8 at the
        // position itself.
        if (!(blockState.is(Blocks2.GRASS) || blockState.is(Blocks2.SAND) || blockState.is(Blocks2.SNOW)) || levelAccessor.getLightValue(blockPos, 0) <= 8) {
            return false;
        }
        return true;
    }

    @Override
    // registerGoals
    public void registerGoals() {
        // The number is the goal's priority, and several goals can share the same priority.
        goalSelector.addGoal(1, new FloatInWaterGoal(this));
        goalSelector.addGoal(1, new PanicGoal(this, 2.2));
        goalSelector.addGoal(2, new BreedGoal(this, 0.8));
        goalSelector.addGoal(3, new TemptGoal(this, 1.0, Tileset.ofItems(ItemRegistry.CARROT, ItemRegistry.GOLDEN_CARROT, Blocks2.CARROTS), false));
        goalSelector.addGoal(4, new FollowTargetGoal(this, Player.class, 8.0f, 2.2, 2.2));
        goalSelector.addGoal(4, new FollowTargetGoal(this, Wolf.class, 10.0f, 2.2, 2.2));
        goalSelector.addGoal(4, new FollowTargetGoal(this, HostileMob.class, 4.0f, 2.2, 2.2));
        goalSelector.addGoal(5, new EatCarrotCropGoal(this));
        goalSelector.addGoal(6, new RandomStrollGoal4(this, 0.6));
        goalSelector.addGoal(11, new LookAtNearestEntityGoal(this, Player.class, 10.0f));
    }

    // isGrounded
    public static boolean isGrounded(KillerRabbitEntity a) {
        return a.onGround;
    }

    public ConfigHolder getJumpSound() {
        return SoundEventKeys.ENTITY_RABBIT_JUMP;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putInt("RabbitType", getVariant());
        compoundTag.putInt("MoreCarrotTicks", carrotTicks);
    }

    private static boolean isFood(ItemStack itemStack) {
        return itemStack.isItem(ItemRegistry.CARROT) || itemStack.isItem(ItemRegistry.GOLDEN_CARROT) || itemStack.isItem(Blocks2.CARROTS.getBlockType());
    }

    @Override
    // getLeashOffset
    public Vector3 getLeashOffset() {
        // The leash attaches at 60% of the bounding-box height and 40% of its width forward.
        return new Vector3(0.0, 0.6f * getBbHeight(), getBbWidth() * 0.4f);
    }

    public static AttributeBuilder createAttributes() {
        return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 3.0).setBaseValue(Mobs.MOVEMENT_SPEED, 0.3f);
    }

    private void setJumpDelay() {
        // Below chase speed (2.2) the mob waits 10 ticks between self-started jumps; at chase
        // speed it waits 1 tick.
        if (moveControl.getSpeed() < 2.2) {
            jumpDelay = 10;
        } else {
            jumpDelay = 1;
        }
    }

    @Override
    // pickUpNearbyItems
    public void pickUpNearbyItems() {
        super.pickUpNearbyItems();
        // After startJump sets the duration to 10, the timer climbs 0 to 10 over ten calls. On the
        // next call both values reset and jumping is cleared. With both values at 0, nothing
        // happens.
        if (jumpTimer != jumpDuration) {
            ++jumpTimer;
        } else if (jumpDuration != 0) {
            jumpTimer = 0;
            jumpDuration = 0;
            setJumping(false);
        }
    }

    @Override
    @Nullable
    public TagInterface finalizeSpawn(Container serverLevelAccessor, LocalDifficulty difficultyInstance, MobSpawnReason mobSpawnType, @Nullable TagInterface tag, @Nullable CompoundTag compoundTag) {
        int legendVariant = pickVariant(serverLevelAccessor);

        // If the tag passed in already carries a variant, that variant wins over the biome pick.
        // Otherwise a new tag holding the picked variant is handed on to super.
        if (tag instanceof IndexedBadge) {
            legendVariant = ((IndexedBadge) tag).badgeIndex;
        } else {
            tag = new IndexedBadge(legendVariant);
        }
        setVariant(legendVariant);
        return super.finalizeSpawn(serverLevelAccessor, difficultyInstance, mobSpawnType, tag, compoundTag);
    }

    @Override
    public KillerRabbitEntity createBreedChild(ServerLevel serverLevel, AgeableMob ageableMob) {
        KillerRabbitEntity legendaryInvaderEntity = (KillerRabbitEntity) EntityType.RABBIT.create(serverLevel);
        int n = pickVariant(serverLevel);
        // In 1 of 20 births the child keeps the biome-based variant. Otherwise it copies a parent,
        // taking the partner's variant half the time when the partner is also this type.
        if (random.nextInt(20) != 0) {
            n = ageableMob instanceof KillerRabbitEntity && random.nextBoolean() ? ((KillerRabbitEntity) ageableMob).getVariant() : getVariant();
        }
        legendaryInvaderEntity.setVariant(n);

        return legendaryInvaderEntity;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_RABBIT_DEATH;
    }

    public KillerRabbitEntity(EntityType entityType, Level level) {
        super(entityType, level);
        jumpControl = new DirtyFlagHolder(this, this);
        moveControl = new RidingMovement(this);
        // Starts with a speed modifier of 0, so the mob does not move until a goal sets a speed.
        setSpeed(0.0);
    }

    private int pickVariant(WorldAccessor2 levelAccessor) {
        Biome biome = levelAccessor.getStateAt(getBlockPos());
        int n = random.nextInt(100);
        // Snowy biomes give white (1) for rolls 0 to 79 and white splotched (3) otherwise. Desert
        // always gives gold (4). Elsewhere, rolls 0 to 49 give brown (0), 50 to 89 give salt (5),
        // and 90 to 99 give black (2).
        if (biome.getPrecipitation() == Precipitation.SNOW) {
            return n < 80 ? 1 : 3;
        }
        if (biome.getCategory() == BiomeCategory.DESERT) {
            return 4;
        }
        return n < 50 ? 0 : (n < 90 ? 5 : 2);
    }

    /**
     * The jump control's active flag stays set until endJump clears it on landing.
     */
    private void activateJump() {
        ((DirtyFlagHolder) jumpControl).setActive(true);
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_RABBIT_AMBIENT;
    }

    @Override
    // handleEntityEvent
    public void handleEntityEvent(byte b) {
        // Event 1 is the one jumpFromGround sends from the server. On the client it restarts the
        // 10-tick jump timer so getJumpCompletion animates the hop.
        if (b == 1) {
            spawnSprintParticle();
            jumpDuration = 10;
            jumpTimer = 0;
        } else {
            super.handleEntityEvent(b);
        }
    }

    public int getVariant() {
        return (Integer) entityData.get(VARIANT_KEY);
    }

    public void setSpeed(double d) {
        // Reissues the move toward the current target, so the new speed takes effect without
        // changing the destination.
        getRootNavigation().setSpeedModifier(d);
        moveControl.moveTo(moveControl.getTargetX(), moveControl.getTargetY(), moveControl.getTargetZ(), d);
    }

    public static PendingTrigger getJumpControl(KillerRabbitEntity a) {
        return a.jumpControl;
    }

    private void endJump() {
        setJumpDelay();
        deactivateJump();
    }

    public void setVariant(int variant) {
        // Only variant 99 adds armour 8, the extra goal and the target goals. Other variants only
        // store the number.
        if (variant == HOSTILE_VARIANT) {
            getAttribute(Mobs.ARMOR).setBaseValue(8.0);
            goalSelector.addGoal(4, new RangeBoostModifier(this));
            targetSelector.addGoal(1, new AlertNearbyGoal(this).exclude());
            targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
            targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Wolf.class, true));
            if (!hasCustomName()) {
                setCustomName(new TranslatableComponent(Util.makeDescriptionId("entity", ENTITY_ID)));
            }
        }
        entityData.set(VARIANT_KEY, variant);
    }

    @Override
    public boolean canSpawnSprintParticle() {
        return false;
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        if (getVariant() == HOSTILE_VARIANT) {
            playSound(SoundEventKeys.ENTITY_RABBIT_ATTACK, 1.0f, (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f);
            return target.hurt(DamageSource.mobAttackNoCooldown(this), 8.0f);
        }
        return target.hurt(DamageSource.mobAttackNoCooldown(this), 3.0f);
    }

    @Override
    public MobType getSoundSource() {
        // Hostile rabbits report the HOSTILE category and all others NEUTRAL.
        if (getVariant() == HOSTILE_VARIANT) {
            return MobType.HOSTILE;
        }
        return MobType.NEUTRAL;
    }

    @Override
    public boolean isBreedingItem(ItemStack itemStack) {
        return isFood(itemStack);
    }

    public float getJumpCompletion(float partialTicks) {
        if (jumpDuration == 0) {
            return 0.0f;
        }
        // For example, with jumpTimer 4, partialTicks 0.5 and jumpDuration 10, the result is 4.5 /
        // 10 = 0.45.
        return (jumpTimer + partialTicks) / jumpDuration;
    }

    // Turns the body towards the given x/z position (radians converted to degrees).
    private void faceTowards(double x, double z) {
        setYRot((float) (MathUtils.atan2(z - getZ(), x - getX()) * 57.2957763671875) - 90.0f);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSource) {
        return SoundEventKeys.ENTITY_RABBIT_HURT;
    }

    private void deactivateJump() {
        ((DirtyFlagHolder) jumpControl).setActive(false);
    }

    @Override
    // a jump, with a push when it would go nowhere
    public void jumpFromGround() {
        super.jumpFromGround();
        // When the mob should be moving but its horizontal speed is below 0.1 (squared below
        // 0.01), a small forward push stops the jump from going straight up.
        if (moveControl.getSpeed() > 0.0 && getDeltaMovement().lengthSquaredXZ() < 0.01) {
            moveRelative(0.1f, new Vector3(0.0, 0.0, 1.0));
        }
        if (!level.isClientSide) {
            level.onEntityEvent(this, (byte) 1);
        }
    }

    public boolean isCarrotTimerDone() {
        return carrotTicks == 0;
    }

    @Override
    // the rabbit's jump power
    public float getJumpPower() {
        Path3 path;
        // The jump is highest (0.5) while blocked sideways or while climbing to a target more than half a
        // block up.
        if (horizontalCollision || moveControl.isMoving() && moveControl.getTargetY() > getY() + 0.5) {
            return 0.5f;
        }
        // The jump is also high when the next path point is more than half a block above.
        // Otherwise slow movement (speed 0.6 or less) gives a 0.2 jump and faster movement gives
        // 0.3.
        if ((path = navigation.getPath()) != null && !path.isDone()) {
            Vector3 vec3 = path.getPosition(this);
            if (vec3.y > getY() + 0.5) {
                return 0.5f;
            }
        }
        return moveControl.getSpeed() <= 0.6 ? 0.2f : 0.3f;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        // Loading goes through setVariant, so a saved hostile variant gets its armour and goals
        // again.
        setVariant(compoundTag.getInt("RabbitType"));
        carrotTicks = compoundTag.getInt("MoreCarrotTicks");
    }

    // isJumping
    public static boolean isJumping(KillerRabbitEntity a) {
        return a.jumping;
    }
}
