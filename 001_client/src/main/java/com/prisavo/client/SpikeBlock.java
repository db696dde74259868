package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class SpikeBlock extends AbstractTileBlock {

    /**
     * The box spans 0 to 12 of 16 pixels vertically, so the block is 0.75 block tall and a full
     * block wide.
     */
    public static final VoxelShape shape = CustomBlock.box(0.0D, 0.0D, 0.0D, 16.0D, 12.0d, 16.0D);

    @Override
    @Nullable
    public MenuProvider getMenuProvider(BlockState blockState, Level level, BlockPos blockPos) {
        BlockEntity blockEntity = level.findEntry(blockPos);
        // Returns null when the position has no CustomContainerEntity; onUse passes that result
        // straight to openMenu.
        if (blockEntity instanceof CustomContainerEntity) {
            TextNode customName = ((Nameable) blockEntity).getDisplayName();
            // The lambda captures level and blockPos, so each menu gets an EntityLookup tied to
            // this block's position; the title is the block entity's display name.
            return new SimpleMenuProvider((int containerId, PlayerInventory inventory, Player player) -> new EnchantmentMenu(containerId, inventory, EntityLookup.create(level, blockPos)), customName);
        } else {
            return null;
        }
    }

    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.MODEL;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos blockPos, BlockState blockState, LivingEntity entity, ItemStack itemStack) {
        BlockEntity blockEntity;
        // Only stacks with a custom hover name are handled, and findEntry is only called in that
        // case because of the short-circuit.
        if (itemStack.hasCustomHoverName() && (blockEntity = level.findEntry(blockPos)) instanceof CustomContainerEntity) {
            ((CustomContainerEntity)blockEntity).setContainer(itemStack.getHoverName());
        }

    }

    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new CustomContainerEntity(blockPos, blockState);
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch pathSearch, BlockPos pos, TravelMedium medium) {
        return false;
    }

    @Override
    public ActionResult onUse(BlockState blockState, Level level, BlockPos blockPos, Player player, HandSlot hand, BlockHitResult hitResult) {
        // The client reports SUCCESS without opening anything; only the server opens the menu, and
        // it returns CONSUME.
        if (level.isClientSide) {
            return ActionResult.SUCCESS;
        } else {
            player.openMenu(blockState.getMenuProvider(level, blockPos));
            return ActionResult.CONSUME;
        }
    }

    @Override
    public boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    @Override
    public void animateTick(BlockState blockState, Level level, BlockPos blockPos, Random random) {
        super.animateTick(blockState, level, blockPos, random);

        // scan the ring of blocks around the table and occasionally emit particles towards it
        for(int x = -2; x <= 2; ++x) {
            for(int z = -2; z <= 2; ++z) {
                // When x is in -1..1 and z reaches -1, z jumps to 2, skipping the inner 3x3. Each
                // outer x visits 5 cells and each inner x visits 2 (z = -2 and z = 2), so
                // 5+2+2+2+5 = 16 ring cells are visited.
                if (x > -2 && x < 2 && z == -1) {
                    z = 2;
                }

                // Each ring cell has a 1 in 16 chance per call.
                if (random.nextInt(16) == 0) {
                    for(int y = 0; y <= 1; ++y) {
                        BlockPos offsetPos = blockPos.offsetBy(x, y, z);
                        if (level.getState(offsetPos).is(Blocks.AIR)) {
                            // The midpoint uses integer division, which truncates toward zero: x =
                            // -2 gives -1 and x = 1 gives 0. On a ring cell x/2 and z/2 are never
                            // both zero. If that midpoint is not air, the rest of this column is
                            // skipped.
                            if (!level.isAirAt(blockPos.offsetBy(x / 2, 0, z / 2))) {
                                break;
                            }

                            // The particle starts 2 blocks above the block centre. With x = 2, y =
                            // 0, z = 0 and every random float 0.5, its velocity is (2.0, -1.5,
                            // 0.0).
                            level.addParticle(ParticleTypes.SMOKE, (double)blockPos.getX() + 0.5, (double)blockPos.getY() + 2.0, (double)blockPos.getZ() + 0.5, (double)((float)x + random.nextFloat()) - 0.5, (double)((float)y - random.nextFloat() - 1.0F), (double)((float)z + random.nextFloat()) - 0.5);
                        }
                    }
                }
            }
        }

    }

    @Override
    @Nullable
    public QuadAction getTicker(Level level, BlockState state, BlockEntityType type) {
        // Only the client gets a ticker, and only for the ENCHANTING_TABLE type; the server gets
        // null.
        return level.isClientSide ? getBlockEntityIfSide(type, BlockEntityType.ENCHANTING_TABLE, (tickLevel, tickPos, tickState, entity) -> {
            CustomContainerEntity.tickMovement(tickLevel, tickPos, tickState, (CustomContainerEntity) entity);
        }) : null;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch pathSearch, BlockPos pos, PredicateHolder context) {
        return shape;
    }

    public SpikeBlock(BlockBehaviour properties) {
        super(properties);
    }
}
