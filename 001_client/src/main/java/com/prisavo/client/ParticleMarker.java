package com.prisavo.client;

/**
 * A mob that shows the glowing armour layer while it is powered (EffectRenderer draws it).
 */
public interface ParticleMarker {

    boolean isPowered();
}
