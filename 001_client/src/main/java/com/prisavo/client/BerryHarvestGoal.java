/*
 * Has a fox walk to a berry block and harvest it. The move-to-block base finds and approaches a
 * position that isHarvestable accepts. Once the fox is there, updateTask counts harvestTicks and
 * then calls harvestTarget, which picks harvestBush or replant. resetTask zeroes the count, so
 * each new run waits again, and the goal stops while the fox sleeps.
 */
package com.prisavo.client;

public final class BerryHarvestGoal
extends MoveToBlockGoal {
    private static final int HARVEST_DELAY = 40;
    /**
     * Ticks spent at the reached target. Only resetTask sets it back to zero, so it keeps counting
     * across the updateTask calls of one run.
     */
    public int harvestTicks;
    /**
     * The same object is passed to the superclass. It is kept here as a Fox so that Fox calls such
     * as randomOf and setSitting need no cast.
     */
    public final Fox entLiv;

    @Override
    public void updateTask() {
        if (this.hasReachedTarget()) {
            // wait at the target for a while before harvesting
            if (this.harvestTicks >= 40) {
                // The count goes from 0 to 39 by single steps, so harvesting first happens on the
                // 41st update at the target. It then happens on every later update until the count
                // is reset.
                this.harvestTarget();
            } else {
                ++this.harvestTicks;
            }
        } else if (!this.hasReachedTarget() && Fox.randomOf(this.entLiv).nextFloat() < 0.05f) {
            this.entLiv.playSound(SoundEventKeys.ENTITY_FOX_SNIFF, 1.0f, 1.0f);
        }
        // The base movement logic runs on every tick, after the harvest or sniff step.
        super.updateTask();
    }

    public void harvestTarget() {
        // Nothing is harvested unless the mobGriefing game rule is on.
        if (this.entLiv.level.getGameRules().getBoolean(GameRules.mobGriefing)) {
            BlockState blockState = this.entLiv.level.getBlockState(this.targetPos);
            // A bush returns right after harvestBush, so the vine check only runs for other
            // blocks.
            if (blockState.isOf(Blocks2.SWEET_BERRY_BUSH)) {
                this.harvestBush(blockState);
                return;
            }
            if (BerryVines.hasBerries(blockState)) {
                this.replant(blockState);
            }
        }
    }

    private void harvestBush(BlockState blockState) {
        int n = blockState.getValue(SweetBerryBush.AGE);
        blockState.setValue(SweetBerryBush.AGE, 1);
        // The yield is 1 or 2 berries, plus 1 more at age 3. Example: age 3 with nextInt giving 1
        // yields 3; with an empty main hand, one goes to the hand and 2 are dropped.
        int n6 = 1 + this.entLiv.level.random.nextInt(2) + (n == 3 ? 1 : 0);
        // one berry goes into an empty main hand, the rest is dropped
        if (this.entLiv.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
            this.entLiv.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ItemRegistry.SWEET_BERRIES));
            --n6;
        }
        // If the hand took the only berry, n6 is 0 and nothing is dropped.
        if (n6 > 0) {
            CustomBlock.popResource(this.entLiv.level, this.targetPos, new ItemStack(ItemRegistry.SWEET_BERRIES, n6));
        }
        this.entLiv.playSound(SoundEventKeys.BLOCK_SWEET_BERRY_BUSH_PICK_BERRIES, 1.0f, 1.0f);
        // The bush is written back at age 1 with flag 2.
        this.entLiv.level.setBlock(this.targetPos, blockState.setValue(SweetBerryBush.AGE, 1), 2);
    }

    @Override
    public boolean isSoundTick() {
        // True on every 100th try of tryTicks.
        return this.tryTicks % 100 == 0;
    }

    public BerryHarvestGoal(Fox mob4, double d, int n, int n2) {
        super(mob4, d, n, n2);
        this.entLiv = mob4;
    }

    @Override
    public double getRange() {
        return 2.0;
    }

    @Override
    public void resetTask() {
        // Clearing harvestTicks makes the next run wait the full delay again. The fox is also made
        // to stop sitting.
        this.harvestTicks = 0;
        this.entLiv.setSitting(false);
        super.resetTask();
    }

    @Override
    public boolean isHarvestable(BlockAccess blockAccess, BlockPos blockPos) {
        BlockState blockState = blockAccess.getBlockState(blockPos);
        return blockState.isOf(Blocks2.SWEET_BERRY_BUSH) && blockState.getValue(SweetBerryBush.AGE) >= 2 || BerryVines.hasBerries(blockState);
    }

    @Override
    public boolean canContinueExecuting() {
        // A sleeping fox ends the goal even when the base class would continue.
        return !this.entLiv.isSleeping() && super.canContinueExecuting();
    }

    private void replant(BlockState blockState) {
        BerryVines.harvest(blockState, this.entLiv.level, this.targetPos);
    }
}
