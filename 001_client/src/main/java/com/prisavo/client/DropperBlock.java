package com.prisavo.client;

/**
 * A dispenser variant that always uses the throwing behaviour and pushes into a container in front
 * when there is one.
 */
public final class DropperBlock extends DispenserBlock {

   private static final DispenseBehavior DEFAULT_BEHAVIOR = new ThrowableDispenseBehavior();

   @Override
   public DispenseBehavior getBehavior(final ItemStack stack) {
      return DEFAULT_BEHAVIOR;
   }

   @Override
   public void dispense(final ServerLevel level, final BlockPos pos) {
    BlockContextWrapper blockContextWrapper = new BlockContextWrapper(level, pos);
    DispenserBlockEntity dispenserBlockEntity = (DispenserBlockEntity)blockContextWrapper.getChunkSource();
    int i = dispenserBlockEntity.chooseRandomSlot();
    // A negative index means no slot was picked. Only event 1001 is sent and no stack changes.
    if (i < 0) {
         level.levelEvent(1001, pos, 0);
      } else {
       ItemStack itemStack = dispenserBlockEntity.getItem(i);
       if (!itemStack.isEmpty()) {
          Direction3 direction = (Direction3)level.getState(pos).getValue(FACING);
          ItemContainer container = Hopper.getContainerAt(level, pos.offset(direction));
          ItemStack itemStack2;
          if (container == null) {
             itemStack2 = DEFAULT_BEHAVIOR.dispense(blockContextWrapper, itemStack);
          } else {
             // Moves one item from a copy, so the source slot stays untouched until setItem.
             itemStack2 = Hopper.transferItem(dispenserBlockEntity, container, itemStack.copy().split(1), direction.getOpposite());
             // An empty remainder means the item went in, so the slot loses one. Otherwise the
             // slot keeps its full count.
             if (itemStack2.isEmpty()) {
                itemStack2 = itemStack.copy();
                itemStack2.shrink(1);
             } else {
                itemStack2 = itemStack.copy();
             }
          }

          // The slot is always replaced with the computed stack, even when the stack is unchanged.
          dispenserBlockEntity.setItem(i, itemStack2);
       }
      }
   }

   @Override
   public BlockEntity newBlockEntity(final BlockPos pos, final BlockState state) {
      return new DropperBlockEntity(pos, state);
   }

   public DropperBlock(final BehaviorBuilder properties) {
      super(properties);
   }
}
