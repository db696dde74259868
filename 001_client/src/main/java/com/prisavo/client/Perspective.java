/*
 * Camera perspectives in cycling order, each flagged as first-person or mirrored.
 */
package com.prisavo.client;

public enum Perspective
{
    FIRST_PERSON(true, false),
    THIRD_PERSON_BACK(false, false),
    THIRD_PERSON_FRONT(false, true);

    private final boolean firstPerson;
    /**
     * Cached values() array, so next avoids cloning one on each call.
     */
    private static final Perspective[] VALUES = values();
    private final boolean mirrored;

    Perspective(boolean firstPerson, boolean mirrored)
    {
        this.firstPerson = firstPerson;
        this.mirrored = mirrored;
    }

    public boolean isFirstPerson()
    {
        return this.firstPerson;
    }

    public boolean isMirrored()
    {
        return this.mirrored;
    }

    public Perspective next()
    {
        // Wraps around: THIRD_PERSON_FRONT (ordinal 2) gives (2 + 1) % 3 = 0, which is
        // FIRST_PERSON.
        return VALUES[(this.ordinal() + 1) % VALUES.length];
    }
}
