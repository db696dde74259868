/*
 * Defines a block that carries a SignBlockEntity and a waterlogged flag, with one fixed centred
 * column as its outline. While FILLED is set it reports a water source as its fluid and schedules
 * water ticks on neighbour updates. On the server, using it with a dye, ink sac or glow ink sac
 * changes the sign entity's text colour or glow, taking one item outside creative mode. The
 * entity's command clicks then decide the result.
 */
package com.prisavo.client;

public abstract class AbstractCauldronBlock extends AbstractTileBlock implements TrapdoorBehavior {
    public static final VoxelShape INSIDE_SHAPE;
    private final WoodType behavior;
    /**
     * Bound to the shared WATERLOGGED property in the static block; getBlockSupportShape and
     * updateShape both key off it.
     */
    public static final BooleanProperty FILLED;
    public static final float FILL_HEIGHT = 4.0f;

    @Override
    public FluidState getBlockSupportShape(final BlockState blockState) {
        if(blockState.getValue(AbstractCauldronBlock.FILLED)) {
            return Fluids.water.getSource(false);
        }
        return super.getBlockSupportShape(blockState);
    }

    @Override
    public BlockState updateShape(final BlockState blockState, final Direction3 direction3, final BlockState blockState2, final WorldAccessor2 worldAccessor2, final BlockPos blockPos, final BlockPos blockPos2) {
        if(blockState.getValue(AbstractCauldronBlock.FILLED)) {
            // Each neighbour update of a filled block schedules a water tick at its own position,
            // using the water fluid's tick delay for this world.
            worldAccessor2.getBounds().scheduleTick(blockPos, Fluids.water, Fluids.water.getTickDelay(worldAccessor2));
        }
        return super.updateShape(blockState, direction3, blockState2, worldAccessor2, blockPos, blockPos2);
    }

    @Override
    public BlockEntity newBlockEntity(final BlockPos blockPos, final BlockState blockState) {
        return new SignBlockEntity(blockPos, blockState);
    }

    @Override
    public VoxelShape getShape(final BlockState blockState, final BestPathSearch bestPathSearch, final BlockPos blockPos, final PredicateHolder predicateHolder) {
        return AbstractCauldronBlock.INSIDE_SHAPE;
    }

    public WoodType getBehavior() {
        return this.behavior;
    }

    @Override
    public ActionResult onUse(final BlockState blockState, final Level level, final BlockPos blockPos, final Player playerEntity, final HandSlot interactionHand, final BlockHitResult blockHitResult) {
        final ItemStack itemInHand = playerEntity.getItemInHand(interactionHand);
        final Item item = itemInHand.getItem();
        // b marks a dye item (ColorLayer), b2 a glow ink sac and b3 an ink sac; b4 also requires
        // mayBuild, so a player without build rights never edits the sign.
        final boolean b = item instanceof ColorLayer;
        final boolean b2 = itemInHand.isItem(Items.GLOW_INK_SAC);
        final boolean b3 = itemInHand.isItem(Items.INK_SAC);
        final boolean b4 = (b2 || b || b3) && playerEntity.getAbilities().mayBuild;
        // The client only predicts the outcome: SUCCESS when an edit could happen, CONSUME
        // otherwise, without touching the entity.
        if(level.isClientSide) {
            if(b4) {
                return ActionResult.SUCCESS;
            }
            return ActionResult.CONSUME;
        }
        else {
            final BlockEntity findEntry = level.findEntry(blockPos);
            if(!(findEntry instanceof SignBlockEntity)) {
                return ActionResult.PASS;
            }
            final SignBlockEntity signBlockEntity = (SignBlockEntity)findEntry;
            final boolean glowingText = signBlockEntity.getGlowingText();
            // Glow ink on text that already glows, or ink on text that does not, has nothing to
            // change, so it passes before any sound, item use or command click.
            if((b2 && glowingText) || (b3 && !glowingText)) {
                return ActionResult.PASS;
            }
            boolean b5 = false;
            if(b4) {
                if(b2) {
                    level.playSoundAt((Player)null, blockPos, SoundEventKeys.ITEM_GLOW_INK_SAC_USE, MobType.BLOCKS, 1.0f, 1.0f);
                    b5 = signBlockEntity.setGlowingText(true);
                    if(playerEntity instanceof ServerSidePlayer) {
                        CriteriaTriggers.itemUsedOnBlock.trigger((ServerSidePlayer)playerEntity, blockPos, itemInHand);
                    }
                }
                else if(b3) {
                    level.playSoundAt((Player)null, blockPos, SoundEventKeys.ITEM_INK_SAC_USE, MobType.BLOCKS, 1.0f, 1.0f);
                    b5 = signBlockEntity.setGlowingText(false);
                }
                else {
                    level.playSoundAt((Player)null, blockPos, SoundEventKeys.ITEM_DYE_USE, MobType.BLOCKS, 1.0f, 1.0f);
                    b5 = signBlockEntity.setColor(((ColorLayer)item).getColor());
                }
                // b5 is whatever the setter returned. Only when it is true is one item taken
                // (never in creative) and the use stat added, while the sound above plays either
                // way.
                if(b5) {
                    if(!playerEntity.isCreative()) {
                        itemInHand.shrink(1);
                    }
                    playerEntity.addStat(Stat.ITEM_USED.get(item));
                }
            }
            // Every server-side use that did not pass early reaches this point, whether or not it
            // edited anything; SUCCESS depends only on runCommandClicks.
            if(signBlockEntity.runCommandClicks((ServerSidePlayer)playerEntity)) {
                return ActionResult.SUCCESS;
            }
            return ActionResult.PASS;
        }
    }

    public boolean isEntityInBlock() {
        return true;
    }

    public AbstractCauldronBlock(final BehaviorBuilder behaviorBuilder, final WoodType behavior) {
        super(behaviorBuilder);
        this.behavior = behavior;
    }

    static {
        // Spans 4 to 12 on x and z and the full 0 to 16 on y; getShape returns it for every state.
        INSIDE_SHAPE = CustomBlock.box(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);
        FILLED = BlockStateProperties.WATERLOGGED;
    }
}
