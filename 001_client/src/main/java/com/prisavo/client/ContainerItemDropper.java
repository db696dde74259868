package com.prisavo.client;

import java.util.Random;

public final class ContainerItemDropper
{
    private static final Random random = new Random();

    public static void dropStacks(Level world,
                                         BlockPos pos, NonNullList<ItemStack> stacks)
    {
        stacks.forEach(it -> ContainerItemDropper.dropStack(world,
                pos.getX(), pos.getY(), pos.getZ(), it));
    }

    public static void dropContentsAtEntity(Level worldIn,
                                          Entity entityIn, ItemContainer handler)
    {
        ContainerItemDropper.dropContentsAt(worldIn, entityIn.getX(),
                entityIn.getY(), entityIn.getZ(), handler);
    }

    public static void dropContentsAtPos(Level levelIn,
                                        BlockPos pos, ItemContainer handler)
    {
        ContainerItemDropper.dropContentsAt(levelIn, pos.getX(), pos.getY(),
                pos.getZ(), handler);
    }

    public static void dropStack(Level world,
                                      double x, double y, double z, ItemStack stack)
    {
        double entitySize = EntityType.ITEM.getWidth();
        double rand = 1.0D - entitySize;
        double offset = entitySize / 2.0D;

        x = Math.floor(x) + ContainerItemDropper.random.nextDouble() * rand + offset;
        y = Math.floor(y) + ContainerItemDropper.random.nextDouble() * rand;
        z = Math.floor(z) + ContainerItemDropper.random.nextDouble() * rand + offset;

        while (!stack.isEmpty())
        {
            ItemEntity entityItem = new ItemEntity(world,
                    x, y, z, stack.split(ContainerItemDropper.random.nextInt(21) + 10));
            float f3 = 0.05F;

            entityItem.setDeltaMovement(
                    ContainerItemDropper.random.nextGaussian() * 0.05000000074505806D, 0.20000000298023224D
                            + ContainerItemDropper.random.nextGaussian() * 0.05000000074505806D,
                    ContainerItemDropper.random.nextGaussian() * 0.05000000074505806D);

            world.addFreshEntity(entityItem);
        }
    }

    private static void dropContentsAt(Level world,
                                           double x, double y, double z, ItemContainer handler)
    {
        for (int i = 0; i < handler.getContainerSize(); i++)
        {
            var stack = handler.getItem(i);

            ContainerItemDropper.dropStack(world,
                    x, y, z, stack);
        }
    }
}
