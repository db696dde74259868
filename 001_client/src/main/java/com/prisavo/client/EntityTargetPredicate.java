package com.prisavo.client;

import java.util.Optional;

import javax.annotation.Nullable;

/**
 * The collision context of one entity, or of none. Shapes that change with who touches them ask it
 * whether the entity stands above them, is descending, holds an item or can stand on a fluid.
 */
public class EntityTargetPredicate implements PredicateHolder {
    /**
     * The context with no entity: below everything, not descending, holding nothing and standing on
     * no fluid.
     */
    public static final PredicateHolder ANY_PREDICATE = new EntityTargetPredicate(null);

    // Float rounding of a position resting exactly on a shape's top may leave it a hair below.
    private static final double ABOVE_TOLERANCE = 1.0E-5D;

    @Nullable
    private final Entity entity;
    private final double entityBottom;

    public EntityTargetPredicate(@Nullable Entity entity) {
        this.entity = entity;
        this.entityBottom = entity == null ? -Double.MAX_VALUE : entity.getY();
    }

    public Optional getEntity() {
        return Optional.ofNullable(this.entity);
    }

    /**
     * Whether the entity can stand on the fluid: only at its top, where the fluid above is another
     * one, and only if the entity walks on that fluid.
     */
    @Override
    public boolean test(FluidState above, RedstoneWireBase fluid) {
        return this.entity instanceof LivingEntity && !above.getBlockType().isSame(fluid) && ((LivingEntity) this.entity).canPathThrough(fluid);
    }

    /**
     * Whether the entity is descending.
     */
    @Override
    public boolean isEmpty() {
        return this.entity != null && this.entity.isDescending();
    }

    /**
     * Whether the entity holds the item in a hand.
     */
    @Override
    public boolean matchesStack(Item item) {
        if (this.entity != null) {
            for (Object stack : this.entity.getHandSlots()) {
                if (((ItemStack) stack).isItem(item)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean testItem(Item item) {
        return this.matchesStack(item);
    }

    /**
     * Whether the entity's feet are above the top of the shape placed at pos; with tolerance, feet
     * resting on the top count as above.
     */
    @Override
    public boolean canSpawn(VoxelShape shape, BlockPos pos, boolean tolerance) {
        return this.entityBottom > (double) pos.getY() + shape.max(Axis.Y) - (tolerance ? ABOVE_TOLERANCE : 0.0D);
    }
}
