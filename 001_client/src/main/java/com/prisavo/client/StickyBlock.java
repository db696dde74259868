/*
 * Defines a block that entities sink into. They are slowed and marked as in powder snow, and a
 * burning entity can melt the block on the server. Its outline depends on the entity: it is solid
 * after a long fall and for entities allowed to stand on it, and empty otherwise. Its collision
 * shapes are always empty. Taking it with a bucket removes it and returns a filled bucket.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

public final class StickyBlock extends CustomBlock implements BucketPickup {

    private static final float BOUNCE_XZ = 0.9f;
    private static final float BOUNCE_Y = 1.5f;
    private static final float MIN_FALL_DISTANCE = 2.5f;
    private static final float PARTICLE_SPREAD = 1f / 12f;
    private static final VoxelShape SHAPE = RegionOps.checkedBox(0, 0, 0, 1, 0.9F, 1);

    /**
     * An entity sticks when its type is in the walk-on filter, or when it is a living entity
     * wearing sticky boots in the feet slot.
     */
    public static boolean canStickTo(Entity a) {
        if (a.getType().matchesFilter(EntityTypeCheck.WALKS_ON_STICKY)) {
            return true;
        } else {
            if (a instanceof LivingEntity) {
                return ((LivingEntity)a).getItemBySlot(EquipmentSlot.FEET).isItem(ItemRegistry.STICKY_BOOTS);
            }
        }
        return false;
    }

    public StickyBlock(BehaviorBuilder settings) {
        super(settings);
    }

    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Non-living entities are always slowed. Living ones are slowed only when the block at
        // their feet is this block. The vector holds the movement multipliers per axis.
        if (!(entity instanceof LivingEntity) || entity.getFeetBlockState().isBehaviour(this)) {
            entity.makeStuckInBlock(state, new Vector3(BOUNCE_XZ, BOUNCE_Y, BOUNCE_XZ));
            if (level.isClientSide) {
                Random random = level.getRandom();
                // Flakes appear only on the client, only when the entity moved horizontally since
                // last tick, and only on half of those ticks. They spawn at the block's top face.
                if ((entity.xOld != entity.getX() || entity.zOld != entity.getZ()) && random.nextBoolean()) {
                    level.addParticle(ParticleTypes.STICKY_FLAKE, entity.getX(), pos.getY() + 1, entity.getZ(),
                        MathUtils.randomFloatRange(random, -1, 1) * PARTICLE_SPREAD, 0.05F,
                        MathUtils.randomFloatRange(random, -1, 1) * PARTICLE_SPREAD);
                }
            }
        }
        entity.setIsInPowderSnow(true);
        if (!level.isClientSide) {
            if (entity.isOnFire()) {
                // Melting needs mobGriefing on or a player entity, plus mayInteract at this
                // position. destroyBlock is called with false.
                if (level.getWorldData().getBoolean(GameRules.mobGriefing) || entity instanceof Player) {
                    if (entity.mayInteract(level, pos)) {
                        level.destroyBlock(pos, false);
                    }
                }
            }
            // Runs on the server for every entity inside, burning or not, so standing in the block
            // puts the fire out.
            entity.setSharedFlagOnFire( false);
        }
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch worldIn, BlockPos pos, TravelMedium type) {
        return true;
    }

    /**
     * With an entity context: a fall longer than 2.5 gives the 0.9-high SHAPE. A falling block
     * entity alone gives the parent's shape. A sticking entity also needs canSpawn to pass and the
     * context to be non-empty. All other cases give an empty shape.
     */
    @Override
    public VoxelShape getOcclusionShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        Optional optional;
        if (context instanceof EntityTargetPredicate) {
            EntityTargetPredicate collisionContext;
            if ((optional = (collisionContext = (EntityTargetPredicate)context).getEntity()).isPresent()) {
                Entity entity2;
                if ((entity2 = (Entity)optional.get()).fallDistance > MIN_FALL_DISTANCE) {
                    return SHAPE;
                }
                if (entity2 instanceof FallingBlockEntity || (canStickTo(entity2) && collisionContext.canSpawn(RegionOps.one(), pos, false)) && !collisionContext.isEmpty()) {
                    return super.getOcclusionShape(state, level, pos, context);
                }
            }
        }
        return RegionOps.zero();
    }

    @Override
    public VoxelShape getCollisionShape(BlockState state, BestPathSearch level, BlockPos pos) {
        return RegionOps.zero();
    }

    @Override
    public VoxelShape getCollisionContext(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return RegionOps.zero();
    }

    /**
     * Reports faces between two of these blocks as solid.
     */
    @Override
    public boolean isSideSolid(BlockState state, BlockState adjacentState, Direction3 side) {
        if (adjacentState.isBehaviour(this)) return true;
        return super.isSideSolid(state, adjacentState, side);
    }

    @Override
    public Optional getOptionalPlaceholder() {
        return Optional.of(SoundEventKeys.ITEM_BUCKET_FILL_POWDER_SNOW);
    }

    /**
     * Flag 11 is passed to setBlock. Level event 2001 runs only on the server and receives the
     * removed state's id.
     */
    @Override
    public ItemStack use(WorldAccessor2 level, BlockPos pos, BlockState state) {
        level.setBlock(pos, Blocks2.AIR.defaultBlockState(), 11);
        if (!level.isClientSide()) {
            level.levelEventAt(2001, pos, CustomBlock.getStateId(state));
        }
        return new ItemStack(ItemRegistry.STICKY_BUCKET);
    }
}
