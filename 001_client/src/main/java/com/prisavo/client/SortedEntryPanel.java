/*
 * Scrollable list with one entry per custom stat, sorted by translated name so the order follows
 * the current language. The header is drawn by the owning stats screen.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Comparator;
import java.util.Iterator;

public final class SortedEntryPanel extends AbstractSelectionList {

    public final StatsScreen parent;

    public SortedEntryPanel(StatsScreen screen, Minecraft client) {
        super(client, screen.width, screen.height, 32, screen.height - 64, 10);
        this.parent = screen;
        // Copies the custom stats into a fresh list before sorting.
        ObjectArrayList objects = new ObjectArrayList(Stat.CUSTOM.iterator());
        objects.sort(Comparator.comparing((stat) -> Translations.translate(StatsScreen.statTranslationKey((StatType) stat))));
        Iterator iterator = objects.iterator();

        while (iterator.hasNext()) {
            StatType stat = (StatType) iterator.next();

            this.addEntry(new WorldSelectionEntry(this, stat));
        }

    }

    @Override
    public void renderHeader(PoseStack poseStack) {
        this.parent.renderHeader(poseStack);
    }
}
