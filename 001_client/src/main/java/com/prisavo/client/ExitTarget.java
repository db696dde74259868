/*
 * Holds an optional exit BlockPos and an exact flag. It round-trips through a record codec with an
 * optional "exit" field and a required boolean "exact" field. Instances come only from of, empty
 * or the codec.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.BiFunction;

public final class ExitTarget implements DefaultedElements {
    /**
     * On decode, a missing "exit" yields an empty Optional, while a missing "exact" fails the
     * decode.
     */
    public static final Codec CODEC = RecordCodecBuilder
            .create(instance -> instance
                    .group(BlockPos.CODEC.optionalFieldOf("exit").forGetter(target -> ((ExitTarget) target).exit),
                            Codec.BOOL.fieldOf("exact").forGetter(target -> ((ExitTarget) target).exact))
                    .apply(instance, (BiFunction<Optional, Boolean, ExitTarget>) ExitTarget::new));
    private final Optional exit;
    private final boolean exact;

    public boolean isExact() {
        return exact;
    }

    /**
     * Produces a target with no exit and exact set to false.
     */
    public static ExitTarget empty() {
        return new ExitTarget(Optional.empty(), false);
    }

    private ExitTarget(Optional exit, boolean exact) {
        this.exit = exit;
        this.exact = exact;
    }

    public Optional getExit() {
        return exit;
    }

    public static ExitTarget of(BlockPos pos, boolean exact) {
        return new ExitTarget(Optional.of(pos), exact);
    }
}
