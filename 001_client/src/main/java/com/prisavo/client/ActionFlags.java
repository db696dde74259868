/*
 * Holds four public switches for attacking, using, turning and moving, each starting true.
 */
package com.prisavo.client;

public final class ActionFlags {
    public boolean canAttack = true;
    public boolean canUse = true;
    public boolean canTurn = true;
    public boolean canMove = true;

    public ActionFlags() {
        super();
    }
}
