/*
 * Base type for a fluid-like object that owns a state definition of FluidState values. The
 * constructor builds that definition by letting defineFields add properties, and stores its
 * default state as the config. Subclasses supply the abstract queries, such as height, block
 * state, shape and cost, for each state. All instances share one static REGISTRY.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

public abstract class Feature {
    private FluidState config;
    public final StateDefinition<Feature, FluidState> typeHolder;
    /**
     * One identity map is shared by every subclass and instance.
     */
    public static final ObjectIntIdentityMap REGISTRY = new ObjectIntIdentityMap();

    public void decorate(Level pGenLevel, BlockPos pOrigin, FluidState pConfig, Random pRandom) {
    }
    public Feature() {
        StateBuilder<Feature, FluidState> builder = new StateBuilder<>(this);
        // This runs inside the base constructor, so an override of defineFields executes before
        // the subclass constructor has set its own fields.
        this.defineFields(builder);
        // getConfig and FluidState::new are the accessor and factory that the builder is given for
        // the definition.
        this.typeHolder = builder.build(Feature::getConfig, FluidState::new);
        // The built definition's default state becomes the initial config. The cast relies on the
        // factory being FluidState::new.
        this.setConfig(typeHolder.getDefaultState());
    }

    public boolean isSame(Feature type) {
        // Two features are the same only if they are the same object.
        return type == this;
    }

    public abstract int getHeight(BlockAccess level);

    /**
     * Ticks between two spreading steps of this fluid, the same as getHeight.
     */
    public int getTickDelay(BlockAccess level) {
        return this.getHeight(level);
    }
    public abstract BlockState getBlockState(FluidState state);

    public abstract int getCount(FluidState state);

    public abstract boolean isValid(FluidState state);

    public abstract Vector3 resolve(BestPathSearch level, BlockPos pos, FluidState state);

    public boolean isEmpty() {return false;}


    public void defineFields(StateBuilder<Feature, FluidState> pBuilder) {
    }

    public abstract boolean canPlaceAgainst(FluidState state, BestPathSearch level, BlockPos pos, Feature against, Direction3 dir);

    public abstract float getScale();

    public abstract Item getFeatureType();
    public abstract float getRotation(FluidState state, BestPathSearch level, BlockPos pos);
    public boolean isSpecial(){
        return false;
    }
    public abstract float getCost(FluidState state);

    public void decorateChunk(Level pGenLevel, BlockPos box, FluidState pConfig, Random pRandom){}

    @Nullable
    public Source getAnchor(){return null;}

    public StateDefinition<Feature, FluidState> getTypeHolder() {
        return typeHolder;
    }

    public void postProcessBlock(Level pLevel, BlockPos pPos, FluidState pState) {
    }

    public abstract VoxelShape getShapeAt(FluidState state, BestPathSearch level, BlockPos pos);

    public Optional getFallback(){
        // The base type offers no fallback.
        return Optional.empty();
    }

    public final FluidState getConfig() {
        return config;
    }

    public final FluidState defaultFluidState() {
        return getConfig();
    }

    public final void setConfig(FluidState pConfig) {
        this.config = pConfig;
    }

    public boolean accept(PickableSet pRecord) {
        // Membership is decided by the set, which is asked whether it contains this feature.
        return pRecord.contains(this);
    }

    /** Another name of defaultFluidState. */
    public final FluidState getDefaultState() {
        return this.defaultFluidState();
    }

    /** Whether this fluid is in the tag; another name of accept. */
    public boolean isInTag(PickableSet tag) {
        return this.accept(tag);
    }
}
