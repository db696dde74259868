/*
 * Extends LayerContext with a pose lookup by generator and helpers that map a resolveId result
 * onto one of several int options.
 */
package com.prisavo.client;

public interface PoseProvider extends LayerContext {

    Merger getPose(ValueGenerator generator);

    default Merger getPoseOr(ValueGenerator generator, Merger fallback) {
        return getPose(generator);
    }

    default int pickByFlag(int whenOff, int whenOn) {
        // A resolveId(2) result of 0 picks whenOff; any other value picks whenOn.
        return resolveId(2) == 0 ? whenOff : whenOn;
    }

    default Merger getPoseWithFallback(ValueGenerator generator, Merger fallback, Merger secondary) {
        return getPose(generator);
    }

    default int pickByIndex(int firstOption, int secondOption, int thirdOption, int fourthOption) {
        // Results 0, 1 and 2 pick the first three options; any other value, including 3 or a
        // negative one, picks fourthOption.
        int index = resolveId(4);
        if (index == 0) {
            return firstOption;
        } else if (index == 1) {
            return secondOption;
        } else if (index == 2) {
            return thirdOption;
        } else {
            return fourthOption;
        }
    }

    void updateTimers(long currentTimestamp, long previousTimestamp);
}
