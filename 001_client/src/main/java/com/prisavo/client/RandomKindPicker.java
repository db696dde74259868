/*
 * Picks one of four effects at random and stores it in kind.
 */
package com.prisavo.client;

import java.util.Random;

public final class RandomKindPicker
implements TagInterface {
    public MobEffect kind;

    public void pickRandom(Random random) {
        int n;
        // nextInt(5) yields 0..4, and both 0 and 1 pick SPEED, so speed has a 2 in 5 chance and
        // each other effect 1 in 5.
        if ((n = random.nextInt(5)) <= 1) {
            this.kind = Effects.SPEED;
            return;
        }
        if (n <= 2) {
            this.kind = Effects.STRENGTH;
            return;
        }
        if (n <= 3) {
            this.kind = Effects.REGENERATION;
            return;
        }
        if (n <= 4) {
            this.kind = Effects.INVISIBILITY;
            return;
        }
    }
}
