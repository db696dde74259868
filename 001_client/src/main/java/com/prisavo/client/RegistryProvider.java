package com.prisavo.client;

import java.util.Optional;

/**
 * FeatureHolder (a block that ages by stages) under the names GrowingBlock uses: getRegistry is the
 * stage the block holds and lookup the block it ages into next.
 */
public interface RegistryProvider extends FeatureHolder {
    OxidationState getRegistry();

    @Override
    default OxidationState getFeature() {
        return this.getRegistry();
    }

    static Optional<CustomBlock> lookup(CustomBlock block) {
        return FeatureHolder.find(block);
    }
}
