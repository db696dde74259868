package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * A block that wears the look of a host block: a mob can hide in the host block by turning it
 * into its wrapper. Each wrapper registers itself under its host block when it is made.
 */
public class WrapperBlock extends CustomBlock {
    private static final Map<CustomBlock, WrapperBlock> WRAPPER_BY_HOST = Maps.newIdentityHashMap();

    private final CustomBlock hostBlock;

    public WrapperBlock(CustomBlock hostBlock, BehaviorBuilder properties) {
        super(properties);
        this.hostBlock = hostBlock;
        WRAPPER_BY_HOST.put(hostBlock, this);
    }

    /**
     * The host block's default state, which takes the place of a state of this wrapper when the
     * wrapper gives its block back.
     */
    public BlockState getCachedCollision(BlockState state) {
        return this.hostBlock.defaultBlockState();
    }

    /**
     * Whether the state's block is the host of some wrapper.
     */
    public static boolean hasWrapper(BlockState state) {
        return WRAPPER_BY_HOST.containsKey(state.getBehaviour());
    }

    /**
     * The default state of the wrapper registered for the state's host block.
     */
    public static BlockState getShapeState(BlockState state) {
        return WRAPPER_BY_HOST.get(state.getBehaviour()).defaultBlockState();
    }
}
