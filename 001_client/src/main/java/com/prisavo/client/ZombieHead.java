/*
 * Names the zombie head skull type and links its model part and head type.
 */
package com.prisavo.client;

public final class ZombieHead extends SkullBlockType {
    public ZombieHead() {
        super("head_zombie", ModelPart.ZOMBIE_HEAD, HeadType.ZOMBIE);
    }
}
