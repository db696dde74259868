/*
 * An arrow item that carries a potion: its tooltip and name come from the stored potion, the
 * creative tab gets one stack for each registered potion whose children list is non-empty, and a
 * fresh stack starts with the default potion.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class EffectItem extends ArrowItem {
    public EffectItem(ItemProperties settings) {
        super(settings);
    }

    @Override
    public void appendHoverTextLines(ItemStack stack, @Nullable Level world, List tooltip, Checkable context) {
        PotionUtils.addPotionTooltip(stack, tooltip, 0.125F);
    }

    @Override
    public String getHoverName(ItemStack stack) {
        // The potion qualifies a key made of the item name plus ".effect.", so the shown name
        // differs per potion.
        return PotionUtils.getPotion(stack).qualify(this.getName() + ".effect.");
    }

    @Override
    public void fillItemCategory(ItemGroup group, NonNullList stacks) {
        if (this.isInCreativeTab(group)) {
            for (ModifierGroup lv : (Iterable<ModifierGroup>) Registries.POTION) {
                if (!lv.getChildren().isEmpty()) {
                    stacks.add(PotionUtils.setPotion(new ItemStack(this), lv));
                }
            }
        }

    }

    @Override
    public ItemStack createStack() {
        return PotionUtils.setPotion(super.createStack(), Potions.DEFAULT_POTION);
    }
}
