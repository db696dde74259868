/*
 * Starts only when the parent's check passes and the terrain held from construction reports itself
 * active.
 */
package com.prisavo.client;

public final class TerrainPathCheck extends CooldownMob
{
public final FireworkSite terrain;

public TerrainPathCheck(FireworkSite NavigationGrid, AbstractRaider Pillager)
{ super(Pillager, false);
terrain = NavigationGrid;
}

@Override
public boolean canUse()
{ if (!super.canUse()) return false;
if (!terrain.isActive()) return false;
return true;
}
}
