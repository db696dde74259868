/*
 * Block that, while its OPEN state is true, sometimes plays a crackle sound on an animation tick
 * and spawns a smoke particle just outside its front face on every such tick, and that opens the
 * menu of its BlastFurnaceBlock entity when used. getTicker and newBlockEntity tie it to the
 * BLAST_FURNACE entity type, and useBlock relies on the entity at the position being that type.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class CampfireBlock extends FacingBlockEntity {

    @Override
    public void animateTick(BlockState state, Level world, BlockPos pos, Random random) {
        if ((Boolean) state.getValue(OPEN)) {
            double x = (double)pos.getX() + 0.5;
            double y = pos.getY();
            double z = (double)pos.getZ() + 0.5;


            // About one animation tick in ten plays the crackle sound.
            if (random.nextDouble() < 0.1) {
                world.playLocalSound(x, y, z, SoundEventKeys.BLOCK_BLASTFURNACE_FIRE_CRACKLE, MobType.BLOCKS, 1.0F, 1.0F, false);

            }

            Direction3 facing;
            Axis axis = (facing = (Direction3)state.getValue(FacingBlockEntity.FACING)).getAxis();
            double offset = 0.52;
            // sideOffset lies in [-0.3, 0.3) and spreads particles along the face. For example,
            // facing EAST (stepX 1) gives dx = 0.52, just past the block edge, and dz =
            // sideOffset.
            double sideOffset = random.nextDouble() * 0.6 - 0.3;
            double dx = axis == Axis.X ? (double)facing.getStepX() * 0.52 : sideOffset;
            // dy ranges from the block's base up to 9/16 of its height.
            double dy = random.nextDouble() * 9.0 / 16.0;
            double dz = axis == Axis.Z ? (double)facing.getStepZ() * 0.52 : sideOffset;
            
            world.addParticle(ParticleTypes.CAMPFIRE_SMOKE, x + dx, y + dy, z + dz, 0.0, 0.0, 0.0);
        }
    }
    
    public CampfireBlock(BehaviorBuilder behavior) {
        super(behavior);
    }
    
    @Nullable
    @Override
    public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
        return createBlockEntityTicker(level, type, BlockEntityType.BLAST_FURNACE);
    }
    
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlastFurnaceBlock(pos, state);
    }
    
    @Override
    public void useBlock(Level level, BlockPos pos, Player player) {
        BlockEntity blockEntity;
        // If the entity is any other type or is absent, use does nothing and no stat is awarded.
        if ((blockEntity = level.findEntry(pos)) instanceof BlastFurnaceBlock) {
            player.openMenu((MenuProvider)blockEntity);
            player.awardStat(Stat.INTERACT_WITH_BLAST_FURNACE);
        }
    }
}
