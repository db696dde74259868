/*
 * Implements a dispenser-style block whose DispenserBlockEntity holds the items. Behaviors sit in
 * a static map keyed by item; dispense picks a random slot, looks up that item's behavior and
 * stores the stack it returns back in the slot. A rising redstone edge sets POWERED and schedules
 * a block tick, and randomTick runs dispense. FACING and POWERED form the block state, starting at
 * NORTH and false.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

public class DispenserBlock extends AbstractTileBlock {
   // Items without a registered behavior fall back to the default dispense behavior.
   private static final Map behaviors = (Map)Util.make(new Object2ObjectOpenHashMap(), (Consumer<Object2ObjectOpenHashMap>)(map) -> {
      map.defaultReturnValue(new ThrowableDispenseBehavior());
   });
   public static final EnumOptionGroup FACING = AbstractMaterialBlock.material2;
   public static final BooleanProperty POWERED = BlockStateProperties.TRIGGERED;
   private static final int tickDelay = 4;
   
   public DispenserBlock(BehaviorBuilder props) {
      super(props);
      this.setDefaultState(this.stateDefinition.any().setValue(FACING, Direction3.NORTH).setValue(POWERED, false));
   }

   /**
    * Keys the entry by ressource.getBlockType() while getBehavior looks up stack.getItem();
    * registering the same key again replaces the earlier behavior.
    */
   public static void register(ResultSupplier ressource, DispenseBehavior behavior) {
      behaviors.put(ressource.getBlockType(), behavior);
   }

   @Override
   public int getSignal(BlockState par1, Level world, BlockPos blockPosition) {
      return AbstractContainerMenu.getRedstoneSignalFromBlockEntity(world.findEntry(blockPosition));
   }

   public void dispense(ServerLevel world, BlockPos blockPosition) {
      BlockContextWrapper blcontext = new BlockContextWrapper(world, blockPosition);
      DispenserBlockEntity iblockcontext = (DispenserBlockEntity)blcontext.getChunkSource();
      int i = iblockcontext.chooseRandomSlot();
      // A negative slot index means no slot was chosen; the block then fires level event 1001 and
      // a DISPENSE_FAIL neighbor update instead of dispensing.
      if (i < 0) {
         world.levelEvent(1001, blockPosition, 0);
         world.updateNeighborsAt(Hand.DISPENSE_FAIL, blockPosition);
      } else {
         ItemStack itemstack = iblockcontext.getItem(i);
         DispenseBehavior idispenserbehavior = this.getBehavior(itemstack);
         // A behavior equal to DispenseBehavior.DEFAULT leaves the slot untouched; any other
         // replaces the slot with the stack it returns.
         if (idispenserbehavior != DispenseBehavior.DEFAULT) {
            iblockcontext.setItem(i, idispenserbehavior.dispense(blcontext, itemstack));
         }
      }
      
   }
   
   @Override
   public BlockState getCloneItemStack(PositionedState ctx) {
      // The resulting state faces opposite to the direction reported by the context.
      return this.defaultBlockState().setValue(FACING, ctx.getDirection().getOpposite());
   }
   
   public DispenseBehavior getBehavior(ItemStack stack) {
      return (DispenseBehavior)behaviors.get(stack.getItem());
   }

   @Override
   public void randomTick(BlockState par1, ServerLevel world, BlockPos blockPosition, Random par5Random) {
      this.dispense(world, blockPosition);
   }
   
   @Override
   public BlockState mirror(BlockState par1, Rotation3 par2) {
      return par1.setValue(FACING, par2.rotate((Direction3)par1.getValue(FACING)));
   }

   /**
    * Offsets the accessor's coordinates by 0.7 along the facing's unit steps; a facing with steps
    * (1, 0, 0) adds 0.7 to x only.
    */
   public static PositionProvider getDispensePosition(WorldAccessor accessor) {
      Direction3 direction = (Direction3)accessor.getBlockState().getValue(FACING);
      double d0 = accessor.getX() + 0.7D * (double)direction.getStepX();
      double d1 = accessor.getY() + 0.7D * (double)direction.getStepY();
      double d2 = accessor.getZ() + 0.7D * (double)direction.getStepZ();
      return new Vector3d(d0, d1, d2);
   }
   
   @Override
   public BlockEntity newBlockEntity(BlockPos par1, BlockState par2) {
      return new DispenserBlockEntity(par1, par2);
   }
   
   @Override
   public ActionResult onUse(BlockState par1, Level par2, BlockPos par3, Player par4, HandSlot par5, BlockHitResult par6) {
      // The client returns SUCCESS without touching the block entity; the server opens the menu,
      // awards the dropper stat if the entity is also a DropperBlockEntity and the dispenser stat
      // otherwise, and returns CONSUME even when no DispenserBlockEntity is found.
      if (par2.isClientSide) {
         return ActionResult.SUCCESS;
      } else {
         BlockEntity tileentity = par2.findEntry(par3);
         if (tileentity instanceof DispenserBlockEntity) {
            par4.openMenu((DispenserBlockEntity)tileentity);
            if (tileentity instanceof DropperBlockEntity) {
               par4.awardStat(Stat.OPEN_DROPPER);
            } else {
               par4.awardStat(Stat.OPEN_DISPENSER);
            }
         }
         return ActionResult.CONSUME;
      }
   }
   
   @Override
   public void setPlacedBy(Level par1, BlockPos par2, BlockState par3, LivingEntity par4, ItemStack par5) {
      // Only a stack with a custom hover name passes its name to the block entity.
      if (par5.hasCustomHoverName()) {
         BlockEntity tileentity = par1.findEntry(par2);
         if (tileentity instanceof DispenserBlockEntity) {
            ((DispenserBlockEntity)tileentity).setCustomName(par5.getHoverName());
         }
      }
   }
   
   @Override
   public boolean hasBlockEntity(BlockState par1) {
      return true;
   }
   
   @Override
   public void onPlace(BlockState par1, Level par2, BlockPos par3, BlockState par4, boolean par5) {
      // Runs only when par1 and par4 hold different blocks: the contents are dropped, neighbors
      // are notified, and only then is super.onPlace called.
      if (!par1.is(par4.getBlock())) {
         BlockEntity tileentity = par2.findEntry(par3);
         if (tileentity instanceof DispenserBlockEntity) {
            ContainerItemDropper.dropContentsAtPos(par2, par3, (DispenserBlockEntity)tileentity);
            par2.notifyNeighboursOfNeighbours(par3, this);
         }
         super.onPlace(par1, par2, par3, par4, par5);
      }
   }
   
   @Override
   public void createBlockStateDefinition(StateBuilder par1) {
      par1.add(FACING, POWERED);
   }
   
   @Override
   public void neighborChanged(BlockState par1, Level par2, BlockPos par3, CustomBlock par4, BlockPos par5, boolean par6) {
      // Power counts at this position or the one above. Only a change acts: unpowered-to-powered
      // schedules a tick 4 ticks out and sets POWERED, powered-to-unpowered clears it, so a steady
      // signal triggers once.
      boolean flag = par2.hasNeighborSignal(par3) || par2.hasNeighborSignal(par3.up());
      boolean flag1 = (Boolean)par1.getValue(POWERED);
      if (flag && !flag1) {
         par2.getBlockTicks().scheduleTick(par3, this, 4);
         par2.setBlock(par3, par1.setValue(POWERED, true), 4);
      } else if (!flag && flag1) {
         par2.setBlock(par3, par1.setValue(POWERED, false), 4);
      }
   }
   
   @Override
   public RenderType getRenderType(BlockState par1) {
      return RenderType.MODEL;
   }
   
   @Override
   public BlockState rotate(BlockState par1, Mirror par2) {
      return par1.rotate(par2.rotationFor((Direction3)par1.getValue(FACING)));
   }

}
