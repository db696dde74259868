package com.prisavo.client;

import java.util.Random;

public final class ParticleSpawner2
{
    private static final Random random = new Random();

    public static void spawnParticlesAll(Level world,
                                         BlockPos pos, NonNullList<ItemStack> stacks)
    {
        stacks.forEach(it -> ParticleSpawner2.spawnParticles(world,
                pos.getX(), pos.getY(), pos.getZ(), it));
    }

    public static void spawnParticleBatch(Level worldIn,
                                          Entity entityIn, ItemContainer handler)
    {
        ParticleSpawner2.spawnParticleArray(worldIn, entityIn.getX(),
                entityIn.getY(), entityIn.getZ(), handler);
    }

    public static void spawnParticleSet(Level levelIn,
                                        BlockPos pos, ItemContainer handler)
    {
        ParticleSpawner2.spawnParticleArray(levelIn, pos.getX(), pos.getY(),
                pos.getZ(), handler);
    }

    public static void spawnParticles(Level world,
                                      double x, double y, double z, ItemStack stack)
    {
        double entitySize = EntityType.ITEM.getWidth();
        double rand = 1.0D - entitySize;
        double offset = entitySize / 2.0D;

        x = Math.floor(x) + ParticleSpawner2.random.nextDouble() * rand + offset;
        y = Math.floor(y) + ParticleSpawner2.random.nextDouble() * rand;
        z = Math.floor(z) + ParticleSpawner2.random.nextDouble() * rand + offset;

        while (!stack.isEmpty())
        {
            ItemEntity entityItem = new ItemEntity(world,
                    x, y, z, stack.split(ParticleSpawner2.random.nextInt(21) + 10));
            float f3 = 0.05F;

            entityItem.setDeltaMovement(
                    ParticleSpawner2.random.nextGaussian() * 0.05000000074505806D, 0.20000000298023224D
                            + ParticleSpawner2.random.nextGaussian() * 0.05000000074505806D,
                    ParticleSpawner2.random.nextGaussian() * 0.05000000074505806D);

            world.addFreshEntity(entityItem);
        }
    }

    private static void spawnParticleArray(Level world,
                                           double x, double y, double z, ItemContainer handler)
    {
        for (int i = 0; i < handler.getContainerSize(); i++)
        {
            var stack = handler.getItem(i);

            ParticleSpawner2.spawnParticles(world,
                    x, y, z, stack);
        }
    }
}
