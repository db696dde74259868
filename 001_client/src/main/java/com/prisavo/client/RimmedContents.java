/*
 * Immutable configuration holding a contents block state, a rim block state and two integer
 * providers for size and rim size. A codec reads and writes it under the fields contents, rim,
 * size and rim_size.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class RimmedContents implements DefaultedElements {
    /**
     * Built in the static block below, so it is ready once the class is initialized.
     */
    public static final Codec<com.prisavo.client.RimmedContents> CODEC;

    private final BlockState contents;
    private final BlockState rim;
    private final IntProvider size;
    private final IntProvider rimSize;

    public RimmedContents(final BlockState contents, final BlockState rim, final IntProvider size, final IntProvider rimSize) {
        this.contents = contents;
        this.rim = rim;
        this.size = size;
        this.rimSize = rimSize;
    }

    public BlockState getContents() {
        return this.contents;
    }

    public BlockState getRim() {
        return this.rim;
    }

    public IntProvider getSize() {
        return this.size;
    }

    public IntProvider getRimSize() {
        return this.rimSize;
    }

    static {
        // Both size fields go through IntProvider.createBoundedCodec(0, 16), so that range applies
        // only when decoding; the constructor itself checks nothing.
        CODEC = RecordCodecBuilder.create(instance -> instance.group(BlockState.CODEC.fieldOf("contents").forGetter(rimmed -> rimmed.contents), BlockState.CODEC.fieldOf("rim").forGetter(rimmed -> rimmed.rim), IntProvider.createBoundedCodec(0, 16).fieldOf("size").forGetter(rimmed -> rimmed.size), IntProvider.createBoundedCodec(0, 16).fieldOf("rim_size").forGetter(rimmed -> rimmed.rimSize)).apply(instance, (Function4<BlockState, BlockState, IntProvider, IntProvider, RimmedContents>)RimmedContents::new));
    }
}
