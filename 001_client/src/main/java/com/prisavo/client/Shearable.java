package com.prisavo.client;

/**
 * A mob that shears can be used on; shear drops what it yields and plays the sound for the given
 * source.
 */
public interface Shearable {

    void shear(MobType source);
}
