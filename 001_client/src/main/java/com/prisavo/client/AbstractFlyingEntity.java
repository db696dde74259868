/*
 * Enlarges the bounding box the superclass computes by passing it to inflate(12); the constructor
 * only forwards its arguments.
 */
package com.prisavo.client;

public abstract class AbstractFlyingEntity extends StructureStart {

   @Override
    public BoundingBox2 calculateBoundingBox() {
        return super.calculateBoundingBox().inflate(12);
    }

    public AbstractFlyingEntity(Feature3 content, ColumnPos vector2, int contents, long id) {
        super(content, vector2, contents, id);
    }
}
