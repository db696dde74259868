/*
 * Builds the settings for a block-like behaviour through chained setters that each mutate a public
 * field and return the same builder. The constructor fills in defaults, and the static factories
 * pick the colour function for it: the material's own map colour, a dye's map colour, a fixed
 * colour or any function. copyOf starts from those defaults and then overwrites many fields from
 * an existing behaviour's properties. The matcher defaults read fields when they are called, not
 * when they are built, so later setters change how they answer.
 */
package com.prisavo.client;

import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class BehaviorBuilder {
    public boolean enabled;
    public float baseSize;
    public boolean frozen;
    public float scale;
    public ResourceLocation texture;
    public boolean persistent = true;
    public Material owner;
    public boolean glowing;
    public boolean randomlyTicking;
    public BodyLayout mode = BodyLayout.DEFAULT_LAYOUT;
    public BlockMatcher canPlace;
    public boolean ambient;
    public float height;
    public float speed;
    public BlockMatcher canUse;
    public Function factory;
    /**
     * Default weight is 0 for every block state until setWeightFunction replaces it.
     */
    public ToIntFunction weightFunction = blockState -> 0;
    public BlockMatcher canStart;
    public float strength;
    public BlockMatcher canPass;
    public EntitySpawnPredicate spawnRule;
    public BlockMatcher canStop;

    /**
     * Clears only enabled; persistent keeps its value, unlike disableDefaults.
     */
    public BehaviorBuilder disable() {
        enabled = false;
        return this;
    }

    public BehaviorBuilder setWeightFunction(ToIntFunction weightFunction) {
        this.weightFunction = weightFunction;
        return this;
    }

    public static BehaviorBuilder of(Material token, DyeColor dyeColor) {
        return create(token, dyeColor.getMapColor());
    }

    public BehaviorBuilder setAmbient() {
        ambient = true;
        return this;
    }

    public BehaviorBuilder setStopCheck(BlockMatcher canStop) {
        this.canStop = canStop;
        return this;
    }

    public BehaviorBuilder setStrength(float strength) {
        this.strength = strength;
        return this;
    }

    public BehaviorBuilder setGlowing() {
        this.glowing = true;
        return this;
    }

    /**
     * Uses one value for both base size and height, so the height is clamped at 0 and the base
     * size is not.
     */
    public BehaviorBuilder setSize(float baseSize) {
        setSizeXY(baseSize, baseSize);
        return this;
    }

    public BehaviorBuilder setSpawnRule(EntitySpawnPredicate spawnRule) {
        this.spawnRule = spawnRule;
        return this;
    }

    public BehaviorBuilder setPassCheck(BlockMatcher canPass) {
        this.canPass = canPass;
        return this;
    }

    private BehaviorBuilder(Material token, MapColor blockBehaviour) {
        // Wraps the fixed colour in a function that ignores the block state, so every state
        // reports the same colour.
        this(token, (Function<BlockState, MapColor>) blockState -> blockBehaviour);
    }

    public BehaviorBuilder setRandomlyTicking() {
        this.randomlyTicking = true;
        return this;
    }

    public BehaviorBuilder setTextureFrom(CustomBlock block) {
        texture = block.getTextureLocation();
        return this;
    }

    public BehaviorBuilder setCanPlace(BlockMatcher canPlace) {
        this.canPlace = canPlace;
        return this;
    }

    public BehaviorBuilder clearTexture() {
        texture = LootTableIds.EMPTY;
        return this;
    }

    public BehaviorBuilder disableDefaults() {
        persistent = false;
        enabled = false;
        return this;
    }

    public static BehaviorBuilder of(Material token) {
        return create(token, token.getMapColor());
    }

    public BehaviorBuilder setCanUse(BlockMatcher canUse) {
        this.canUse = canUse;
        return this;
    }

    private BehaviorBuilder(Material token, Function function) {
        speed = 0.6F;
        strength = 1.0F;
        scale = 1.0F;
        enabled = true;
        // Rejects a spawn spot unless the block's top face is sturdy and its light emission is
        // below 14; a block emitting 14 or 15 fails.
        spawnRule = (blockState, blockGetter, blockPos, entityType) -> {
            if (!blockState.isFaceSturdy(blockGetter, blockPos, Direction3.UP) || blockState.getLightEmissionLevel() >= 14) return false;
            return true;
        };
        // Placement needs a solid, blocking material and a full-block collision shape at that
        // position.
        canPlace = (blockState, blockGetter, blockPos) -> {
            if (!blockState.getMaterial().isSolidBlocking() || !blockState.isCollisionShapeFullBlock(blockGetter, blockPos)) return false;
            return true;
        };
        canUse = (blockState, blockGetter, blockPos) -> {
            // Reads the owner field each time it runs, not when the lambda is made, so the owner
            // set just below, or one copied in by copyOf, is the one checked.
            if (!owner.isMotionBlocking() || !blockState.isCollisionShapeFullBlock(blockGetter, blockPos)) return false;
            return true;
        };
        // Shares the same matcher object, so the pass check starts out identical to the use check
        // until setPassCheck replaces it.
        canPass = canUse;
        canStart = (blockState, blockGetter, blockPos) -> false;
        canStop = (blockState, blockGetter, blockPos) -> false;
        owner = token;
        factory = function;
    }

    public BehaviorBuilder setSizeXY(float baseSize, float height) {
        return this.setBaseSize(baseSize).setHeight(height);
    }

    public BehaviorBuilder setPushReaction(BodyLayout bodyLayout) {
        this.mode = bodyLayout;
        return this;
    }

    public BehaviorBuilder setHeight(float height) {
        // Negative heights are clamped to 0, so setHeight(-2) stores 0.
        this.height = Math.max(0.0f, height);
        return this;
    }

    public BehaviorBuilder setBaseSize(float baseSize) {
        this.baseSize = baseSize;
        return this;
    }

    public BehaviorBuilder setFactoryValue(MapColor blockBehaviour) {
        // Replaces any earlier colour function with one that returns the given colour for every
        // state.
        factory = blockState -> blockBehaviour;
        return this;
    }

    public static BehaviorBuilder create(Material token, Function function) {
        return new BehaviorBuilder(token, function);
    }

    public BehaviorBuilder freeze() {
        frozen = true;
        return this;
    }

    public BehaviorBuilder setCanStart(BlockMatcher canStart) {
        this.canStart = canStart;
        return this;
    }

    public BehaviorBuilder setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public BehaviorBuilder setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public BehaviorBuilder zeroSize() {
        return setSize(0.0f);
    }

    public static BehaviorBuilder copyOf(BlockBehaviour behaviour) {
        // Starts from constructor defaults, so texture, scale, spawnRule and the place, use, pass,
        // start and stop matchers keep those defaults instead of the source's values.
        BehaviorBuilder builder = new BehaviorBuilder(behaviour.material, behaviour.properties.factory);
        // Overwrites the owner set from the source's material with the properties' owner, and the
        // use and pass matchers then check this owner.
        builder.owner = behaviour.properties.owner;
        builder.baseSize = behaviour.properties.baseSize;
        builder.height = behaviour.properties.height;
        builder.persistent = behaviour.properties.persistent;
        builder.ambient = behaviour.properties.ambient;
        builder.weightFunction = behaviour.properties.weightFunction;
        builder.factory = behaviour.properties.factory;
        builder.mode = behaviour.properties.mode;
        builder.speed = behaviour.properties.speed;
        builder.strength = behaviour.properties.strength;
        builder.randomlyTicking = behaviour.properties.randomlyTicking;
        builder.enabled = behaviour.properties.enabled;
        builder.frozen = behaviour.properties.frozen;
        builder.glowing = behaviour.properties.glowing;
        return builder;
    }

    public static BehaviorBuilder create(Material token, MapColor blockBehaviour) {
        return new BehaviorBuilder(token, blockBehaviour);
    }
}
