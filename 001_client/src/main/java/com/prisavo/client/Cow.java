package com.prisavo.client;

/**
 * Milkable farm animal with fixed sounds and a wheat-tempted goal set.
 */
public class Cow extends BreedableMob {
    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_COW_AMBIENT;
    }

    @Override
    public ConfigHolder getHurtSound() {
        return SoundEventKeys.ENTITY_COW_HURT;
    }

    public static AttributeBuilder createAttributes10() {
        return EquippedMob.createAttributes()
                .setBaseValue(Mobs.MAX_HEALTH, 10.0D)
                .setBaseValue(Mobs.MOVEMENT_SPEED, 0.20000000298023224D);
    }

    @Override
    public float getStandingEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        // Babies scale eye height with their box. Adults always use 1.3.
        return this.isBaby() ? dimensions.height * 0.95F : 1.3F;
    }

    @Override
    public Cow createBreedChild(ServerLevel world, AgeableMob entity) {
        return (Cow) EntityType.COW.create(world);
    }

    @Override
    public float getSoundVolume() {
        return 0.4F;
    }

    @Override
    public void registerGoals() {
        goalSelector.addGoal(0, new FloatInWaterGoal(this));
        goalSelector.addGoal(1, new MoveToBlockGoal(this, 2.0D));
        goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
        // Wheat tempts the cow at 1.25 times its base speed.
        goalSelector.addGoal(3, new TemptGoal(this, 1.25D, Tileset.of(ItemRegistry.WHEAT), false));
        goalSelector.addGoal(4, new ChaseTargetGoal(this, 1.25D));
        goalSelector.addGoal(5, new RandomStrollGoal4(this, 1.0D));
        goalSelector.addGoal(6, new LookAtNearestEntityGoal(this, Player.class, 6.0F));
        goalSelector.addGoal(7, new WanderGoal2(this));
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return SoundEventKeys.ENTITY_COW_DEATH;
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Babies cannot be milked. The held bucket is exchanged for a milk bucket through
        // insertSafely.
        if (stack.isItem(ItemRegistry.BUCKET) && !isBaby()) {
            player.playSound(SoundEventKeys.ENTITY_COW_MILK, 1.0F, 1.0f);
            player.setItemInHand(hand, PlacementUtil.insertSafely(stack, player, ItemRegistry.MILK_BUCKET.createStack()));
            return ActionResult.fromBoolean(this.level.isClientSide);
        }

        return super.interactWithPlayer(player, hand);
    }

    public Cow(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState state) {
        // Step sound is quiet at 0.15 volume and fixed pitch.
        playSound(SoundEventKeys.ENTITY_COW_STEP, 0.15F, 1.0F);
    }
}
