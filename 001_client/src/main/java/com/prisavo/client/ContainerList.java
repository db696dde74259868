package com.prisavo.client;

/**
 * The mobs page of the statistics screen: one row for each kind of mob the player has killed or
 * been killed by, with both counts.
 */
public final class ContainerList extends AbstractSelectionList {
    public final StatsScreen owner6;

    public ContainerList(StatsScreen screen, Minecraft client) {
        // Three lines of text a row.
        super(client, screen.width, screen.height, 32, screen.height - 64, 9 * 4);
        this.owner6 = screen;
        for (Object object : Registries.ENTITY_TYPE) {
            EntityType type = (EntityType) object;
            if (screen.statsManager.getCount(Stat.ENTITY_KILLED.get(type)) > 0 || screen.statsManager.getCount(Stat.ENTITY_KILLED_BY.get(type)) > 0) {
                this.addEntry(new KilledStatEntry(this, type));
            }
        }
    }
}
