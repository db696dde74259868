/*
 * Restricts when the inherited goal may start: never while the mob is busy or the guard is
 * wandering or staying put.
 */
package com.prisavo.client;

public final class GuardedPathCheck extends RandomStrollGoal2
{
private final TravelingMob guard;

public GuardedPathCheck(TravelingMob NewGuard, double Speed, int Rep)
{ super(NewGuard, Speed, Rep);
guard = NewGuard;
}

@Override
public boolean canUse()
{
if (mob.isBusy()) return false;
if (guard.getWandering()) return false;
if (guard.getStayPut()) return false;
return super.canUse();
}
}
