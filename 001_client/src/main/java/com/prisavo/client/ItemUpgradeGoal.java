/*
 * Lets a bee that carries nectar and has a valid hive age crops beneath it, up to ten growths in
 * total. isReadyToFire gates activation. While active, tick now and then advances the age of a
 * tagged block one or two below the bee and increments the bee's growth count, which in turn caps
 * readiness.
 */
package com.prisavo.client;

public final class ItemUpgradeGoal extends ConditionalTrigger {
    public static final int CHECK_CHANCE = 30;
    public final PollinatingBee bee;

    @Override
    public boolean isActivationReady() {
        return this.isReadyToFire();
    }

    @Override
    public boolean isReadyToFire() {
        // Once 10 growths are recorded the goal stops qualifying.
        if (bee.getCropsGrown() >= 10) {
            return false;
        } else if (PollinatingBee.randomForTarget(bee).nextFloat() < 0.3F) {
            return false;
        } else if (!bee.hasNectar())  {
            return false;
        } else {
            return bee.hasValidHive();
        }
    }

    @Override
    public void tick() {
        // Acts on roughly one tick in 30; both blocks below are then checked in that same tick.
        if (PollinatingBee.randomForHive(bee).nextInt(30) == 0) {
            // Look at the two blocks below the bee
            for (int i = 1; i <= 2; ++i) {
                BlockPos blockPos = bee.getBlockPos().down(i);
                BlockState blockState = bee.level.getBlockState(blockPos);
                CustomBlock block = blockState.getBehaviour();
                boolean growItem = false;
                IntegerProperty property = null;
                // Blocks outside the BEE_GROWABLE tag are skipped whatever their type.
                if (blockState.isEntityInBlock(BlockTags.BEE_GROWABLE)) {
                    if (block instanceof FarmlandCropBlock) {
                        FarmlandCropBlock crop;
                        if (!(crop = (FarmlandCropBlock) block).isMaxAge(blockState)) {
                            growItem = true;
                            property = crop.getAgeProperty();
                        }
                    } else if (block instanceof AttachedStemBlock) {
                        int age = blockState.getValue(AttachedStemBlock.AGE);
                        // Stems grow only below age 7; sweet berry bushes stop at age 3.
                        if (age < 7) {
                            growItem = true;
                            property = AttachedStemBlock.AGE;
                        }
                    } else if (blockState.isBehaviour(Blocks2.SWEET_BERRY_BUSH)) {
                        int age = blockState.getValue(SweetBerryBush.AGE);
                        if (age < 3) {
                            growItem = true;
                            property = SweetBerryBush.AGE;
                        }
                    } else if (blockState.isBehaviour(Blocks2.BONEMEALABLE_HEAD) || blockState.isBehaviour(Blocks2.BONEMEALABLE_BODY)) {
                        ((Fertile) blockState.getBehaviour()).randomTick((ServerLevel) bee.level, PollinatingBee.randomForPollen(bee), blockPos, blockState);
                    }
                    
                    if (growItem) {
                        bee.level.levelEvent(2005, blockPos, 0);
                        // Raises the chosen age property by exactly one step, e.g. a berry bush at
                        // age 1 becomes age 2.
                        bee.level.setBlockState(blockPos, blockState.withProperty(property, blockState.getValue(property) + 1));
                        bee.incrementCropsGrown();
                    }
                }
            }
        }
    }

    public ItemUpgradeGoal(PollinatingBee beeEntity) {
        super(beeEntity);
        this.bee = beeEntity;
    }
}
