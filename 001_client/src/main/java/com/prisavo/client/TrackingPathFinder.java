/*
 * Interaction controller that delegates each action to its base class while recording state for
 * outside readers. Block attacks and block interactions store their position in lastPosition, the
 * two entity item uses store the entity in currentTarget, and four of the six overrides raise
 * inProgress only for the duration of the base call.
 */
package com.prisavo.client;

public final class TrackingPathFinder extends PlayerInteractionController {
    /**
     * Null until the first block attack or block interaction; afterwards it keeps the latest block
     * position, even after the call returns.
     */
    private BlockPos lastPosition;
    // Set while one of the wrapped interactions is running
    private boolean inProgress;
    /**
     * Set only by useItemOn and interactEntityWithItem, before delegating, so it holds the entity
     * whatever result the base call returns.
     */
    private Entity currentTarget;

    public TrackingPathFinder(Minecraft minecraft, LevelData levelData) {
        super(minecraft, levelData);

        this.inProgress = false;
        this.lastPosition = null;
        this.currentTarget = null;
    }

    @Override
    public ActionResult interactWithEntity(Player player, Level level, HandSlot hand) {
        ActionResult result;

        // Set before and cleared after the base call, so isInProgress reads true only from code
        // reached during that call.
        inProgress = true;
        result = super.interactWithEntity(player, level, hand);
        inProgress = false;

        return result;
    }

    @Override
    public boolean attackBlock(BlockPos pos, Direction3 direction) {
        boolean result;

        inProgress = true;
        lastPosition = pos;
        result = super.attackBlock(pos, direction);
        inProgress = false;
        return result;
    }

    @Override
    public ActionResult useItemOn(Player player, Entity target, HandSlot hand) {
        currentTarget = target;

        return super.useItemOn(player, target, hand);
    }

    public Entity getCurrentTarget() {
        return currentTarget;
    }

    @Override
    public ActionResult interactBlock(ClientPlayer player, ClientLevel level, HandSlot hand, BlockHitResult hitResult) {
        ActionResult result;

        inProgress = true;
        // Taken from the hit result before delegating, so readers during the base call already see
        // the new block.
        lastPosition = hitResult.getPos();
        result = super.interactBlock(player, level, hand, hitResult);
        inProgress = false;

        return result;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public BlockPos getLastPosition() {
        return lastPosition;
    }

    @Override
    public boolean handleBlockAttack(BlockPos pos, Direction3 direction) {
        boolean result;

        inProgress = true;
        lastPosition = pos;
        result = super.handleBlockAttack(pos, direction);
        inProgress = false;
        return result;
    }

    @Override
    public ActionResult interactEntityWithItem(Player player, Entity target, EntityTarget entityTarget, HandSlot hand) {
        currentTarget = target;

        return super.interactEntityWithItem(player, target, entityTarget, hand);
    }
}
