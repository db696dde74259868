/*
 * An item that keeps enchantments in a stored list under its tag instead of applying them. Its
 * helpers read that list, build a book for one enchantment, and merge an enchantment into a stack.
 * In the search tab it lists every level of each enchantment that has a category. Other tabs that
 * have enchantment types get one maximum-level book per matching enchantment.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class EnchantedBookItem extends Item
{
    public static final String STORED_ENCHANTMENTS_KEY = "StoredEnchantments";

    @Override
    public boolean isNotStackable(ItemStack item) {
        return false;
    }

    @Override
    public boolean isDamaged(ItemStack item) {
        return true;
    }

    @Override
    public void appendHoverTextLines(ItemStack pStack, @Nullable Level pLevel, List pTooltip, Checkable pFlag) {
        super.appendHoverTextLines(pStack, pLevel, pTooltip, pFlag);
        ItemStack.addEnchantmentTooltips(pTooltip, getStoredEnchantments(pStack));
    }

    public static ListTag getStoredEnchantments(final ItemStack item) {
        CompoundTag tag;
        if ((tag = item.getTag()) != null) {
            // Returns the type-10 list stored under the key. A stack with no tag gets a new empty
            // list that is not attached to the stack.
            return tag.getList(STORED_ENCHANTMENTS_KEY, 10);
        }
        return new ListTag();
    }

    public static ItemStack createWithEnchantment(final IndexedLevelView instance) {
        final ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK);
        addEnchantment(stack, instance);
        return stack;
    }

    public static void addEnchantment(final ItemStack item, final IndexedLevelView instance) {
        final ListTag enchantments = getStoredEnchantments(item);
        boolean shouldAddAsNew = true;
        // On IndexedLevelView, level is used as the enchantment and index as its level.
        final ResourceLocation id = EnchantmentHelper.getEnchantId(instance.level);

        for (int i = 0; i < enchantments.size(); ++i) {
            final CompoundTag tag;
            ResourceLocation readEnchantId;
            // Only the first entry with a matching id is changed, and entries whose id cannot be
            // read are skipped.
            if ((readEnchantId = EnchantmentHelper.readEnchantId((tag = enchantments.getCompound(i)))) != null && readEnchantId.equals(id)) {
                // Keeps the higher level. A stored 2 with an added 3 becomes 3, while an added 1
                // leaves it at 2.
                if (EnchantmentHelper.readLevel(tag) < instance.index) {
                    EnchantmentHelper.writeLevel(tag, instance.index);
                }
                shouldAddAsNew = false;
                break;
            }
        }

        if (shouldAddAsNew) {
            enchantments.add(EnchantmentHelper.createTag(id, instance.index));
        }

        // Writing the list back is needed because a stack with no tag got a detached list;
        // getOrCreateTag also creates the tag in that case.
        item.getOrCreateTag().put(STORED_ENCHANTMENTS_KEY, enchantments);
    }

    public EnchantedBookItem(final ItemProperties properties) {
        super(properties);
    }

    @Override
    public void fillItemCategory(final ItemGroup itemGroup, final NonNullList nonNullList) {
        if (itemGroup == ItemGroup.SEARCH) {
            for (final Enchantment enchantment : (Iterable<Enchantment>) Registries.ENCHANTMENTS) {
                Enchantment candidate;
                if ((candidate = enchantment).category != null) {
                    // Adds every level from min to max inclusive, so an enchantment with levels 1
                    // to 3 gives three books.
                    for (int i = candidate.getMinLevel(); i <= candidate.getMaxLevel(); ++i) {
                        nonNullList.add(createWithEnchantment(new IndexedLevelView(candidate, i)));
                    }
                }
            }
        }
        else if (itemGroup.getEnchantmentTypes().length != 0) {
            for (final Enchantment enchantment : (Iterable<Enchantment>) Registries.ENCHANTMENTS) {
                if (itemGroup.hasEnchantmentType(enchantment.category)) {
                    nonNullList.add(createWithEnchantment(new IndexedLevelView(enchantment, enchantment.getMaxLevel())));
                }
            }
        }
    }
}
