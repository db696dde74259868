/*
 * Drives one tutorial step for a survival player. It moves to CRAFT_PLANKS once the player holds,
 * has mined, or uses any listed log, wood or stem block. Targeting such a block moves to
 * PUNCH_TREE. After 6000 ticks it shows a hint toast. tick runs the inventory and statistics
 * checks on its first call only, and onTick hides and drops any toast. Outside survival the mode
 * is set to NONE.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

public final class FindTreeTutorial implements ClientEventListener {
   private static final TextNode titleText = new TranslatableComponent("tutorial.find_tree.title");
   private static final TextNode descriptionText = new TranslatableComponent("tutorial.find_tree.description");
   private static final Set treeBlocks = Sets.newHashSet(Blocks2.OAK_LOG, Blocks2.SPRUCE_LOG, Blocks2.BIRCH_LOG, Blocks2.JUNGLE_LOG, Blocks2.ACACIA_LOG, Blocks2.DARK_OAK_LOG, Blocks2.MANGROVE_LOG, Blocks2.CHERRY_LOG, Blocks2.CRIMSON_STEM, Blocks2.WARPED_STEM, Blocks2.OAK_WOOD, Blocks2.SPRUCE_WOOD, Blocks2.BIRCH_WOOD, Blocks2.JUNGLE_WOOD, Blocks2.ACACIA_WOOD, Blocks2.DARK_OAK_WOOD, Blocks2.MANGROVE_WOOD, Blocks2.CHERRY_WOOD, Blocks2.STRIPPED_OAK_LOG, Blocks2.STRIPPED_SPRUCE_LOG, Blocks2.STRIPPED_BIRCH_LOG, Blocks2.STRIPPED_JUNGLE_LOG, Blocks2.STRIPPED_ACACIA_LOG, Blocks2.STRIPPED_DARK_OAK_LOG, Blocks2.STRIPPED_MANGROVE_LOG, Blocks2.STRIPPED_CHERRY_LOG);
   private static final int TIMEOUT_TICKS = 6000;
   private final InputController tutorial;
   private int tickCount;
   /**
    * Stays null while no toast is showing; the check in tick relies on this to add only one toast
    * at a time.
    */
   private TutorialToast taskHint;

   public FindTreeTutorial(InputController tutorial) {
      this.tutorial = tutorial;
   }

   @Override
   public void onTick() {
      if (this.taskHint != null) {
         this.taskHint.hide();
         this.taskHint = null;
      }

   }

   @Override
   public void tick() {
      ++this.tickCount;
      if (!this.tutorial.isSurvival()) {
         this.tutorial.setMode(InputMode.NONE);
      } else {
         // Later ticks skip the check, so items obtained after the first tick are caught only
         // through onItemUse.
         if (this.tickCount == 1) {
            ClientPlayer player = this.tutorial.getMinecraft().player;
            if (player != null) {
               // The raw set is cast on iteration; every entry is a CustomBlock.
               for(CustomBlock block : (Set<CustomBlock>) treeBlocks) {
                  if (player.getInventory().contains(new ItemStack(block))) {
                     this.tutorial.setMode(InputMode.CRAFT_PLANKS);
                     return;
                  }
               }

               if (hasTreeNearby(player)) {
                  this.tutorial.setMode(InputMode.CRAFT_PLANKS);
                  return;
               }
            }
         }

         if (this.tickCount >= 6000 && this.taskHint == null) {
            this.taskHint = new TutorialToast(ToastIcon.TREE, titleText, descriptionText, false);
            this.tutorial.getMinecraft().getToastManager().addToast(this.taskHint);
         }

      }
   }

   @Override
   public void onEntityInteract(ClientLevel level, PositionHolder hitResult) {
      if (hitResult.createBehavior() == HitResultType.BLOCK) {
         BlockState state = level.getState(((BlockHitResult)hitResult).getPos());
         // Targeting any listed block, even without breaking it, moves to the punching step.
         if (treeBlocks.contains(state.getBehaviour())) {
            this.tutorial.setMode(InputMode.PUNCH_TREE);
         }
      }

   }

   @Override
   public void onItemUse(ItemStack stack) {
      for(CustomBlock block : (Set<CustomBlock>) treeBlocks) {
         if (stack.isItem(block.getBlockType())) {
            this.tutorial.setMode(InputMode.CRAFT_PLANKS);
            return;
         }
      }

   }

   public static boolean hasTreeNearby(ClientPlayer player) {
      // Returns true as soon as the player's BLOCKS_MINED statistic is positive for any listed
      // block, and false once the set is exhausted. It checks past mining, not blocks around the
      // player.
      Iterator iterator = treeBlocks.iterator();

      CustomBlock block;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         block = (CustomBlock)iterator.next();
      } while(!(player.getStatsCounter().getCount(Stat.BLOCKS_MINED.get(block)) > 0));

      return true;
   }
}
