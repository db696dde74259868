package com.prisavo.client;

/**
 * The bony archer kind. With a bow in the main hand it circles its target and shoots arrows;
 * without one it fights in melee. The attack goal is chosen again whenever the main hand may have
 * changed (on spawn, on load and on equipping).
 */
public abstract class AbstractSkeleton extends HostileMob implements RangedAttackMob {
    private final CircleTargetGoal bowGoal = new CircleTargetGoal(this, 1.0D, 20, 15.0F);
    private final OwnedTaskWrapper meleeGoal = new OwnedTaskWrapper(this, this, 1.2D, false);

    public AbstractSkeleton(EntityType entityType, Level level) {
        super(entityType, level);
        this.updateAttackGoals();
    }

    @Override
    public void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(6, new LookAtNearestEntityGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new WanderGoal2(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    /**
     * The sound of its steps.
     */
    public abstract ConfigHolder getWeaponItem();

    @Override
    public void playStepSound(BlockPos pos, BlockState state) {
        this.playSound(this.getWeaponItem(), 0.15F, 1.0F);
    }

    /**
     * Drawing the bow: the renderer raises its arms while it does.
     */
    public boolean isChargingBow() {
        return this.isAggressive();
    }

    public boolean isHoldingBow() {
        return this.getMainHandItem().isItem(Items.BOW);
    }

    /**
     * Swaps in the bow goal while a bow is held, the melee goal otherwise. Only the server runs
     * goals. Equipment set while the entity is still being built comes before the goals exist, and
     * the constructor chooses again once they do.
     */
    public void updateAttackGoals() {
        if (this.level != null && !this.level.isClientSide && this.meleeGoal != null) {
            this.goalSelector.removeGoal(this.meleeGoal);
            this.goalSelector.removeGoal(this.bowGoal);
            if (this.isHoldingBow()) {
                this.bowGoal.setAttackInterval(40);
                this.goalSelector.addGoal(4, this.bowGoal);
            } else {
                this.goalSelector.addGoal(4, this.meleeGoal);
            }
        }
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        super.setItemSlot(slot, stack);
        this.updateAttackGoals();
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.updateAttackGoals();
    }

    /**
     * The arrow for a shot, built by the arrow item from the given ammunition.
     */
    public AbstractArrow createArrow(ItemStack ammo, float power) {
        return ((ArrowItem) Items.ARROW).createEntity(this.level, ammo, this);
    }

    /**
     * Shoots at the target's lower third, aiming a little above it in proportion to the distance
     * so the arrow's drop is made up.
     */
    @Override
    public void onTick(LivingEntity target, float power) {
        AbstractArrow arrow = this.createArrow(new ItemStack(Items.ARROW), power);
        double dx = target.getX() - this.getX();
        double dy = target.getY(0.3333333333333333D) - arrow.getY();
        double dz = target.getZ() - this.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        arrow.setThrowableHeading(dx, dy + horizontal * 0.2D, dz, 1.6F, 6.0F);
        this.playSound(SoundEventKeys.ENTITY_ARROW_SHOOT, 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
        this.level.addFreshEntity(arrow);
    }
}
