package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

public abstract class Feature {
    private BlockStateHolder config;
    public final StateDefinition typeHolder;
    public static final ObjectIntIdentityMap REGISTRY = new ObjectIntIdentityMap();

    public void decorate(Level pGenLevel, BlockPos pOrigin, BlockStateHolder pConfig, Random pRandom) {
    }
    /**
     * defineFields is overridable and runs before subclass fields are initialised, so overrides
     * must not read subclass instance state.
     */
    public Feature() {
        StateBuilder<Feature, BlockStateHolder> builder = new StateBuilder<>(this);
        this.defineFields(builder);
        this.typeHolder = builder.build(Feature::getConfig, BlockStateHolder::new);
        // The built definition's default state becomes the initial config. The cast relies on the
        // factory being BlockStateHolder::new.
        this.setConfig((BlockStateHolder) typeHolder.getDefaultState());
    }

    public boolean isSame(Feature type) {
        // Identity comparison: only the same instance matches.
        return type == this;
    }

    public abstract int getHeight(BlockAccess level);
    public abstract BlockState getBlockState(BlockStateHolder state);

    public abstract int getCount(BlockStateHolder state);

    public abstract boolean isValid(BlockStateHolder state);

    public abstract Vector3 resolve(BestPathSearch level, BlockPos pos, BlockStateHolder state);

    public boolean isEmpty() {return false;}


    public void defineFields(StateBuilder<Feature, BlockStateHolder> pBuilder) {
    }

    public abstract boolean canPlaceAgainst(BlockStateHolder state, BestPathSearch level, BlockPos pos, Feature against, Direction3 dir);

    public abstract float getScale();

    public abstract Item getFeatureType();
    public abstract float getRotation(BlockStateHolder state, BestPathSearch level, BlockPos pos);
    public boolean isSpecial(){
        return false;
    }
    public abstract float getCost(BlockStateHolder state);

    public void decorateChunk(Level pGenLevel, BlockPos box, BlockStateHolder pConfig, Random pRandom){}

    @Nullable
    public Source getAnchor(){return null;}

    public StateDefinition getTypeHolder() {
        return typeHolder;
    }

    public void postProcessBlock(Level pLevel, BlockPos pPos, BlockStateHolder pState) {
    }

    public abstract VoxelShape getShapeAt(BlockStateHolder state, BestPathSearch level, BlockPos pos);

    public Optional getFallback(){
        return Optional.empty();
    }

    public final BlockStateHolder getConfig() {
        return config;
    }

    public final void setConfig(BlockStateHolder pConfig) {
        this.config = pConfig;
    }

    public boolean accept(PickableSet pRecord) {
        return pRecord.contains(this);
    }
}
