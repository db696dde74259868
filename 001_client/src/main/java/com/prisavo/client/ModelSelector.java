/*
 * Maps items to placement rules and sprites in two stages, keyed by numeric item id. register only
 * records a variant id in pending. rebuild clears cache and resolves every pending id through the
 * owner, so a registration reaches lookups only after the next rebuild. find reads cache, and
 * lookupEntry swaps a missing rule for the owner's default entry. resolveWithFallback turns that
 * rule into a sprite, except that a block item left on the default gets its block's default-state
 * model.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

public final class ModelSelector {
    private final BlockModelCache owner;
    private final Int2ObjectMap cache = new Int2ObjectOpenHashMap(256);
    public final Int2ObjectMap pending = new Int2ObjectOpenHashMap(256);

    public AtlasSprite resolveModel(Item item) {
        return this.resolveWithFallback(new ItemStack(item));
    }

    public PlacementRule2 lookupEntry(ItemStack stack) {
        PlacementRule2 rule = this.find(stack.getItem());
        return rule != null ? rule : this.owner.getDefaultEntry();
    }

    public BlockModelCache getOwner() {
        return this.owner;
    }

    public void register(Item food, VariantIdentifier variantId) {
        this.pending.put(keyOf(food), variantId);
    }

    /**
     * register and find both key by Item.getItemId, so they agree on the same int for an item.
     */
    private static int keyOf(Item food) {
        return Item.getItemId(food);
    }

    public AtlasSprite resolveWithFallback(ItemStack stack) {
        PlacementRule2 rule = this.lookupEntry(stack);
        // Block items without their own entry fall back to the block's default state model
        if (rule == this.owner.getDefaultEntry() && stack.getItem() instanceof BlockItem) {
            return this.owner.getTextureManager().getBlockModel(((BlockItem) stack.getItem()).getBlock().defaultBlockState());
        }
        return rule.getCategory();
    }

    public ModelSelector(BlockModelCache owner) {
        this.owner = owner;
    }

    public void rebuild() {
        this.cache.clear();
        Iterator iterator = this.pending.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int itemId = (Integer) entry.getKey();
            VariantIdentifier variantId = (VariantIdentifier) entry.getValue();
            // Entries are resolved once per rebuild, so later changes to the owner's entries stay
            // invisible until rebuild runs again.
            PlacementRule2 rule = this.owner.getEntry(variantId);
            this.cache.put(itemId, rule);
        }

    }

    @Nullable
    public PlacementRule2 find(Item food) {
        return (PlacementRule2) this.cache.get(keyOf(food));
    }
}
