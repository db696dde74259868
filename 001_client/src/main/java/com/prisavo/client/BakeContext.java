package com.prisavo.client;

/**
 * What a model group bakes its entries through: loads the model of a location, turned by the
 * variant it stands in.
 */
public interface BakeContext {

    PlacementRule2 loadModel(ResourceLocation location, ModelVariant variant);
}
