package com.prisavo.client;

/**
 * A mob that shears can be used on; shear drops what it yields and plays the sound for the given
 * source.
 */
public interface Shearable {

    void shear(MobType source);

    /**
     * Whether shears can be used on it now; a dispenser with shears (BeeNestTrigger) asks this.
     */
    boolean readyForShearing();

    /**
     * The same question under the name some mobs answer it by.
     */
    default boolean canShear() {
        return this.readyForShearing();
    }
}
