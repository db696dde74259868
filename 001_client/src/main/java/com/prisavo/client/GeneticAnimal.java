/*
 * A breedable mob whose behaviour and stats follow two stored genes, a main and a hidden one,
 * which Gene.combine turns into a phenotype read by the is* checks, the sounds and
 * updateAttributes. Short-lived states (sitting, fighting, leaping, pouncing) are bits in one flag
 * byte, while the hiss, pounce and alert counters are integers in the entity data. aiStep advances
 * all of them every tick in a fixed order. It then moves the sit, fight and leap animation values,
 * which the renderer reads through the lerping getters. Genes are set at spawn, inherited at
 * breeding, saved by name and range-checked in their setters. Food in the main hand drives an
 * alert cycle that can end with the hand cleared.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GeneticAnimal extends BreedableMob {

    /**
     * Counts down by one per aiStep while above zero, and the hiss sound plays as it passes 29 and
     * 14.
     */
    private static final EntityData hissTicks = EntityDataManager.defineId(GeneticAnimal.class, EntityDataSerializers.integerSerializer);
    /**
     * Counts up while the pouncing flag is set and goes back to 0 whenever that flag is cleared
     * through setPouncing.
     */
    private static final EntityData pounceTicks = EntityDataManager.defineId(GeneticAnimal.class, EntityDataSerializers.integerSerializer);
    /**
     * Serves both as the alert flag (any value above 0) and as the alert duration counter that
     * updateAngerState runs up.
     */
    private static final EntityData alertTicks = EntityDataManager.defineId(GeneticAnimal.class, EntityDataSerializers.integerSerializer);
    private static final int MAX_HUNGER_TICKS = 5;
    public NearestPlayerGoal huntGoal;
    private float sitAnim;
    private float prevSitAnim;
    private float prevFightAnim;
    private float fightAnim;
    private float prevLeapAnim;
    private float leapAnim;
    /**
     * Horizontal push computed on the first leap tick and reused by every later tick of the same
     * leap; it is only written on the server.
     */
    private Vector3 leapPosition;
    /**
     * Ticks into the current leap; aiStep sets it to 0 whenever the leaping flag is off, so each
     * leap starts again at tick 1.
     */
    public int leapTicks;
    public static final int MAX_LEAP_LIMIT = 32;
    private static final int MAX_LEAP_TICKS = 32;
    /**
     * Gene ids stored as bytes; the setters keep them at 6 or below.
     */
    private static final EntityData MAIN_GENE_KEY = EntityDataManager.defineId(GeneticAnimal.class, EntityDataSerializers.byteSerializer);
    private static final EntityData HIDDEN_GENE_KEY = EntityDataManager.defineId(GeneticAnimal.class, EntityDataSerializers.byteSerializer);
    /**
     * Bit set holding the FLAG_* masks below, for example sitting plus fighting is 16 | 8 = 24.
     */
    private static final EntityData stateFlags = EntityDataManager.defineId(GeneticAnimal.class, EntityDataSerializers.byteSerializer);
    private static final int FLAG_SITTING = 16;
    private static final int FLAG_ANGRY = 8;
    private static final int FLAG_LEAPING = 4;
    private static final int FLAG_POUNCING = 2;
    /**
     * Accepts item entities that carry either food item and can be picked up right now; it is
     * built in the static block.
     */
    public static final Predicate FOOD_PREDICATE;
    /**
     * Set by doHurtTarget only for non-aggressive phenotypes, and cleared by aiStep once there is
     * no attacking target.
     */
    public boolean attackedTarget;
    public boolean hadTarget;
    public static final TargetPredicate HITBOX_SIZE;

    public GeneticAnimal(EntityType<? extends GeneticAnimal> type, Level level) {
        super(type, level);
        this.moveControl = new ConditionalTickHandler(this);
        // Only adults are allowed to pick up loot, and this is checked once at construction.
        if (!this.isBaby()) {
            this.setCanPickUpLoot(true);
        }
    }

    @Override
    @Nullable
    public ConfigHolder getHurtSound(@Nonnull DamageSource source) {
        return SoundEventKeys.GENETIC_ANIMAL_HURT;
    }

    @Override
    @Nullable
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.GENETIC_ANIMAL_DEATH;
    }

    @Override
    public void playStepSound(@Nonnull BlockPos pos, @Nonnull BlockState state) {
        this.playSound(SoundEventKeys.GENETIC_ANIMAL_STEP, 0.15F, 1.0F);
    }

    @Nullable
    @Override
    public ConfigHolder getDefaultDeathSound() {
        // The aggressive and worried phenotypes get their own ambient sounds, and every other
        // phenotype uses the plain one.
        if (this.isAggressive()) return SoundEventKeys.GENETIC_ANIMAL_AGGRESSIVE_AMBIENT;
        if (this.isWorried()) return SoundEventKeys.GENETIC_ANIMAL_WORRIED_AMBIENT;
        return SoundEventKeys.GENETIC_ANIMAL_AMBIENT;
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        // Default values for the counters, genes and flag byte; a zero gene byte reads as
        // Gene.fromId(0) until finalizeSpawn, inheritGenes or loading sets real genes.
        this.entityData.define(hissTicks, 0);
        this.entityData.define(pounceTicks, 0);
        this.entityData.define(MAIN_GENE_KEY, (byte) 0);
        this.entityData.define(HIDDEN_GENE_KEY, (byte) 0);
        this.entityData.define(stateFlags, (byte) 0);
        this.entityData.define(alertTicks, 0);
    }

    private void spawnLeapParticles() {
        // Runs only on ticks where the alert count is a multiple of 5, such as counts 5, 10 and
        // 15.
        int ticks = (this.getAlertTicks() % 5);
        if (ticks != 0) return;

        // Volume is 0.5 or 1.0, and pitch lies between 0.8 and 1.2 because the difference of two
        // nextFloat values falls between -1 and 1.
        this.playSound(SoundEventKeys.GENETIC_ANIMAL_EAT, 0.5F + 0.5F * this.random.nextInt(2), (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
        for (int i = 0; i < 6; i++) {
            // Small random velocity, turned by the mob's pitch and then its yaw so the pieces fly
            // out along its facing.
            Vector3 xyz = new Vector3((this.random.nextFloat() - 0.5D) * 0.1D, Math.random() * 0.1D + 0.1D, (this.random.nextFloat() - 0.5D) * 0.1D);
            Vector3 xyz1 = xyz.rotateX(-this.getXRot() * MathUtils.DEG_TO_RAD_F);
            Vector3 xyzv = xyz1.rotateY(-this.getYRot() * MathUtils.DEG_TO_RAD_F);
            // Spawn offset: up to 0.4 to either side, 0.3 to 0.9 below the +1.0 height added
            // later, and about one block ahead, turned by the head yaw.
            double h = (-this.random.nextFloat()) * 0.6D - 0.3D;
            Vector3 xyz2 = new Vector3((this.random.nextFloat() - 0.5D) * 0.8D, h, 1.0D + (this.random.nextFloat() - 0.5D) * 0.4D);
            Vector3 xyz3 = xyz2.rotateY(-this.yHeadRot * MathUtils.DEG_TO_RAD_F);
            Vector3 xyzpos = xyz3.add(this.getX(), this.getY() + 1.0D, this.getZ());
            this.level.addParticle(new ItemParticleData(ParticleTypes.ITEM_CRACK, getItemBySlot(EquipmentSlot.MAINHAND)), xyzpos.x, xyzpos.y, xyzpos.z, xyzv.x, xyzv.y + 0.05D, xyzv.z);
        }
    }

    @Nullable
    @Override
    public TagInterface finalizeSpawn(@Nonnull Container level, @Nonnull LocalDifficulty difficulty, @Nonnull MobSpawnReason spawnType, @Nullable TagInterface data, @Nullable CompoundTag nbt) {
        // Fresh spawns get two independent random genes, and stats are adjusted for the phenotype
        // before the parent spawn logic runs.
        this.setMainGene(Gene.random(this.random));
        this.setHiddenGene(Gene.random(this.random));
        this.updateAttributes();
        // A default data object is supplied when the caller passes none.
        if (data == null) data = new ThresholdCounter2(0.2F);
        return super.finalizeSpawn(level, difficulty, spawnType, data, nbt);
    }

    @Override
    public void addAdditionalSaveData(@Nonnull CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        // Genes are saved by name, not by id.
        nbt.putString("MainGene", this.getMainGene().getName());
        nbt.putString("HiddenGene", this.getHiddenGene().getName());
    }

    @Override
    public void readAdditionalSaveData(@Nonnull CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // Loading goes through the setters, so an id above 6 read back here is replaced by a
        // random gene.
        this.setMainGene(Gene.fromName(nbt.getString("MainGene")));
        this.setHiddenGene(Gene.fromName(nbt.getString("HiddenGene")));
    }

    @Override
    public boolean doHurtTarget(@Nonnull Entity entity) {
        this.playSound(SoundEventKeys.GENETIC_ANIMAL_BITE, 1.0F, 1.0F);
        // Non-aggressive animals record that they struck; aiStep clears this once the target is
        // gone.
        if (!this.isAggressive()) {this.attackedTarget = true;}
       return super.doHurtTarget(entity);
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(0, new FloatInWaterGoal(this));
        this.goalSelector.addGoal(2, new SwimmingPathFinder(this, 2.0D));
        this.goalSelector.addGoal(2, new SafeSpotGoal(this, this, 1.0D));
        this.goalSelector.addGoal(3, new GatedGoal(this, 1.2000000476837158D, true));
        this.goalSelector.addGoal(4, new TemptGoal(this, 1.0D, Tileset.ofItem(Blocks.FOOD_PRIMARY.getBlockType()), false));
        this.goalSelector.addGoal(6, new HuntTargetGoal(this, Player.class, 8.0F, 2.0, 2.0));
        this.goalSelector.addGoal(6, new HuntTargetGoal(this, HostileMob.class, 4.0F, 2.0, 2.0));
        this.goalSelector.addGoal(7, new GeneticSitGoal(this));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this));
        this.goalSelector.addGoal(8, new AmbientGoal(this));
        // The player-watching goal is also kept in the public huntGoal field, so the registered
        // goal and the field are the same instance.
        this.huntGoal = new NearestPlayerGoal(this, Player.class, 6.0F);
        this.goalSelector.addGoal(9, this.huntGoal);
        this.goalSelector.addGoal(10, new WanderGoal2(this));
        this.goalSelector.addGoal(12, new LookAroundGoal(this));
        this.goalSelector.addGoal(13, new ChaseTargetGoal(this, 1.25D));
        this.goalSelector.addGoal(14, new RandomStrollGoal4(this, 1.0D));
        this.targetSelector.addGoal(1, new AlertNearbyGoal(this).exclude());
    }

    private boolean hasFlag(int mask) {
        // Casts the stored byte and tests the mask bit; for example, flags 24 with mask 8 give 8,
        // which is true.
        if (((byte) this.entityData.get(stateFlags) & mask) != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isAggressive() {
        // These checks compare the combined phenotype, not either single gene, so the hidden gene
        // matters only through Gene.combine.
        if (this.getPhenotype() == Gene.AGGRESSIVE) {return true;}
        return false;
    }

    public boolean isWeak() {
        if (this.getPhenotype() == Gene.WEAK) {return true;}
        return false;
    }

    public boolean isLazy() {
        if (this.getPhenotype() == Gene.LAZY) {return true;}
        return false;
    }

    public boolean isPlayful() {
        if (this.getPhenotype() == Gene.PLAYFUL) {return true;}
        return false;
    }

    public boolean isBrown() {
        if (this.getPhenotype() == Gene.BROWN) {return true;}
        return false;
    }

    public boolean isWorried() {
        if (this.getPhenotype() == Gene.WORRIED) {return true;}
        return false;
    }

    /**
     * Whether the animal takes flight toward water or a random spot (SwimmingPathFinder): once hurt by
     * a mob or while burning, the start test of every frightened mob's flight (MoveToBlockGoal).
     */
    public boolean canSwim() {
        return this.getLastHurtByMob() != null || this.isOnFire();
    }

    @Override
    public boolean canPickUpItemInSlot(ItemStack heldStack) {
        // Only the main hand may take an item, and only when that slot is empty and the parent
        // rules agree; items for any other slot are refused.
        EquipmentSlot slot = this.getSlotForItem(heldStack);
        if (!this.getItemBySlot(slot).isEmpty6()) {
            return false;
        }

        if (slot == EquipmentSlot.MAINHAND && super.canPickUpItemInSlot(heldStack)) {
            return true;
        }
        return false;
    }

    private Gene randomGene() {
        // Even odds between the two genes; used when passing a gene on to offspring.
        if (this.random.nextBoolean()) {
            return this.getMainGene();
        } else {
            return this.getHiddenGene();
        }
    }

    private boolean isAcceptableFood(@Nonnull ItemStack item) {
        // Both food items count here, but only FOOD_PRIMARY is a breeding item.
        if (this.isBreedingItem(item) || item.isItem(Blocks.FOOD_SECONDARY.getBlockType())) {
            return true;
        }

        return false;
    }

    // Each parent passes on one of its two genes (a random one stands in for a missing parent);
    // afterwards each gene has a 1 in 32 chance to be replaced by a random one.
    public void inheritGenes(GeneticAnimal parentOne, @Nullable GeneticAnimal parentTwo) {
        if (parentTwo == null) {
            // With one parent, this coin flip decides which slot the parent's gene lands in.
            if (this.random.nextBoolean()) {
                this.setMainGene(parentOne.randomGene());
                this.setHiddenGene(Gene.random(this.random));
            } else {
                this.setMainGene(Gene.random(this.random));
                this.setHiddenGene(parentOne.randomGene());
            }
        } else {
            // With two parents, this coin flip decides whose gene becomes main and whose becomes
            // hidden.
            if (this.random.nextBoolean()) {
                this.setMainGene(parentOne.randomGene());
                this.setHiddenGene(parentTwo.randomGene());
            } else {
                this.setMainGene(parentTwo.randomGene());
                this.setHiddenGene(parentOne.randomGene());
            }
        }

        // The two mutation rolls are independent, so both genes stay unchanged with chance
        // (31/32)^2, about 94%.
        if (this.random.nextInt(32) == 0) this.setMainGene(Gene.random(this.random));
        if (this.random.nextInt(32) == 0) this.setHiddenGene(Gene.random(this.random));
    }

    @Override
    public void pickUpItem(@Nonnull ItemEntity itemEntity) {
        ItemStack heldStack = this.getItemBySlot(EquipmentSlot.MAINHAND);
        // Picks up only when the hand is empty and the item passes FOOD_PREDICATE; anything else
        // stays on the ground.
        if (heldStack.isEmpty6() && FOOD_PREDICATE.test(itemEntity)) {
            this.onItemPickup(itemEntity);
            ItemStack setStack = itemEntity.getItem();
            this.setItemSlot(EquipmentSlot.MAINHAND, setStack);
            this.handDropChances[EquipmentSlot.MAINHAND.getIndex()] = 2.0F;
            int count = setStack.getCount();
            // The whole stack count is passed before the item entity is discarded, so the full
            // stack is taken at once.
            this.take(itemEntity, count);
            itemEntity.discard();
        }
    }

    @Override
    public boolean canBeLeashed(Player player) {
        return false;
    }

    @Override
    public ActionResult interactWithPlayer(@Nonnull Player player, @Nonnull HandSlot hand) {
        ItemStack playerStack = player.getItemInHand(hand);
        boolean client = this.level.isClientSide;
        // Retreating animals ignore every interaction.
        if (this.isRetreating()) return ActionResult.PASS;
        // A sitting animal is only made to stand up, and the held item is not used on that click.
        if (this.isSitting2()) {
            this.setSitting(false);
            return ActionResult.fromBoolean(this.level.isClientSide);
        }
        if (this.isBreedingItem(playerStack)) {
            // Records that a target was already set when the animal was fed.
            if (this.getAttackingTarget() != null) {this.hadTarget = true;}
            if (this.isBaby()) {
                shrinkStack(player, hand, playerStack);
                // The value passed is (-age / 20) * 0.1, with integer division first; for example,
                // age -24000 gives 1200 * 0.1 = 120.
                this.ageUp((int) ((float) (-this.getAge() / 20) * 0.1F), true);
                this.gameEvent(Hand.OFF_HAND, this.blockPosition());
            } else if (!client && this.getAge() == 0 && this.canFallInLove()) {
                shrinkStack(player, hand, playerStack);
                this.fallInLove(player);
                this.gameEvent(Hand.OFF_HAND, this.blockPosition());
            } else {
                if (client || this.isFighting() || this.isAlive()) {
                    return ActionResult.PASS;
                }
                this.startFighting();
                this.setAlert(true);
                // An item already in the hand is dropped first unless the player has instabuild;
                // then one of the player's item replaces it and the player's stack shrinks.
                ItemStack attackStack = this.getItemBySlot(EquipmentSlot.MAINHAND);
                if (!attackStack.isEmpty6() && !player.getAbilities().instabuild) {
                    this.spawnAtLocation(attackStack);
                }
                this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(playerStack.getItem(), 1));
                shrinkStack(player, hand, playerStack);
            }

            // Every breeding-item path that reaches this point reports success, including the baby
            // and breeding paths.
            return ActionResult.SUCCESS;
        }
        return ActionResult.PASS;
    }

    public void updateAttributes() {
        // Only the weak and lazy phenotypes change base values (health 10, speed 0.07); the others
        // keep the values from createAttributes2.
        if (this.isWeak()) this.getAttribute(Mobs.MAX_HEALTH).setBaseValue(10.0D);
        if (this.isLazy()) this.getAttribute(Mobs.MOVEMENT_SPEED).setBaseValue(0.07000000029802322D);
    }

    private void updateLeapAnimation() {
        // Keeps the previous value for interpolation; the value rises 0.15 per tick up to 1 (7
        // ticks from 0) and falls 0.19 per tick down to 0 (6 ticks from 1).
        this.prevLeapAnim = this.leapAnim;
        if (this.isLeaping()) {
            this.leapAnim = Math.min(1.0F, this.leapAnim + 0.15F);
        } else {
            this.leapAnim = Math.max(0.0F, this.leapAnim - 0.19F);
        }
    }

    private void updateSitAnimation() {
        // Same rise and fall rates as the leap animation.
        this.prevSitAnim = this.sitAnim;
        if (this.isSitting2()) {
            this.sitAnim = Math.min(1.0F, this.sitAnim + 0.15F);
        } else {
            this.sitAnim = Math.max(0.0F, this.sitAnim - 0.19F);
        }
    }

    private void updateFightAnimation() {
        // Same rise and fall rates as the leap animation.
        this.prevFightAnim = this.fightAnim;
        if (this.isFighting()) {
            this.fightAnim = Math.min(1.0F, this.fightAnim + 0.15F);
        } else {
            this.fightAnim = Math.max(0.0F, this.fightAnim - 0.19F);
        }
    }

    @Override
    public boolean hurt(@Nonnull DamageSource source, float amount) {
        // Any damage clears the fighting flag before the hit is processed.
        this.setFighting(false);
        return super.hurt(source, amount);
    }

    @Override
    public boolean isBreedingItem(ItemStack item) {
        // Only FOOD_PRIMARY breeds; FOOD_SECONDARY is accepted as food but not for breeding.
        return item.isItem(Blocks.FOOD_PRIMARY.getBlockType());
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.isWorried()) {
            if (this.level.isThundering() && !this.isAlive()) {
                this.setFighting(true);
                this.setAlert(false);
            } else {
                // Otherwise, worried animals drop the fighting flag as soon as they are no longer
                // alert.
                if (!this.isAlert()) {
                    this.setFighting(false);
                }
            }
        }

        //Clear temporary flags
        if (this.getAttackingTarget() == null) {
            this.hadTarget = false;
            this.attackedTarget = false;
        }

        if (this.getHissTicks() > 0) {
            // While hissing, the mob keeps facing its target; counts 29 and 14 give two hisses in
            // one countdown.
            if (this.getAttackingTarget() != null) {this.lookAt(this.getAttackingTarget(), 90.0F, 90.0F);}
            if (this.getHissTicks() == 29 || this.getHissTicks() == 14) this.playSound(SoundEventKeys.GENETIC_ANIMAL_HISS, 1.0F, 1.0F);
            this.setHissTicks(this.getHissTicks() - 1);
        }

        if (this.isPouncing()) {
            // Tick 1 plays the start sound, and tick 21 ends the pounce, zeroing the counter
            // through setPouncing, and then emits the roar.
            this.setPounceTicks(this.getPounceTicks() + 1);
            if (this.getPounceTicks() > 20) {
                this.setPouncing(false);
                this.emitRoarEffects();
            } else if (this.getPounceTicks() == 1) {
                this.playSound(SoundEventKeys.GENETIC_ANIMAL_POUNCE_START, 1.0F, 1.0F);
            }
        }

        // leapTicks is reset here whenever the animal is not leaping, so the next leap starts at
        // tick 1 and recomputes leapPosition.
        if (this.isLeaping()) {
            this.leapAttack();
        } else {
            this.leapTicks = 0;
        }

        if (this.isFighting()) {
            // Fighting animals are held still.
            this.setSpeed(0.0F);
        }

        // Animation values advance after all the state changes above, so they follow this tick's
        // flags.
        this.updateFightAnimation();
        this.updateAngerState();
        this.updateSitAnimation();
        this.updateLeapAnimation();
    }

    public void startFighting() {
        if (!this.isAlive()) {
            // Stops forward input and the current path before setting the fighting flag, so the
            // mob does not keep walking.
            this.setForwardInput(0.0F);
            this.getRootNavigation().stop();
            this.setFighting(true);
        }
    }

    private void leapAttack() {
        // Counts first on both sides, so the leap ends after tick 32 everywhere; motion is applied
        // only on the server.
        this.leapTicks++;
        if (this.leapTicks > 32) {
            this.setLeaping(false);
            return;
        }

        if (this.level.isClientSide) return;
        Vector3 deltaMovementEntity = this.getDeltaMovement();
        // Tick 1 builds the horizontal push from yaw, direction (-sin, cos) scaled by 0.1 for
        // babies or 0.2 for adults, added to the current motion with 0.27 upward. At yaw 0 an
        // adult gets z + 0.2. Later ticks read leapPosition, so this step must come first.
        if (this.leapTicks == 1) {
            float sin = this.getYRot() * MathUtils.DEG_TO_RAD_F;
            float width = this.isBaby() ? 0.1F : 0.2F;
            this.leapPosition = new Vector3(deltaMovementEntity.x + (-MathUtils.fastSinUnwrapped(sin) * width), 0.0D, deltaMovementEntity.z + (MathUtils.fastCos(sin) * width));
            this.setDeltaMovement(this.leapPosition.add(0.0D, 0.27D, 0.0D));
        } else if (this.leapTicks == 7.0F || this.leapTicks == 15.0F || this.leapTicks == 23.0F) {
            this.push(0.0D, this.onGround ? 0.27D : deltaMovementEntity.y, 0.0D);
        } else {
            this.push(this.leapPosition.x, deltaMovementEntity.y, this.leapPosition.z);
        }
    }

    private void updateAngerState() {
        // Becomes alert with a 1 in 80 chance per tick, but only while fighting, not retreating
        // and holding something; an empty hand or not fighting clears the alert.
        if (!this.isAlert() && this.isFighting() && !this.isRetreating() && !this.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty6() && this.random.nextInt(80) == 1) {
            this.setAlert(true);
        } else if (this.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty6() || !this.isFighting()) {
            this.setAlert(false);
        }

        if (this.isAlert()) {
            this.spawnLeapParticles();
            // After 80 alert ticks, each server tick has a 1 in 20 chance to end the alert. Only
            // when this happens past tick 100 with acceptable food in hand is the hand cleared and
            // fighting stopped, so an alert ending at tick 90 keeps the item.
            if (!this.level.isClientSide && this.getAlertTicks() > 80 && this.random.nextInt(20) == 1) {
                if (this.getAlertTicks() > 100 && this.isAcceptableFood(this.getItemBySlot(EquipmentSlot.MAINHAND))) {
                    if (!this.level.isClientSide) {
                        this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                        this.gameEvent(Hand.MAIN_HAND, this.blockPosition());
                    }
                    this.setFighting(false);
                }
                this.setAlert(false);
            } else {
                // Otherwise the count grows by one, which keeps spawnLeapParticles firing on every
                // fifth tick.
                this.setAlertTicks(this.getAlertTicks() + 1);
            }
        }
    }

    private void emitRoarEffects() {
        Vector3 dm = this.getDeltaMovement();
        // Cloud placed half of (width + 1) ahead of the head and slightly below the feet, drifting
        // with the current horizontal motion.
        this.level.addParticle(ParticleTypes.CLOUD, this.getX() - (((double) (this.getBbWidth() + 1.0F) * 0.5D) * MathUtils.fastSinUnwrapped(this.yHeadRot * MathUtils.DEG_TO_RAD_F)), this.getY() - 0.10000000149011612D, this.getZ() + (((double) (this.getBbWidth() + 1.0F) * 0.5D) * MathUtils.fastCos(this.yHeadRot * MathUtils.DEG_TO_RAD_F)), dm.x, 0.0D, dm.z);
        this.playSound(SoundEventKeys.GENETIC_ANIMAL_ROAR, 1.0F, 1.0F);

        // Animals within 10 of this one's box, which can include itself, jump if they are adult,
        // on the ground, pass the other listed checks and are idle.
        List<GeneticAnimal> pandaList = this.level.getEntitiesOfClass(GeneticAnimal.class, this.getBoundingBox().inflate(10.0D));
        for (GeneticAnimal panda : pandaList) {
            if (!panda.isBaby() && panda.onGround && !panda.isAlive() && panda.isIdle()) {
                panda.jumpFromGround();
            }
        }

        // Trophy drop on the server only, with a 1 in 700 chance per roar and only when the
        // doMobLoot rule is on.
        if (!this.level.isClientSide() && this.random.nextInt(700) == 0 && this.level.getWorldData().getBoolean(GameRules.doMobLoot)) {
            this.spawnAtLocation(ItemRegistry.TROPHY);
        }

    }

    public boolean isSitting2() {
        return this.hasFlag(FLAG_SITTING);
    }

    public void setSitting(boolean sitting) {
        this.setFlag(FLAG_SITTING, sitting);
    }

    public boolean isFighting() {
        return this.hasFlag(FLAG_ANGRY);
    }

    public void setFighting(boolean fighting) {
        this.setFlag(FLAG_ANGRY, fighting);
    }

    public boolean isIdle() {
        // Idle means none of sitting, retreating, alert, leaping or fighting is true.
        if (!this.isSitting2() && !this.isRetreating() && !this.isAlert() && !this.isLeaping() && !this.isFighting()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRetreating() {
        // Retreat is worked out from the world, not from stored state: a worried phenotype during
        // thunder.
        if (this.isWorried() && this.level.isThundering()) {
            return true;
        }
        return false;
    }

    private void setFlag(int flag, boolean add) {
        // Reads, modifies and writes the whole byte; for example, clearing flag 16 from 24 gives
        // 24 & ~16 = 8.
        int initial = (byte) this.entityData.get(this.stateFlags);
        if (add) {
            this.entityData.set(this.stateFlags, (byte) (initial | flag));
        } else {
            this.entityData.set(this.stateFlags, (byte) (initial & ~flag));
        }
    }

    public void setAlert(boolean flag) {
        // Writes 1 or 0, so setAlert(true) also restarts the count that updateAngerState runs up.
        this.entityData.set(alertTicks, flag ? 1 : 0);
    }

    public boolean isAlert() {
        if ((Integer) this.entityData.get(alertTicks) > 0) return true;
        return false;
    }

    private void setAlertTicks(int value) {
        this.entityData.set(alertTicks, value);
    }

    private int getAlertTicks() {
        return (Integer) this.entityData.get(alertTicks);
    }

    public boolean isLeaping() {
        return this.hasFlag(FLAG_LEAPING);
    }

    public void setLeaping(boolean velocity) {
        this.setFlag(FLAG_LEAPING, velocity);
    }

    public boolean isPouncing() {
        return this.hasFlag(FLAG_POUNCING);
    }

    /**
     * Ready for the ambient pounce (AmbientGoal): the previous pounce has ended.
     */
    public boolean isReady() {
        return !this.isPouncing();
    }

    public void setPouncing(boolean pouncing) {
        this.setFlag(FLAG_POUNCING, pouncing);
        // Clearing the pounce also resets its counter, so the next pounce counts up from 0 again.
        if (!pouncing) {this.setPounceTicks(0);}
    }

    public int getPounceTicks() {
        return (Integer) this.entityData.get(pounceTicks);
    }

    public void setPounceTicks(int ticks) {
        this.entityData.set(pounceTicks, ticks);
    }

    public int getHissTicks() {
        return (Integer) this.entityData.get(hissTicks);
    }

    public void setHissTicks(int ticks) {
        this.entityData.set(hissTicks, ticks);
    }

    public float getSitAnimation(float partialTick) {
        // Blends last tick's value and this tick's value by partialTick for smooth rendering
        // between ticks.
        return MathUtils.lerpFloat(partialTick, this.prevSitAnim, this.sitAnim);
    }

    public float getFightProgress(float value) {
        return MathUtils.lerpFloat(value, this.prevFightAnim, this.fightAnim);
    }

    public float getLeapProgress(float value) {
        return MathUtils.lerpFloat(value, this.prevLeapAnim, this.leapAnim);
    }

    @Nonnull
    public Gene getMainGene() {
        return Gene.fromId((Byte) this.entityData.get(MAIN_GENE_KEY));
    }

    public void setMainGene(Gene gene) {
        // ids above 6 are replaced by a random gene
        if (gene.getId() > 6) {gene = Gene.random(this.random);}
        this.entityData.set(MAIN_GENE_KEY, (byte) gene.getId());
    }

    @Nonnull
    public Gene getHiddenGene() {
        return Gene.fromId((Byte) this.entityData.get(HIDDEN_GENE_KEY));
    }

    public void setHiddenGene(Gene gene) {
        if (gene.getId() > 6) {gene = Gene.random(this.random);}
        this.entityData.set(HIDDEN_GENE_KEY, (byte) gene.getId());
    }

    public Gene getPhenotype() {
        // Worked out from both genes through Gene.combine on every call; it is not cached.
        return Gene.combine(this.getMainGene(), this.getHiddenGene());
    }

    @Nullable
    @Override
    public AgeableMob createBreedChild(@Nonnull ServerLevel level, @Nonnull AgeableMob because) {
        // The child comes from EntityType.PANDA with a cast. Genes are inherited only when the
        // mate is also a GeneticAnimal; otherwise the child keeps its initial genes, and stats are
        // updated in either case.
        GeneticAnimal panda = (GeneticAnimal) EntityType.PANDA.create(level);
        if (because instanceof GeneticAnimal) panda.inheritGenes(this, (GeneticAnimal) because);
        panda.updateAttributes();
        return panda;
    }

    public static AttributeBuilder createAttributes2() {
        // Base stats are speed 0.15 and attack damage 6, which the weak and lazy phenotypes
        // override through updateAttributes.
        return EquippedMob.createMobAttributes().setBaseValue(Mobs.MOVEMENT_SPEED, 0.15000000596046448D).setBaseValue(Mobs.ATTACK_DAMAGE, 6.0D);
    }

    public static boolean isReturning(GeneticAnimal animal) {
        return animal.onGround;
    }

    /**
     * Each of these getters returns the same random instance, so draws through any of them share
     * one sequence.
     */
    public static Random getRandomForLeap(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForSpawn(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForWander(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForEat(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForBreed(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForMutation(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForAttack(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForJump(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForHunt(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForFeed(GeneticAnimal animal) {
        return animal.random;
    }

    public static Random getRandomForPanic(GeneticAnimal animal) {
        return animal.random;
    }

    static {
        HITBOX_SIZE = TargetPredicate.createAny().withMaxDistance(8.0D);
        FOOD_PREDICATE = (Predicate<ItemEntity>) (item) -> {
            ItemStack stack = null;
            // Rejects anything other than the two food items first, then requires the entity to be
            // pickupable with no pickup delay.
            if (!(stack = item.getItem()).isItem(Blocks.FOOD_PRIMARY.getBlockType()) && !stack.isItem(Blocks.FOOD_SECONDARY.getBlockType())) {
                return false;
            } else if (item.isPickupable() && !item.hasPickupDelay()) {
                return true;
            } else {
                return false;
            }
        };
    }
}
