package com.prisavo.client;

public final class TerrainPathCheck extends CooldownMob
{
public final NavGrid terrain;

public TerrainPathCheck(NavGrid NavigationGrid, AbstractRaider Pillager)
{ super(Pillager, false);
terrain = NavigationGrid;
}

@Override
public boolean canStart()
{ if (!super.canStart()) return false;
if (!terrain.isActive()) return false;
return true;
}
}
