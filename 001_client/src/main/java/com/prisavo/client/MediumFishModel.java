package com.prisavo.client;

// Missing art, blank placeholder: the body part of its layer (PufferfishMidModel) has no cube.
/**
 * The medium pufferfish's model: one "body" part under its root, which turns with the look angles,
 * as the big one's does.
 */
public final class MediumFishModel extends LargeFishModel {
    public MediumFishModel(PartModel root) {
        super(root);
    }
}
