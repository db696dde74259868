/*
 * Inventory slot bound to one equipment slot type. It holds a single item, accepts only stacks
 * whose equipment slot matches that type, and shows an empty-slot icon chosen by the type.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

public final class TypedBlockBase extends Slot {
    public final InventoryMenu variants;
    public final EquipmentSlot variantType;

    @Override
    public Pair getNoItemIcon() {
        // The type's index selects the icon from EMPTY_ARMOR_SLOT_TEXTURES, so it must fall within
        // that array.
        return Pair.of(InventoryMenu.BLOCK_ATLAS, InventoryMenu.EMPTY_ARMOR_SLOT_TEXTURES[variantType.getIndex()]);
    }

    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return this.variantType == EquippedMob.getEquipmentSlotForItem(stack);
    }

    public TypedBlockBase(InventoryMenu variants, ItemContainer container, int index, int x, int y, EquipmentSlot type) {
        super(container, index, x, y);
        this.variants = variants;
        this.variantType = type;
    }

    @Override
    public boolean mayPickup(Player pPlayer) {
        ItemStack itemstack = this.getItem();
        // Non-creative players cannot remove a non-empty item that carries the checked
        // enchantment; creative players and empty slots fall through to the parent check.
        if (!itemstack.isEmpty6() && !pPlayer.isCreative() && EnchantmentHelper.hasInterfaceEnchant(itemstack)) {
            return false;
        } 
        return super.mayPickup(pPlayer);
    }
}
