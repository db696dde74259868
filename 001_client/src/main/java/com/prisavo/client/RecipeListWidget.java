/*
 * A scrolling list of biome rows for the owner screen, filled once from owner.settings and sorted
 * by each key's location string. Selecting a row, whether through onEntrySelected or the
 * setSelected override, stores that row's biome on the owner and refreshes its done button. Rows
 * are 16 pixels high between y 40 and height-37.
 */
package com.prisavo.client;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

public final class RecipeListWidget extends AbstractSelectionList<BiomeButton> {
    public final BuffetScreen owner;
    /** The same screen, under the name the biome rows read it by. */
    public final BuffetScreen owner2;

    public void onEntrySelected(@Nullable BiomeButton biomeButton) {
        super.setSelected(biomeButton);
        // A null selection leaves the owner's last biome in place, but the done button is still
        // updated.
        if (biomeButton != null) {
            this.owner.biome = biomeButton.biome;
        }

        this.owner.updateDoneButton();
    }

    /**
     * The biome entries in list order, as getChildren.
     */
    public List<BiomeButton> children() {
        return this.getChildren();
    }

    @Override
    public boolean isFocused() {
        return this.owner.getFocused() == this;
    }

    public RecipeListWidget(BuffetScreen owner) {
        super(owner.minecraft, owner.width, owner.height, 40, owner.height - 37, 16);
        this.owner = owner;
        this.owner2 = owner;
        ((java.util.Set<java.util.Map.Entry<ResourceKey, Biome>>) owner.settings.entrySet()).stream().sorted(Comparator.comparing((entry) -> {
            return entry.getKey().getLocation().toString();
        })).forEach((value) -> {
            addEntry(new BiomeButton(this, value.getValue()));
        });
    }

    @Override
    public void setSelected(@Nullable BiomeButton listEntryBase) {
        // Routes every selection through onEntrySelected so the owner stays in sync.
        this.onEntrySelected(listEntryBase);
    }
}
