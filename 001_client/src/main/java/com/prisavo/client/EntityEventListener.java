/*
 * Callback set, each given the WorldView concerned: a position as x and z, int and double changes,
 * scale and amount values, and a timed move with from and to values and a time.
 */
package com.prisavo.client;

public interface EntityEventListener {

    public void onPositionSet(WorldView view, double x, double z);

    public void onIntChanged(WorldView view, int value);

    public void onTimedMove(WorldView view, double from, double to, long time);

    public void onDoubleChanged(WorldView view, double value);

    public void onIntSet(WorldView view, int value);

    public void onScaleChanged(WorldView view, double value);

    public void onAmountChanged(WorldView view, double value);
}
