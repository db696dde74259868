/*
 * An item that, used on a record player that is not playing, puts itself in on the server,
 * consumes one from the stack and awards a stat. Each instance registers itself in a shared map by
 * its key so fromKey can find it. The tooltip adds a gray line translated from the item's name
 * plus ".desc".
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public final class SpawnEggItem extends Item {

   private final int id;
   private final ConfigHolder key;

   /**
    * Shared by all instances: a later item with the same key replaces the earlier one, and fromKey
    * returns null for a key no item registered.
    */
   private static final Map KEYS = Maps.newHashMap();

   public static @Nullable SpawnEggItem fromKey(ConfigHolder entityType) {
      SpawnEggItem item = (SpawnEggItem)KEYS.get(entityType);
      return item;
   }

   public ConfigHolder getKey() {
      return key;
   }

   public TextBuilder getDescription() {
      TextBuilder mutableComponent = new TranslatableComponent(this.getName() + ".desc");
      return mutableComponent;
   }

   @Override
   public void appendHoverTextLines(ItemStack stack, @Nullable Level level, List tooltip, Checkable flag) {
      tooltip.add(getDescription().addModifier(ChatColor.GRAY));
   }

   public SpawnEggItem(int darken, ConfigHolder lightenAmount, ItemProperties properties) {
      super(properties);
      this.id = darken;
      this.key = lightenAmount;
      // Registering in the constructor makes fromKey work as soon as the item exists.
      KEYS.put(key, this);
   }

   @Override
   public ActionResult useOnEntity(BlockRenderContext context) {
      ActionResult passResult = ActionResult.PASS;
      Level level = context.getLevel();
      BlockPos pos = context.getBlockPos();
      BlockState state = level.getState(pos);
      // Only a record player that is not already playing accepts the item.
      if (!state.isBehaviour(Blocks2.RECORD_PLAYER) || (Boolean) state.getValue(RecordPlayerBlock.RECORD_PLAYING)) {
         return passResult;
      }
      ItemStack stack = context.getItemStack();
      // Only the server sets the record, fires the level event, takes one item and awards the
      // stat, and the stat only when a player is present.
      if (!level.isClientSide) {
         Blocks2.RECORD_PLAYER.setRecord(level, pos, state, stack);
         level.levelEvent((Player) null, 1010, pos, Item.getItemId(this));
         stack.shrink(1);
         Player entity = context.getBlockEntity();
         if (entity != null) {
            entity.awardStat(Stat.PLAY_RECORD);
         }
      }

      // Past the checks above, the result depends only on which side runs it.
      return ActionResult.fromBoolean(level.isClientSide);
   }

   public int getId() {
      return id;
   }

}
