package com.prisavo.client;

/**
 * Each constant forwards create unchanged to the BlockBase method reference given to its
 * constructor.
 */
public enum HitboxType implements EntityFactory6 {
    COLLIDER(BlockBase::getShape),
    OUTLINE(BlockBase::getShapeFor),
    VISUAL(BlockBase::getCollisionShapeOf);

    private final EntityFactory6 factory;

    HitboxType(EntityFactory6 shapeFactory) {
        this.factory = shapeFactory;
    }

    @Override
    public VoxelShape create(BlockState predicateHolder, BestPathSearch entityLookup, BlockPos predicate, PredicateHolder shapeProvider) {
        return this.factory.create(predicateHolder, entityLookup, predicate, shapeProvider);
    }
}
