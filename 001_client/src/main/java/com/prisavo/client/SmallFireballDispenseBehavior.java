/*
 * Dispenses a SmallFireball: it spawns at the dispense position offset by 0.3 times the FACING
 * step, flies along that step with Gaussian jitter, carries the dispensed stack as its item, and
 * one item is then removed from that same stack.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Consumer;

public final class SmallFireballDispenseBehavior extends ThrowableDispenseBehavior {
    @Override
    public ItemStack dispenseOne(WorldAccessor a, ItemStack a1) {
        Direction3 facing = (Direction3)a.getBlockState().getValue(DispenserBlock.FACING);
        PositionProvider position = DispenserBlock.getDispensePosition(a);
        double x=position.getZ() + (double)((float)facing.getStepX() * 0.3F);
        double y=position.getX() + (double)((float)facing.getStepY() * 0.3F);
        double z=position.getY() + (double)((float)facing.getStepZ() * 0.3F);
        Level level = a.getLevel();
        Random random = level.random;
        // Each component is the facing step plus a Gaussian with standard deviation 0.05, so a
        // step of (1, 0, 0) becomes roughly (1, 0, 0) with about 0.05 of scatter per axis.
        double dirx = random.nextGaussian() * 0.05D + (double)facing.getStepX();
        double diry = random.nextGaussian() * 0.05D + (double)facing.getStepY();
        double dirz = random.nextGaussian() * 0.05D + (double)facing.getStepZ();

        level.addFreshEntity((Entity)Util.make(new SmallFireball(level, x, y, z, dirx, diry, dirz), (Consumer<SmallFireball>) p -> p.setItem(a1)));
        a1.shrink(1);
        return a1;
    }

    @Override
    public void playSound(WorldAccessor a) {
        a.getLevel().levelEventAt(1018, a.getPos(), 0);
    }
}
