/*
 * Orders item rows by the count of the panel's selected statistic, falling back to item id when
 * nothing is selected or on a tie. Every result is multiplied by panel.state, so its sign sets the
 * direction and 0 makes all rows compare equal.
 */
package com.prisavo.client;

import java.util.Comparator;

public final class SortComparator implements Comparator {
  public final BeaconPowerPanel panel;

  public SortComparator(BeaconPowerPanel panel) {
    this.panel = panel;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return this.compareEntries((ItemRowWidget)o1, (ItemRowWidget)o2);
  }

  public int compareEntries(ItemRowWidget entry1, ItemRowWidget entry2) {
    Item next = entry1.getValue();
    Item next2 = entry2.getValue();
    int damage = 0;
    int mb = 0;
    if (this.panel.selected2 == null) {
      return this.panel.state * Integer.compare(Item.getItemId(next), Item.getItemId(next2));
    }
    // For stats in primaryPowers, the count is read for the item's block, and non-block items get
    // -1. With a positive state, this places them before any row with a count of 0 or more.
    if (this.panel.primaryPowers.contains(this.panel.selected2)) {
      damage = next instanceof BlockItem ? this.panel.screen2.statsManager.getCountIfPresent(this.panel.selected2, ((BlockItem)next).getBlock()) : -1;
      mb = next2 instanceof BlockItem ? this.panel.screen2.statsManager.getCountIfPresent(this.panel.selected2, ((BlockItem)next2).getBlock()) : -1;
      if (damage != mb) {
        return this.panel.state * Integer.compare(damage, mb);
      }
    } else {
      damage = this.panel.screen2.statsManager.getCountIfPresent(this.panel.selected2, next);
      mb = this.panel.screen2.statsManager.getCountIfPresent(this.panel.selected2, next2);
      if (damage != mb) {
        return this.panel.state * Integer.compare(damage, mb);
      }
    }
    return this.panel.state * Integer.compare(Item.getItemId(next), Item.getItemId(next2));
  }
}
