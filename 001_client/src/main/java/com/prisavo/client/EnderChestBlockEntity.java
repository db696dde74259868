package com.prisavo.client;

public final class EnderChestBlockEntity extends BlockEntity implements FloatTransform {
    private final TransitionTimer lidAnimator = new TransitionTimer();
    private final ProximityTracker chestStateHandler = new SoundEffectBlock(this);

    public EnderChestBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(BlockEntityType.ENDER_CHEST, pPos, pBlockState);
    }

    /**
     * This only advances the lid animation. The level, pos and state arguments are not used.
     */
    public static void playOpenSound(Level level, BlockPos pos, BlockState pState, EnderChestBlockEntity chest) {
        chest.lidAnimator.tick();
    }

    @Override
    public boolean triggerEvent(int pId, int pType) {
        // Event id 1 sets the lid state, and a positive type means active. Every other id goes to
        // super.
        if (pId == 1) {
            this.lidAnimator.setActive(pType > 0);
            return true;
        } else {
            return super.triggerEvent(pId, pType);
        }
    }

    /**
     * Returns false once a different entry occupies this position. Otherwise the player must be
     * within 8 blocks (64 = 8²) of the block centre.
     */
    public boolean canInteract(Player playerEntity) {
        if (this.level.findEntry(this.pos) != this) {
            return false;
        } else {
            return !(playerEntity.distanceToSqr((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) > 64.0D);
        }
    }

    public void onOpen(Player pPlayer) {
        // Removed entities and spectators do not change the tracked state.
        if (!this.removed && !pPlayer.isSpectator()) {
            this.chestStateHandler.onEnter(pPlayer, this.getLevel(), this.getPos(), this.getBlockState());
        }

    }

    public void tickLid() {
        if (!this.removed) {
            this.chestStateHandler.updateTracking(this.getLevel(), this.getPos(), this.getBlockState());
        }
    }

    public void onClose(Player pPlayer) {
        if (!this.removed && !pPlayer.isSpectator()) {
            this.chestStateHandler.onExit(pPlayer, this.getLevel(), this.getPos(), this.getBlockState());
        }

    }

    @Override
    public float transform(float v) {
        // v is passed straight to the lid timer to get the progress.
        return this.lidAnimator.getProgress(v);
    }
}
