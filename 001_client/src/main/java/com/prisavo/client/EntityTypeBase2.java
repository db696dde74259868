package com.prisavo.client;

/**
 * The four-legged model adapter under the name Pig's descriptor extends: it is MultiPartModel
 * (head, body and four legs of a QuadrupedModel), as CowRendererInfo uses it.
 */
public abstract class EntityTypeBase2 extends MultiPartModel {
    public EntityTypeBase2(EntityType type, String name, float shadowSize) {
        super(type, name, shadowSize);
    }
}
