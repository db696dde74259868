/*
 * Fire-like block with a flat, full-width shape that damages and ignites entities through
 * onExplode and shows flames and an ambient sound on the client. It can also turn into a portal.
 * getFireState picks soul fire or the FireBlock state from the block below, and canPlaceFire and
 * getCloneItemStack build on it. Portal checks run only in the overworld or nether: hasPortalFrame
 * looks for adjacent obsidian before searching for a free portal shape. onPlace either places
 * portal blocks on the X axis or removes the block when its state does not allow collision.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.Random;

public abstract class BaseFireBlock extends CustomBlock {

    /**
     * Amount dealt as IN_FIRE damage each time onExplode touches an entity that is not fire
     * immune.
     */
    private final float damage;
    public static final float UNIT_HEIGHT = 1f;

    /**
     * Box from 0,0,0 to 16,1,16, covering the full horizontal footprint at one unit high; getShape
     * returns it for every state.
     */
    public static final VoxelShape SHAPE = CustomBlock.box(0, 0, 0, 16, 1, 16);

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return SHAPE;
    }

    /**
     * Gives soul fire when the block below passes isValidGround, otherwise the state FireBlock picks
     * for this position.
     */
    public static BlockState getFireState(BestPathSearch level, BlockPos pos) {
        BlockPos blockposdown = pos.down();
        BlockState blockstate = level.getState(blockposdown);
        return ReplaceableGroundBlock.isValidGround(blockstate) ? Blocks2.soulFire.defaultBlockState() : ((FireBlock)Blocks2.FIRE).getStateFor(level, pos);
    }

    public abstract boolean canBurn(BlockState state);

    @Override
    public void spawnDestroyParticles(Level level, Player player, BlockPos pos, BlockState state) {
    }

    /**
     * True only in the overworld or nether, and only when a neighbour in some Direction3 is
     * obsidian and a free portal shape exists at pos on the chosen axis.
     */
    private static boolean hasPortalFrame(Level level, BlockPos pos, Direction3 dir) {
        if (isFireBase(level)) {
            MutableVec3 blockpos$mutableblockpos = pos.mutable();
            boolean flag = false;
            Direction3[] direction2By = Direction3.values();
            int i = direction2By.length;
            for(int j = 0; j < i; ++j) {
                Direction3 direction = direction2By[j];
                if (level.getState(blockpos$mutableblockpos.copyFrom(pos).offsetBy(direction)).isBehaviour(Blocks2.OBSIDIAN)) {
                    flag = true;
                    break;
                }
            }

            if (flag) {
                // A horizontal dir gives the axis of dir rotated counterclockwise about Y; a
                // vertical dir gets a random horizontal axis drawn from the level's random.
                Axis axis = dir.getAxis().isHorizontal() ? dir.rotateYCounterClockwise().getAxis() : Direction2DSet.HORIZONTAL.randomAxis(level.random);
                Optional<PortalShape> optional = PortalShape.findFreePortal(level, pos, axis);
                return optional.isPresent();
            }
        }

        return false;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
        // One chance in 24 per call to play the ambient fire sound at the block centre, at volume
        // 1 to 2 and pitch 0.3 to 1.0.
        if (random.nextInt(24) == 0) {
            level.playLocalSound((double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, SoundEventKeys.BLOCK_FIRE_AMBIENT, MobType.BLOCKS, 1.0F + random.nextFloat(), random.nextFloat() * 0.7F + 0.3F, false);
        }

        BlockPos blockpos = pos.down();
        BlockState blockstate = level.getState(blockpos);
        int k;
        int l;
        double d6;
        double d7;
        double d8;
        // When the block below can neither burn nor support placement on its top face, flames
        // cling to burnable neighbours instead of rising from the floor.
        if (!this.canBurn(blockstate) && !blockstate.canPlaceDefault(level, blockpos, Direction3.UP)) {
            if (this.canBurn(level.getState(pos.west()))) {
                // Two flames for each burnable neighbour, each placed within about 0.1 of the face
                // shared with that neighbour and spread randomly across it.
                for(k = 0; k < 2; ++k) {
                    d6 = (double)pos.getX() + random.nextDouble() * 0.10000000149011612D;
                    d7 = (double)pos.getY() + random.nextDouble();
                    d8 = (double)pos.getZ() + random.nextDouble();
                    level.addParticle(ParticleTypes.FLAME, d6, d7, d8, 0.0D, 0.0D, 0.0D);
                }
            }

            if (this.canBurn(level.getState(pos.east()))) {
                for(k = 0; k < 2; ++k) {
                    d6 = (double)(pos.getX() + 1) - random.nextDouble() * 0.10000000149011612D;
                    d7 = (double)pos.getY() + random.nextDouble();
                    d8 = (double)pos.getZ() + random.nextDouble();
                    level.addParticle(ParticleTypes.FLAME, d6, d7, d8, 0.0D, 0.0D, 0.0D);
                }
            }

            if (this.canBurn(level.getState(pos.adjacentNorth()))) {
                for(k = 0; k < 2; ++k) {
                    d6 = (double)pos.getX() + random.nextDouble();
                    d7 = (double)pos.getY() + random.nextDouble();
                    d8 = (double)pos.getZ() + random.nextDouble() * 0.10000000149011612D;
                    level.addParticle(ParticleTypes.FLAME, d6, d7, d8, 0.0D, 0.0D, 0.0D);
                }
            }

            if (this.canBurn(level.getState(pos.south()))) {
                for(k = 0; k < 2; ++k) {
                    d6 = (double)pos.getX() + random.nextDouble();
                    d7 = (double)pos.getY() + random.nextDouble();
                    d8 = (double)(pos.getZ() + 1) - random.nextDouble() * 0.10000000149011612D;
                    level.addParticle(ParticleTypes.FLAME, d6, d7, d8, 0.0D, 0.0D, 0.0D);
                }
            }

            if (this.canBurn(level.getState(pos.up()))) {
                for(k = 0; k < 2; ++k) {
                    d6 = (double)pos.getX() + random.nextDouble();
                    d7 = (double)(pos.getY() + 1) - random.nextDouble() * 0.10000000149011612D;
                    d8 = (double)pos.getZ() + random.nextDouble();
                    level.addParticle(ParticleTypes.FLAME, d6, d7, d8, 0.0D, 0.0D, 0.0D);
                }
            }
        } else {
            // Ordinary case: three flames placed anywhere in the upper half of the block space.
            for(k = 0; k < 3; ++k) {
                d6 = (double)pos.getX() + random.nextDouble();
                d7 = (double)pos.getY() + random.nextDouble() * 0.5D + 0.5D;
                d8 = (double)pos.getZ() + random.nextDouble();
                level.addParticle(ParticleTypes.FLAME, d6, d7, d8, 0.0D, 0.0D, 0.0D);
            }
        }

    }

    public BaseFireBlock(BehaviorBuilder properties, float damage) {
        super(properties);
        this.damage = damage;
    }

    @Override
    public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Adds one to the remaining fire ticks; only when that sum is 0, that is when the count
        // was -1, is the entity set on fire for burnTicks (8).
        if (!entity.fireImmune()) {
            entity.setRemainingFireTicks(entity.getRemainingFireTicks() + 1);
            if (entity.getRemainingFireTicks() == 0) {
                entity.setSecondsOnFire(burnTicks);
            }

            entity.damage(DamageSource.IN_FIRE, this.damage);
        }

        super.onExplode(state, level, pos, entity);
    }

    @Override
    public void playerDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The level event is sent only on the server side, before the superclass handles
        // destruction.
        if (!level.isClientSide()) {
            level.levelEvent((Player)null, 1009, pos, 0);
        }

        super.playerDestroy(level, pos, state, player);
    }

    public static boolean canPlaceFire(Level level, BlockPos pos, Direction3 dir) {
        BlockState blockstate = level.getState(pos);
        // The existing state at pos must report isNoOcclusion; otherwise fire is refused without
        // computing the fire state.
        if (!blockstate.isNoOcclusion()) {
            return false;
        } else {
            BlockState blockstate1 = getFireState(level, pos);
            // Accepts if the fire state that would be placed allows collision here, or failing
            // that, if a portal frame is found.
            return blockstate1.isCollisionAllowed(level, pos) || hasPortalFrame(level, pos, dir);
        }
    }

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // Returns the fire state computed for the context position rather than a fixed default.
        return getFireState(context.getLevel(), context.getBlockPos());
    }

    private static boolean isFireBase(Level level) {
        return level.getDimensionKey() == Level.overworldKey || level.getDimensionKey() == Level.netherKey;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Skipped when the old state already has this behaviour, so updates within the same block
        // do not retry the portal or the removal.
        if (!oldState.isBehaviour(state.getBehaviour())) {
            Optional<PortalShape> optional;
            // A found portal takes precedence; the block is removed only when there is no portal
            // and its fire state does not allow collision.
            if (isFireBase(level) && (optional = PortalShape.findFreePortal(level, pos, Axis.X)).isPresent()) {
                optional.get().placePortalBlocks();
            } else if (!state.isCollisionAllowed(level, pos)) {
                level.removeBlock(pos, false);
            }

        }
    }

    private static final int burnTicks = 8;
}
