package com.prisavo.client;

import java.util.Objects;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Server-side block-breaking and item-use state for one player. startTick marks when the current
 * break began. A stop that arrives too early becomes a pending stop, which tick() finishes.
 */
public class ServerPlayerInteractionController {
   public final ServerSidePlayer owner;
   public ServerLevel worldAccess;
   private GameMode gameMode = GameMode.SURVIVAL;
   @Nullable
   private GameMode previousGameMode;
   private boolean destroying;
   private int startTick;
   private BlockPos destroyPos = BlockPos.ORIGIN;
   private int lastProgress = -1;
   private boolean pendingStop;
   private int pendingStopStartTick;
   private BlockPos pendingStopPos = BlockPos.ORIGIN;
   private int ticks;
   private static final Logger LOGGER = LogManager.getLogger();

   public ServerPlayerInteractionController(ServerSidePlayer player) {
      this.owner = player;
      this.worldAccess = player.getLevel();
   }

   public ActionResult useItemOn(ServerSidePlayer player, Level level, ItemStack stack, HandSlot hand) {
      StepResult result;
      ItemStack resultStack;
      if (this.gameMode == GameMode.SPECTATOR) {
         return ActionResult.PASS;
      } else if (player.getCooldowns().isActive(stack.getItem())) {
         return ActionResult.PASS;
      } else {
         int i = stack.getCount();
         int j = stack.getDamageValue();
         result = stack.use(level, player, hand);
         // The same stack came back with unchanged count and damage and no burn time, so there is
         // nothing to write back and the hand and menu stay untouched.
         if ((resultStack = (ItemStack)result.getValue()) == stack && resultStack.getCount() == i && resultStack.getUseDuration() <= 0 && resultStack.getDamageValue() == j) {
            return result.getKind();
         } else if (result.getKind() == ActionResult.FAIL && resultStack.getUseDuration() > 0 && !player.isUsingItem()) {
            return result.getKind();
         } else {
            player.setItemInHand(hand, resultStack);
            // Creative use restores the original count and damage after the item ran, so nothing
            // is consumed or worn.
            if (this.isCreative()) {
               resultStack.setCount(i);
               if (resultStack.isDamageableItem() && resultStack.getDamageValue() != j) {
                  resultStack.setDamageValue(j);
               }
            }

            if (resultStack.isEmpty()) {
               player.setItemInHand(hand, ItemStack.EMPTY);
            }

            // Menu sync waits while an item is in use.
            if (!player.isUsingItem()) {
               player.playerContainer.broadcastChanges();
            }

            return result.getKind();
         }
      }
   }

   @Nullable
   public GameMode getPreviousGameMode() {
      return this.previousGameMode;
   }

   public GameMode getGameMode() {
      return this.gameMode;
   }

   /**
    * Progress is the per-tick rate times the elapsed ticks plus one, and the crack stage is its
    * tenths. A rate of 0.05 after 9 ticks gives 0.5, which is stage 5. Only stage changes are
    * sent.
    */
   private float updateDestroyProgress(BlockState state, BlockPos pos, int start) {
      int j = this.ticks - start;
      float f = state.getDestroyProgress(this.owner, this.owner.level, pos) * (float)(j + 1);
      int k = (int)(f * 10.0F);
      if (k != this.lastProgress) {
         this.worldAccess.destroyBlockProgress(this.owner.getId(), pos, k);
         this.lastProgress = k;
      }

      return f;
   }

   public ActionResult interactBlock(ServerSidePlayer player, Level level, ItemStack stack, HandSlot hand, BlockHitResult hitResult) {
      BlockPos pos = hitResult.getPos();
      BlockState state = level.getState(pos);
      if (this.gameMode == GameMode.SPECTATOR) {
         MenuProvider menuProvider = state.getMenuProvider(level, pos);
         if (menuProvider != null) {
            player.openMenu(menuProvider);
            return ActionResult.SUCCESS;
         } else {
            return ActionResult.PASS;
         }
      } else {
         // Sneaking with something in either hand bypasses the block's own use and goes straight
         // to the item.
         boolean holdingItem = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
         boolean skipBlockUse = player.isSneakingNow() && holdingItem;
         // The stack is copied before use so the criteria trigger sees it as it was.
         ItemStack stackCopy = stack.copy();
         if (!skipBlockUse) {
            ActionResult blockResult = state.use(level, player, hand, hitResult);
            if (blockResult.isAccepted()) {
               CriteriaTriggers.itemUsedOnBlock.trigger(player, pos, stackCopy);
               return blockResult;
            }
         }

         if (stack.isEmpty() || player.getCooldowns().isActive(stack.getItem())) {
            return ActionResult.PASS;
         } else {
            BlockRenderContext context = new BlockRenderContext(player, hand, hitResult);
            ActionResult itemResult;
            if (this.isCreative()) {
               int i = stack.getCount();
               itemResult = stack.useOnEntity(context);
               stack.setCount(i);
            } else {
               itemResult = stack.useOnEntity(context);
            }

            if (itemResult.isAccepted()) {
               CriteriaTriggers.itemUsedOnBlock.trigger(player, pos, stackCopy);
            }

            return itemResult;
         }
      }
   }

   public boolean isCreative() {
      return this.gameMode.isCreative();
   }

   /**
    * The acknowledgement's success flag is destroyBlock's result, and the state sent is read after
    * the attempt.
    */
   public void sendAck(BlockPos pos, PlayerAction action, String reason) {
      if (this.destroyBlock(pos)) {
         this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, true, reason));
      } else {
         this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, false, reason));
      }
   }

   public void tick() {
      ++this.ticks;
      // A pending stop keeps counting from the original start tick and breaks the block once
      // progress reaches 1.0. It ends without breaking if the block has become air.
      if (this.pendingStop) {
         BlockState state = this.worldAccess.getState(this.pendingStopPos);
         if (state.isAir()) {
            this.pendingStop = false;
         } else {
            float f = this.updateDestroyProgress(state, this.pendingStopPos, this.pendingStopStartTick);
            if (f >= 1.0F) {
               this.pendingStop = false;
               this.destroyBlock(this.pendingStopPos);
            }
         }
      } else if (this.destroying) {
         BlockState state = this.worldAccess.getState(this.destroyPos);
         // The block vanished mid-break, so progress -1 clears the crack display.
         if (state.isAir()) {
            this.worldAccess.destroyBlockProgress(this.owner.getId(), this.destroyPos, -1);
            this.lastProgress = -1;
            this.destroying = false;
         } else {
            this.updateDestroyProgress(state, this.destroyPos, this.startTick);
         }
      }

   }

   public boolean destroyBlock(BlockPos pos) {
      BlockState state = this.worldAccess.getState(pos);
      if (!this.owner.getMainHandItem().getItem().canHarvestBlock(state, this.worldAccess, pos, this.owner)) {
         return false;
      } else {
         BlockEntity blockEntity = this.worldAccess.getBlockEntity(pos);
         CustomBlock block = state.getBlock();
         // Resending the unchanged state keeps the client from showing the block as gone.
         if (block instanceof Bookmark && !this.owner.isIdleWithoutFood()) {
            this.worldAccess.sendBlockUpdated(pos, state, state, 3);
            return false;
         } else if (this.owner.trySleepAt(this.worldAccess, pos, this.gameMode)) {
            return false;
         } else {
            // playerDestroy runs before removal, and destroy runs only if removal succeeded.
            block.playerDestroy(this.worldAccess, pos, state, this.owner);
            boolean removed = this.worldAccess.removeBlock(pos, false);
            if (removed) {
               block.onPlace(this.worldAccess, pos, state);
            }

            // Creative breaking reports success without tool wear or drops.
            if (this.isCreative()) {
               return true;
            } else {
               ItemStack tool = this.owner.getMainHandItem();
               // The copy and the harvest check are taken before mineBlock wears the tool, so
               // drops use the tool as it was when the block broke.
               ItemStack toolCopy = tool.copy();
               boolean canHarvest = this.owner.canEquipItem(state);
               tool.mineBlock(this.worldAccess, state, pos, this.owner);
               if (removed && canHarvest) {
                  block.playerHarvest(this.worldAccess, this.owner, pos, state, blockEntity, toolCopy);
               }

               return true;
            }
         }
      }
   }

   public boolean isSurvivalOrAdventure() {
      return this.gameMode.isSurvivalOrAdventure();
   }

   public void setGameMode(GameMode mode, @Nullable GameMode previousMode) {
      this.previousGameMode = previousMode;
      this.gameMode = mode;
      this.gameMode.updatePlayerAbilities(this.owner.getAbilities());
      this.owner.onRespawn();
      this.owner.playerContext.getPlayerList().broadcastAll(new PlayerInfoPacket(PlayerInfoAction.UPDATE_GAME_MODE, this.owner));
      this.worldAccess.updateSleepingPlayerList();
   }

   public void handleBlockAction(BlockPos pos, PlayerAction action, Direction3 direction, int maxBuildHeight) {
      // Distance is measured from the block centre to the player position raised by 1.5. 36 is 6
      // squared, so reach is 6 blocks.
      double dx = this.owner.getX() - ((double)pos.getX() + 0.5D);
      double dy = this.owner.getY() - ((double)pos.getY() + 0.5D) + 1.5D;
      double ownerZ = this.owner.getZ();
      double dz = ownerZ - ((double)pos.getZ() + 0.5D);
      double distanceSq = dx * dx + dy * dy + dz * dz;
      if (distanceSq > 36.0D) {
         this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, false, "too far"));
      } else if (pos.getY() >= maxBuildHeight) {
         this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, false, "too high"));
      } else if (action == PlayerAction.START_DESTROY_BLOCK) {
         if (!this.worldAccess.mayInteract(this.owner, pos)) {
            this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, false, "may not interact"));
            return;
         }

         if (this.isCreative()) {
            this.sendAck(pos, action, "creative destroy");
            return;
         }

         if (this.owner.trySleepAt(this.worldAccess, pos, this.gameMode)) {
            this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, false, "block action restricted"));
            return;
         }

         this.startTick = this.ticks;
         float destroyProgress = 1.0F;
         // Air keeps progress at 1.0 but still takes the tracked-break branch below, because insta
         // mine needs a non-air block.
         BlockState state = this.worldAccess.getState(pos);
         if (!state.isAir()) {
            state.attack(this.worldAccess, pos, this.owner);
            destroyProgress = state.getDestroyProgress(this.owner, this.owner.level, pos);
         }

         if (!state.isAir() && destroyProgress >= 1.0F) {
            this.sendAck(pos, action, "insta mine");
         } else {
            // A new start while another block is being broken first rejects the old one to the
            // client.
            if (this.destroying) {
               this.owner.connection.send(new com.prisavo.client.BlockPlacement(this.destroyPos, this.worldAccess.getState(this.destroyPos), PlayerAction.START_DESTROY_BLOCK, false, "abort destroying since another started (client insta mine, server disagreed)"));
            }

            this.destroying = true;
            this.destroyPos = pos.immutable();
            int j = (int)(destroyProgress * 10.0F);
            this.worldAccess.destroyBlockProgress(this.owner.getId(), pos, j);
            this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, true, "actual start of destroying"));
            this.lastProgress = j;
         }
      } else if (action == PlayerAction.STOP_DESTROY_BLOCK) {
         if (pos.equals(this.destroyPos)) {
            int k = this.ticks - this.startTick;
            BlockState state = this.worldAccess.getState(pos);
            if (!state.isAir()) {
               float f = state.getDestroyProgress(this.owner, this.owner.level, pos) * (float)(k + 1);
               // At 0.7 the stop counts as a finished break, so a client that stops slightly
               // before the server's count reaches 1.0 still breaks the block.
               if (f >= 0.7F) {
                  this.destroying = false;
                  this.worldAccess.destroyBlockProgress(this.owner.getId(), pos, -1);
                  this.sendAck(pos, action, "destroyed");
                  return;
               }

               // Only one pending stop is tracked. If one already exists, this stop is
               // acknowledged without changing state.
               if (!this.pendingStop) {
                  this.destroying = false;
                  this.pendingStop = true;
                  this.pendingStopPos = pos;
                  this.pendingStopStartTick = this.startTick;
               }
            }
         }

         this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, true, "stopped destroying"));
      } else if (action == PlayerAction.ABORT_DESTROY_BLOCK) {
         this.destroying = false;
         // A mismatched abort also clears and reports the previously tracked position.
         if (!Objects.equals(this.destroyPos, pos)) {
            LOGGER.warn("Mismatch in destroy block pos: {} {}", this.destroyPos, pos);
            this.worldAccess.destroyBlockProgress(this.owner.getId(), this.destroyPos, -1);
            this.owner.connection.send(new com.prisavo.client.BlockPlacement(this.destroyPos, this.worldAccess.getState(this.destroyPos), action, true, "aborted mismatched destroying"));
         }

         this.worldAccess.destroyBlockProgress(this.owner.getId(), pos, -1);
         this.owner.connection.send(new com.prisavo.client.BlockPlacement(pos, this.worldAccess.getState(pos), action, true, "aborted destroying"));
      }

   }

   public void setWorldAccess(ServerLevel level) {
      this.worldAccess = level;
   }

   public boolean trySetGameMode(GameMode mode) {
      // Returns false for the current mode. Otherwise the current mode becomes the previous one.
      if (mode == this.gameMode) {
         return false;
      } else {
         this.setGameMode(mode, this.gameMode);
         return true;
      }
   }
}
