/*
 * Stores item stacks inside a bundle stack as a list of compound tags under the "Items" key, with
 * total weight capped at 64. Each stored stack weighs its count times an occupancy: 64 divided by
 * its max stack size, 64 for a beehive or nest holding bees, or 4 plus the inner weight for a
 * nested bundle. addItem puts each new or merged entry at index 0 and removeFirstItem pops index
 * 0, so the latest entry leaves first. Use empties everything through unloadAll, and the bar,
 * hover line and tooltip all read getContentWeight.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public final class BundleItem
extends Item {

    public static final int MAX_WEIGHT = 64;
    private static final int BUNDLE_ITEM_COST = 4;
    private static final String ITEMS_KEY = "Items";
    private static final int BAR_COLOR = MathUtils.rgbFromFloats(0.4f, 0.4f, 1.0f);

    public BundleItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public boolean canBePlacedNow(ItemStack stack) {
        // True only when the summed weight is positive, so a bundle with no tag or no entries
        // reports false.
        return BundleItem.getContentWeight(stack) > 0;
    }

    private static Stream<ItemStack> getContents(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        if (tag == null) {
            return Stream.empty();
        }
        ListTag listTag = tag.getList("Items", 10);
        return listTag.stream().map(itemTag -> ItemStack.fromTag((CompoundTag) itemTag));
    }

    @Override
    public boolean canReplaceItem(ItemStack bundle, ItemStack item, Slot slot, Hand2 hand, Player player, ItemMatcher access) {
        // Acts only for the secondary hand on a slot the player may modify. An empty held stack
        // pops the first entry and hands it to access; anything else is offered to addItem. True
        // is returned even when nothing moved.
        if (hand == Hand2.SECONDARY && slot.allowModification(player)) {
            if (item.isEmpty6()) {
                BundleItem.removeFirstItem(bundle).ifPresent(it -> access.matches(it));
            } else {
                int n = BundleItem.addItem(bundle, item);
                // Shrinks by the amount actually stored, which is 0 when the bundle is full or
                // refuses the item.
                item.shrink(n);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean canUseOnEntity(ItemStack stack, Slot slot, Hand2 hand, Player player) {
        if (hand != Hand2.SECONDARY) {
            return false;
        }
        ItemStack itemStack = slot.getItem();
        if (itemStack.isEmpty6()) {
            // Pops the first entry into the empty slot; whatever stack safeInsert returns is fed
            // back to addItem.
            BundleItem.removeFirstItem(stack).ifPresent(it -> BundleItem.addItem(stack, slot.safeInsert(it)));
        } else if (itemStack.getItem().canBeDepleted()) {
            // Units that still fit: with weight 40 and an item whose max stack is 16 (occupancy
            // 4), (64 - 40) / 4 = 6, so at most 6 are taken from the slot.
            int n = (64 - BundleItem.getContentWeight(stack)) / BundleItem.getOccupancy(itemStack);
            BundleItem.addItem(stack, slot.safeTake(itemStack.getCount(), n, player));
        }
        return true;
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        // unloadAll fails only when there is no "Items" key; the use stat is counted only on
        // success.
        if (BundleItem.unloadAll(itemStack, player)) {
            player.addStat(Stat.ITEM_USED.get(this));
            return StepResult.resultFor(itemStack, level.isClientSide());
        }
        return StepResult.fail(itemStack);
    }

    @Override
    public void onRegister(ItemEntity itemEntity) {
        PlacementUtil.addAllItems(itemEntity, BundleItem.getContents(itemEntity.getItem()));
    }

    private static Optional<ItemStack> removeFirstItem(ItemStack stack) {
        // getOrCreateTag gives the stack a tag even when it had none, before finding there is
        // nothing to remove.
        CompoundTag tag = stack.getOrCreateTag();
        if (!tag.contains(ITEMS_KEY)) {
            return Optional.empty();
        }
        ListTag listTag = tag.getList(ITEMS_KEY, 10);
        if (listTag.isEmpty()) {
            return Optional.empty();
        }
        CompoundTag tag2 = listTag.getCompound(0);
        ItemStack itemStack = ItemStack.fromTag(tag2);
        listTag.remove(0);
        if (listTag.isEmpty()) {
            // Drops the key once the list empties rather than keeping an empty list.
            stack.removeTagKey(ITEMS_KEY);
        }
        return Optional.of(itemStack);
    }

    /**
     * Returns how many units of item were stored, never more than its count; callers shrink the
     * source by that number. Empty items, and items whose canBeDepleted is false, get 0.
     */
    private static int addItem(ItemStack bundle, ItemStack item) {
        if (item.isEmpty6() || !item.getItem().canBeDepleted()) {
            return 0;
        }
        CompoundTag tag = bundle.getOrCreateTag();
        if (!tag.contains(ITEMS_KEY)) {
            tag.put(ITEMS_KEY, new ListTag());
        }
        int n = BundleItem.getContentWeight(bundle);
        int n2 = BundleItem.getOccupancy(item);
        // Limited by both the source count and the free weight: weight 62 with occupancy 4 gives
        // (64 - 62) / 4 = 0, so nothing is added; weight 60 gives 1.
        int n3 = Math.min(item.getCount(), (64 - n) / n2);
        if (n3 == 0) {
            return 0;
        }
        ListTag listTag = tag.getList(ITEMS_KEY, 10);
        // A matching entry grows in place and moves to index 0. Otherwise a copy with count n3 is
        // inserted at index 0, leaving the caller's stack unchanged.
        Optional<CompoundTag> optional = BundleItem.findMatchingStack(item, listTag);
        if (optional.isPresent()) {
            CompoundTag compoundTag = optional.get();
            ItemStack itemStack = ItemStack.fromTag(compoundTag);
            itemStack.growCount(n3);
            itemStack.save(compoundTag);
            listTag.remove(compoundTag);
            listTag.addTagAt(0, compoundTag);
        } else {
            ItemStack itemStack = item.copy();
            itemStack.setCount(n3);
            CompoundTag compoundTag2 = new CompoundTag();
            itemStack.save(compoundTag2);
            listTag.addTagAt(0, compoundTag2);
        }
        return n3;
    }

    private static boolean unloadAll(ItemStack stack, Player player) {
        CompoundTag tag = stack.getOrCreateTag();
        if (!tag.contains(ITEMS_KEY)) {
            return false;
        }
        // Items are dropped only for a ServerSidePlayer; for any other player the list is still
        // removed and true returned.
        if (player instanceof ServerSidePlayer) {
            ListTag listTag = tag.getList(ITEMS_KEY, 10);
            int n = 0;
            while (n < listTag.size()) {
                ItemStack itemStack = ItemStack.fromTag(listTag.getCompound(n));
                player.dropItemStack(itemStack, true);
                ++n;
            }
        }
        stack.removeTagKey(ITEMS_KEY);
        return true;
    }

    @Override
    public int getDurabilityBarWidth(ItemStack stack) {
        // Integer math multiplies before dividing: weight 32 gives 1 + 384 / 64 = 7, weight 0
        // gives 1, and the cap keeps the width at most 13.
        return Math.min(1 + 12 * BundleItem.getContentWeight(stack) / 64, 13);
    }

    @Override
    public int getBarWidthStep(ItemStack stack) {
        return BAR_COLOR;
    }

    private static int getContentWeight(ItemStack stack) {
        return BundleItem.getContents(stack).mapToInt(stack2 -> BundleItem.getOccupancy(stack2) * stack2.getCount()).sum();
    }

    private static int getOccupancy(ItemStack stack) {
        if (stack.isItem(ItemRegistry.BUNDLE)) {
            // A nested bundle costs 4 plus its own contents, so a bundle holding weight 10 weighs
            // 14 inside another.
            return 4 + BundleItem.getContentWeight(stack);
        }
        CompoundTag compoundTag;
        // A beehive or bee nest whose BlockEntityTag has a non-empty Bees list takes the full 64,
        // so it fits only in an empty bundle.
        if ((stack.isItem(ItemRegistry.BEEHIVE) || stack.isItem(ItemRegistry.BEE_NEST)) && stack.hasTag() && ((compoundTag = stack.getTagElement("BlockEntityTag")) != null && !compoundTag.getList("Bees", 10).isEmpty())) {
            return 64;
        }
        // Gives 1 for stacks of 64, 4 for stacks of 16, and 64 for items that stack to 1.
        return 64 / stack.getMaxStackSize();
    }

    public static float getFullnessFraction(ItemStack stack) {
        // For example, weight 48 gives 0.75.
        return (float)BundleItem.getContentWeight(stack) / 64.0f;
    }

    @Override
    public void appendHoverTextLines(ItemStack stack, Level level, List text, Checkable isAdvanced) {
        text.add(new TranslatableComponent("item.minecraft.bundle.fullness", BundleItem.getContentWeight(stack), 64).withStyle(ChatColor.GRAY));
    }

    @Override
    public Optional getTooltipImage(ItemStack stack) {
        NonNullList<ItemStack> nonNullList = NonNullList.create();
        BundleItem.getContents(stack).forEach(nonNullList::add);
        return Optional.of(new BundleTooltip(nonNullList, BundleItem.getContentWeight(stack)));
    }

    private static Optional findMatchingStack(ItemStack stack, ListTag items) {
        // Bundles never match, so each stored bundle keeps its own entry instead of merging
        // counts.
        if (stack.isItem(ItemRegistry.BUNDLE)) {
            return Optional.empty();
        }
        return items.stream().filter(CompoundTag.class::isInstance).map(CompoundTag.class::cast).filter(tag -> ItemStack.isSameItemAndTags(ItemStack.fromTag((CompoundTag) tag), stack)).findFirst();
    }
}
