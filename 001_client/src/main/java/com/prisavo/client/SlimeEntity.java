/*
 * Slime mob whose one synced integer, its size, drives its hitbox, health, speed, attack, sounds,
 * squish animation and splitting. setSize clamps and stores the size, clears modifiers on three
 * attributes and sets their base values from it; onSyncedDataUpdated refreshes the hitbox when the
 * size changes. aiStep watches ground contact to spawn landing particles and drive the squish
 * values, and remove spawns two to four half-size slimes when a dying slime above size 1 is
 * removed on the server. checkSlimeSpawnRules decides natural spawns, and finalizeSpawn picks a
 * starting size of 1, 2 or 4.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class SlimeEntity extends EquippedMob implements Limits {

    /**
     * Synced size, defined as 1 in resetMobFlags and written by setSize within 1 to 127.
     */
    private static final EntityData SIZE = EntityDataManager.defineId(SlimeEntity.class, EntityDataSerializers.integerSerializer);

    public static final int MAX_SIZE = 127;
    public static final int MIN_SIZE = 1;

    /**
     * Squish animation state: squish eases toward squishTarget each aiStep, and prevSquish records
     * the value after that update.
     */
    public float prevSquish;
    public float squishTarget;
    public float squish;
    /**
     * Ground state from the previous aiStep, compared with the current one to find the step of
     * landing or lifting off; it is saved with the entity.
     */
    private boolean wasOnGround;

    public void setSize(int size, boolean heal) {
        // Out-of-range sizes are clamped, so 0 or a negative value becomes 1 and 200 becomes 127.
        int i = MathUtils.clampInt(size, 1, 127);
        this.entityData.set(SIZE, i);
        this.resetAttributeModifiers();
        this.refreshDimensions();
        // Size 4 gives max health 16, movement speed 0.2 + 0.4 = 0.6, attack 4 and an xp reward of
        // 4.
        this.getAttribute(Mobs.MAX_HEALTH).setBaseValue((double)(i * i));
        this.getAttribute(Mobs.MOVEMENT_SPEED).setBaseValue((double)(0.2F + 0.1F * (float)i));
        this.getAttribute(Mobs.ATTACK_DAMAGE).setBaseValue((double)i);
        // Without heal, current health is left as it is, even above a lowered maximum; loading
        // passes false.
        if (heal) {
            this.setHealth(this.getMaxHealthValue());
        }

        this.xpReward = i;
    }

    public int getSize() {
        return (Integer) this.entityData.get(SIZE);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Stored as size minus one and read back plus one, so a stored 0 means size 1.
        compound.putInt("Size", this.getSize() - 1);
        compound.putBoolean("wasOnGround", this.wasOnGround);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // Size is set before the parent's load and without healing, so the base values of the
        // loaded size are in place when the parent reads its data.
        this.setSize(compound.getInt("Size") + 1, false);
        super.readAdditionalSaveData(compound);
        this.wasOnGround = compound.getBoolean("wasOnGround");
    }

    public boolean hasSize() {
        return this.getSize() > 0;
    }

    public boolean isTiny() {
        return this.getSize() <= 1;
    }

    public Source getParticleType() {
        return ParticleTypes.SLIME;
    }

    @Override
    public void onSyncedDataUpdated(EntityData key) {
        // Only a size change is handled here: the hitbox is recomputed, the head is turned to the
        // body rotation, and a grounded slime plays its squish sound with a 1 in 20 chance.
        if (SIZE.equals(key)) {
            this.refreshDimensions();
            this.setYBodyRot(this.yBodyRot);
            this.yHeadRot = this.yBodyRot;
            if (this.isOnGround() && this.random.nextInt(20) == 0) {
                this.playSquishSound();
            }
        }

        super.onSyncedDataUpdated(key);
    }

    @Override
    public void remove(RemovalReason removalReason) {
        int i = this.getSize();
        // Splitting needs the server side, a size above 1 and a dying slime: size 4 gives children
        // of size 2 spread by offsets of 0.5 each way.
        if (!this.level.isClientSide && i > 1 && this.isDeadOrDying()) {
            TextNode text = this.getCustomName();
            boolean flag = this.isNoAi();
            float f = (float)i / 4.0F;
            int j = i / 2;
            // nextInt(3) returns 0 to 2, so two to four children are made.
            int k = 2 + this.random.nextInt(3);

            for(int i1 = 0; i1 < k; ++i1) {
                // Children fill a 2 by 2 grid: i1 from 0 to 3 gives x factors -0.5, 0.5, -0.5, 0.5
                // and z factors -0.5, -0.5, 0.5, 0.5, scaled by size / 4.
                float f1 = ((float)(i1 % 2) - 0.5F) * f;
                float f2 = ((float)(i1 / 2) - 0.5F) * f;
                EntityType type = this.getType();
                SlimeEntity slime = (SlimeEntity)type.create(this.level);
                if (this.isPersistenceRequired()) {
                    slime.setPersistenceRequired();
                }

                slime.setCustomName(text);
                slime.setNoAi(flag);
                // The child first takes over the parent's attributes; setSize then clears
                // modifiers on health, speed and attack, sets their base values for half the size
                // and heals to the new maximum.
                slime.setBaseStats(this.getBaseStats());
                slime.setSize(j, true);
                // Each child appears half a block above the parent at its grid offset, with a
                // random yaw and zero pitch.
                slime.moveTo(this.getX() + (double)f1, this.getY() + 0.5D, this.getZ() + (double)f2, this.random.nextFloat() * 360.0F, 0.0F);
                this.level.addFreshEntity(slime);
            }
        }

        super.remove(removalReason);
    }

    @Override
    public void refreshDimensions() {
        // Position is saved before and restored after the parent resizes, so a size change leaves
        // the slime where it stood.
        double d0 = this.getX();
        double d1 = this.getY();
        double d2 = this.getZ();
        super.refreshDimensions();
        this.setPosition(d0, d1, d2);
    }

    @Override
    public EntityDimensions getDimensionsForPose(EntityPose pose) {
        // Dimensions scale by 0.255 per size unit: size 4 multiplies the base by 1.02, size 1 by
        // 0.255.
        return super.getDimensionsForPose(pose).scale(0.255F * (float)this.getSize());
    }

    @Override
    public void aiStep() {
        // squish closes half the gap to squishTarget each step; after a landing the target -0.5 is
        // cut to -0.3 by reduceSquish, so the next step moves squish from 0 to -0.15.
        this.squish += (this.squishTarget - this.squish) * 0.5F;
        this.prevSquish = this.squish;
        super.aiStep();
        // On the landing step, size times 8 particles are placed at random angles, at a radius of
        // half the size times 0.5 to 1: size 2 gives 16 particles between 0.5 and 1 block out.
        if (this.onGround && !this.wasOnGround) {
            int i = this.getSize();

            for(int j = 0; j < i * 8; ++j) {
                float f = this.random.nextFloat() * (float)Math.PI * 2.0F;
                float f1 = this.random.nextFloat() * 0.5F + 0.5F;
                float f2 = MathUtils.fastSinUnwrapped(f) * (float)i * 0.5F * f1;
                float f3 = MathUtils.fastCos(f) * (float)i * 0.5F * f1;
                this.level.addParticle(this.getParticleType(), this.getX() + (double)f2, this.getY(), this.getZ() + (double)f3, 0.0D, 0.0D, 0.0D);
            }

            // The random pitch factor lies between 0.8 and 1.2; dividing by 0.8 gives a pitch from
            // 1.0 to 1.5.
            this.playSound(this.getSquishSound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) / 0.8F);
            // Landing aims the squish at -0.5 and lifting off at 1.0; either target shrinks by 0.6
            // every step afterward.
            this.squishTarget = -0.5F;
        } else if (!this.onGround && this.wasOnGround) {
            this.squishTarget = 1.0F;
        }

        // Updated after both checks, so the next step compares against this step's ground state.
        this.wasOnGround = this.onGround;
        this.reduceSquish();
    }

    public void reduceSquish() {
        this.squishTarget *= 0.6F;
    }

    public int getRandomSpawnSize() {
        // Returns a size from 10 to 29, since nextInt(20) gives 0 to 19.
        return this.random.nextInt(20) + 10;
    }

    @Override
    public EntityType getType() {
        return super.getType();
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(SIZE, 1);
    }

    public boolean canSplit() {
        // Only slimes above size 1 with AI enabled try to hurt golems or players they touch.
        return !this.isTiny() && this.hasAiEnabled();
    }

    @Override
    public void onCollideWith(Entity entity) {
        super.onCollideWith(entity);
        if (entity instanceof PlayerCreatedGolem && this.canSplit()) {
            this.attackTarget((LivingEntity) entity);
        }

    }

    @Override
    public void playerTouch(Player player) {
        if (this.canSplit()) {
            this.attackTarget(player);
        }

    }

    public void attackTarget(LivingEntity entityLivingBase) {
        if (this.isAlive()) {
            int i = this.getSize();
            // Damage needs squared distance under (0.6 × size)², line of sight and a successful
            // hurt: size 2 must be closer than 1.2 blocks, squared 1.44.
            if (this.distanceToSqr(entityLivingBase) < 0.6D * (double)i * 0.6D * (double)i && this.hasLineOfSight(entityLivingBase) && entityLivingBase.hurt(DamageSource.mobAttackNoCooldown(this), this.getAttackDamage())) {
                this.playSound(SoundEventKeys.ENTITY_SLIME_ATTACK, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
                this.doEnchantDamageEffects(this, entityLivingBase);
            }
        }

    }

    @Override
    public float getActiveEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        // Eyes sit at 0.625 of the hitbox height, which itself scales with size.
        return 0.625F * dimensions.height;
    }

    public float getAttackDamage() {
        return (float)this.getAttributeValue(Mobs.ATTACK_DAMAGE);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSourceIn) {
        return this.isTiny() ? SoundEventKeys.ENTITY_SLIME_HURT_SMALL : SoundEventKeys.ENTITY_SLIME_HURT;
    }

    /**
     * The attributes the size sets (health, speed, attack) drop their modifiers, so the base values
     * the new size gives them stand as they are.
     */
    private void resetAttributeModifiers() {
        this.getAttribute(Mobs.MAX_HEALTH).removeAllModifiers();
        this.getAttribute(Mobs.MOVEMENT_SPEED).removeAllModifiers();
        this.getAttribute(Mobs.ATTACK_DAMAGE).removeAllModifiers();
    }

    /**
     * The squish sound, at the slime's volume and the pitch the landing uses.
     */
    private void playSquishSound() {
        this.playSound(this.getSquishSound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) / 0.8F);
    }

    /**
     * The slime's attributes, which the smaller slimes it splits into take over.
     */
    public AttributeInstanceMap getBaseStats() {
        return this.getAttributes();
    }

    /**
     * Takes over another slime's attributes (base values and modifiers); setSize then sets the
     * health, speed and attack of this slime's own size.
     */
    public void setBaseStats(AttributeInstanceMap stats) {
        this.getAttributes().load(stats.save());
    }

    public ConfigHolder getSquishSound() {
        return this.isTiny() ? SoundEventKeys.ENTITY_SLIME_SQUISH_SMALL : SoundEventKeys.ENTITY_SLIME_SQUISH;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return this.isTiny() ? SoundEventKeys.ENTITY_SLIME_DEATH_SMALL : SoundEventKeys.ENTITY_SLIME_DEATH;
    }

    public ConfigHolder getJumpSound() {
        return this.isTiny() ? SoundEventKeys.ENTITY_SLIME_JUMP_SMALL : SoundEventKeys.ENTITY_SLIME_JUMP;
    }

    @Override
    public boolean isDespawnBlocked() {
        return this.getSize() > 0;
    }

    @Override
    public int getDefaultXpValue() {
        return 0;
    }

    @Override
    public ResourceKey getBaseLootTable() {
        // Only size-1 slimes use the type's default loot table; every larger size uses the empty
        // table.
        return ResourceKey.create(this.getSize() == 1 ? this.getType().getDefaultLootTable() : LootTableIds.EMPTY);
    }

    @Override
    public float getSoundVolume() {
        // Volume grows by 0.4 per size unit: size 4 plays at 1.6.
        return 0.4F * (float)this.getSize();
    }

    public float getSoundVolume2() {
        // A random factor between 0.8 and 1.2 is multiplied by 1.4 for a tiny slime and 0.8
        // otherwise, giving 1.12 to 1.68 or 0.64 to 0.96.
        float f = this.isTiny() ? 1.4F : 0.8F;
        return ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F) * f;
    }

    @Override
    public void onLanding() {
        Vector3 vector3d = this.getDeltaMovement();
        // Horizontal motion is kept and the vertical part is replaced by the jump power.
        this.setDeltaMovement(vector3d.x, this.getJumpPower(), vector3d.z);
        this.hasImpulse = true;
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(1, new AxolotlRandomSwimGoal(this));
        this.goalSelector.addGoal(2, new SlimeFloatGoal(this));
        this.goalSelector.addGoal(3, new WanderGoal2(this));
        this.goalSelector.addGoal(5, new LeapGoal(this));
        // Player targets are limited to those within 4 blocks of the slime's height.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (Predicate<LivingEntity>) (livingEntity) -> Math.abs(livingEntity.getY() - this.getY()) <= 4.0D));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, PlayerCreatedGolem.class, true));
    }

    public SlimeEntity(EntityType type, Level level) {
        super(type, level);
        // Replaces the move control set by the parent with a HeadTurnAnimation for this slime.
        this.moveControl = new HeadTurnAnimation(this);
    }

    public static boolean checkSlimeSpawnRules(EntityType slime, WorldAccessor2 levelAccessor, MobSpawnReason mobSpawnType, BlockPos blockPos, Random random) {
        // Peaceful difficulty never spawns. In a swamp at heights 51 to 69 a spawn needs a 50%
        // roll, a roll below the moon brightness and local light no higher than a random 0 to 7;
        // otherwise, in a level that gives a seed, it needs a 1 in 10 roll, a selected column and
        // a height below 40.
        if (levelAccessor.getDifficulty() != Difficulty.PEACEFUL) {
            if (Objects.equals(levelAccessor.getBiomeKey(blockPos), Optional.of(BiomeKeys.SWAMP)) && blockPos.getY() > 50 && blockPos.getY() < 70 && random.nextFloat() < 0.5F && random.nextFloat() < levelAccessor.getMoonBrightness() && levelAccessor.getMaxLocalRawBrightness(blockPos) <= random.nextInt(8)) {
                return canSpawnAt(slime, levelAccessor, mobSpawnType, blockPos, random);
            } else if (!(levelAccessor instanceof StreamSource)) {
                return false;
            } else {
                ColumnPos chunkpos = new ColumnPos(blockPos);
                // The column test uses a random built from the column's block coordinates, the
                // level seed and a fixed constant, not the random passed in, and picks about one
                // column in ten.
                boolean flag = ChunkRandom.create(chunkpos.blockX, chunkpos.blockZ, ((StreamSource)levelAccessor).getSeed(), 987234911L).nextInt(10) == 0;
                if (random.nextInt(10) == 0 && flag && blockPos.getY() < 40) {
                    return canSpawnAt(slime, levelAccessor, mobSpawnType, blockPos, random);
                }
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean isGoalLevel(SlimeEntity slimeEntity) {
        return slimeEntity.onGround;
    }

    @Override
    @Nullable
    public TagInterface finalizeSpawn(Container world, LocalDifficulty difficulty, MobSpawnReason mobSpawnType, @Nullable TagInterface text, @Nullable CompoundTag tag) {
        // Starts from exponent 0, 1 or 2 and raises it by one, while below 2, with chance half the
        // normalized difficulty; the size is 1 << i, so 1, 2 or 4.
        int i = this.random.nextInt(3);
        if (i < 2 && this.random.nextFloat() < 0.5F * difficulty.getNormalizedScore()) {
            ++i;
        }

        int j = 1 << i;
        this.setSize(j, true);
        return super.finalizeSpawn(world, difficulty, mobSpawnType, text, tag);
    }

}
