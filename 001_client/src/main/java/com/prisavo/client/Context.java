package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A reef fish of one of two body shapes, with a base colour and a pattern colour, which lies on its
 * side when it is out of the water (TropicalFishRenderer draws it, DualTextureRailRenderer its
 * pattern). Its look is one packed variant kept in the entity data: the body shape in the low
 * byte, the base colour's dye index in the next one and the pattern colour's in the third.
 */
public class Context extends Fish {
    private static final EntityData VARIANT = EntityDataManager.defineId(Context.class, EntityDataSerializers.integerSerializer);
    private static final int SHAPE_COUNT = 2;
    // Blank placeholder art, one texture per body shape.
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[]{
            new ResourceLocation("textures/entity/fish/reef_fish_small.png"),
            new ResourceLocation("textures/entity/fish/reef_fish_large.png")};

    public Context(EntityType type, Level level) {
        super(type, level);
    }

    @Override
    public void initDataTracker() {
        super.initDataTracker();
        this.dataTracker.register(VARIANT, 0);
    }

    public int getVariant() {
        return (Integer)this.dataTracker.getValue(VARIANT);
    }

    public void setVariant(int variant) {
        this.dataTracker.setValue(VARIANT, variant);
    }

    /** The body shape: 0 the small one, any other value the large one. */
    public int getIndex() {
        return this.getVariant() & 255;
    }

    public ResourceLocation getTexture() {
        return TEXTURES[this.getIndex() == 0 ? 0 : 1];
    }

    /**
     * The base colour as red, green and blue components. (TropicalFishRenderer asks for it as
     * getScale, a name LivingEntity already gives its size scale.)
     */
    public float[] getBaseColor() {
        return DyeColor.byIndex(this.getVariant() >> 8 & 255).getColorComponents();
    }

    /** The pattern colour as red, green and blue components. */
    public float[] getPatternColor() {
        return DyeColor.byIndex(this.getVariant() >> 16 & 255).getColorComponents();
    }

    /** Upright while in the water; on land the fish lies on its side. */
    public boolean isRightSide() {
        return this.isInWater();
    }

    @Override
    public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason reason, @Nullable TagInterface spawnData, @Nullable CompoundTag dataTag) {
        TagInterface data = super.finalizeSpawn(level, difficulty, reason, spawnData, dataTag);
        // A fish from a bucket keeps the variant its tag holds (readNbt); a new one gets a random
        // shape, base colour and pattern colour.
        if (dataTag == null || !dataTag.contains("Variant")) {
            int colors = DyeColor.values().length;
            this.setVariant(this.getRandom().nextInt(SHAPE_COUNT) | this.getRandom().nextInt(colors) << 8 | this.getRandom().nextInt(colors) << 16);
        }
        return data;
    }

    @Override
    public void writeNbt(CompoundTag tag) {
        super.writeNbt(tag);
        tag.putInt("Variant", this.getVariant());
    }

    @Override
    public void readNbt(CompoundTag tag) {
        super.readNbt(tag);
        this.setVariant(tag.getInt("Variant"));
    }

    @Override
    public ConfigHolder getLivingSound() {
        return SoundEventKeys.ENTITY_TROPICAL_FISH_FLOP;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_TROPICAL_FISH_DEATH;
    }

    @Override
    public ConfigHolder getHurtSound() {
        return SoundEventKeys.ENTITY_TROPICAL_FISH_HURT;
    }

    @Override
    public ItemStack createStats() {
        return new ItemStack(ItemRegistry.TROPICAL_FISH_BUCKET);
    }
}
