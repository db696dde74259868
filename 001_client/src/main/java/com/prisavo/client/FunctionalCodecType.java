package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class FunctionalCodecType extends CommandContext2 {
    public final Function codecFactory;

    /**
     * The factory is stored before the superclass constructor runs, so codec() sees it even if it
     * is called during that constructor.
     */
    public FunctionalCodecType(boolean nullable, CommandArgumentParser2 registry, Function codecFactory) {
        this.codecFactory = codecFactory;
        super(nullable, registry);
    }

    @Override
    public Codec codec() {
        return (Codec) this.codecFactory.apply(this);
    }
}
