package com.prisavo.client;

public final class EnderEyeItem extends Item
{
   public EnderEyeItem(ItemProperties settings)
   {
      super(settings);
   }

   @Override
   public ActionResult useOnEntity(BlockRenderContext ctx)
   {
      BlockState blockstate;
      Level world = ctx.getLevel();
      BlockPos blockpos = ctx.getBlockPos();
      // Acts only on a PLACEHOLDER block that is not already POWERED. Anything else passes.
      if ((blockstate = world.getState(blockpos)).isBehaviour(Blocks2.PLACEHOLDER) && !(Boolean) blockstate.getValue(WireFrameBlock.POWERED))
      {
         // The client only reports success. The state change, item use and pattern check happen on
         // the server.
         if (world.isClientSide)
         {
            return ActionResult.SUCCESS;
         }
         else
         {
            BlockState blockstate1 = blockstate.withProperty(WireFrameBlock.POWERED, true);
            // The shape update uses both the old and new state, so it runs before setBlock
            // replaces the old one.
            CustomBlock.pushEntitiesUp(blockstate, blockstate1, world, blockpos);
            world.setBlock(blockpos, blockstate1, 2);
            world.notifyNeighboursOfNeighbours(blockpos, Blocks2.PLACEHOLDER);
            ctx.getItemStack().shrink(1);
            world.levelEventAt(1503, blockpos, 0);
            PatternMatch patternhelper$patternmatch;
            // On a pattern match, a 3x3 area from the front-top-left corner offset by (-3, 0, -3)
            // is filled.
            if ((patternhelper$patternmatch = WireFrameBlock.getPatternTemplate().find(world, blockpos)) != null)
            {
               BlockPos blockpos1 = patternhelper$patternmatch.getFrontTopLeft().offsetBy(-3, 0, -3);
               for (int i = 0; i < 3; ++i)
               {
                  for (int j = 0; j < 3; ++j)
                  {
                     BlockPos blockpos2 = blockpos1.offsetBy(i, 0, j);
                     world.setBlock(blockpos2, Blocks2.FILL.defaultBlockState(), 2);
                  }
               }

               world.blockEvent(1038, blockpos1.offsetBy(1, 0, 1), 0);
            }
            return ActionResult.CONSUME;
         }
      }
      else
      {
         return ActionResult.PASS;
      }
   }

   @Override
   public StepResult onItemUse(Level worldIn, Player playerIn, HandSlot handIn)
   {
      BlockHitResult raytraceresult;
      ItemStack itemstack = playerIn.getItemInHand(handIn);
      // Aiming at a PLACEHOLDER block passes, so useOn handles that click instead.
      if ((raytraceresult = getLookTarget(worldIn, playerIn, TargetSelectionMode.NONE)).createBehavior() == HitResultType.BLOCK && worldIn.getState(raytraceresult.getPos()).isBehaviour(Blocks2.PLACEHOLDER))
      {
         return StepResult.pass(itemstack);
      }
      else
      {
         playerIn.startUsingItem(handIn);
         if (worldIn instanceof ServerLevel)
         {
            BlockPos blockpos;
            // The search radius is 100. With no stronghold found, or off a ServerLevel, the use is
            // consumed without throwing.
            if ((blockpos = ((ServerLevel) worldIn).getLevelData2().getGenerator().findNearestFeature((ServerLevel) worldIn, Feature3.STRONGHOLD, playerIn.getBlockPos(), 100, false)) != null)
            {
               HomingItemEntity eyeofendirerntity = new HomingItemEntity(worldIn, playerIn.getX(), playerIn.getOffsetY(0.5D), playerIn.getZ());
               eyeofendirerntity.setItem(itemstack);
               eyeofendirerntity.aimAt(blockpos);
               worldIn.addFreshEntity(eyeofendirerntity);
               if (playerIn instanceof ServerSidePlayer serverplayerentity)
               {
                  CriteriaTriggers.eyeThrown.trigger(serverplayerentity, blockpos);
               }

               // The pitch is 0.4 divided by 0.8 to 1.2, giving roughly 0.33 to 0.5.
               worldIn.playSound((Player) null, playerIn.getX(), playerIn.getY(), playerIn.getZ(), SoundEventKeys.ITEM_THROW, MobType.NEUTRAL, 0.5F, 0.4F / (worldIn.getRandom().nextFloat() * 0.4F + 0.8F));
               worldIn.levelEvent((Player) null, 1003, playerIn.getBlockPos(), 0);
               // Players with instabuild keep the item.
               if (!playerIn.getAbilities().instabuild)
               {
                  itemstack.shrink(1);
               }

               playerIn.addStat(Stat.ITEM_USED.get(this));
               playerIn.swingHand(handIn, true);
               return StepResult.success(itemstack);
            }
         }

         return StepResult.consume(itemstack);
      }
   }
}
