package com.prisavo.client;

/**
 * The panda's model. The code gives no panda shape of its own: the quadruped of HeadModel stands,
 * on the panda layer (PandaModel.createBodyLayer).
 */
public final class PandaEntity extends HeadModel {
    public PandaEntity(PartModel root) {
        super(root);
    }
}
