package com.prisavo.client;

/**
 * A vehicle on rails: a mob riding one gets no jump goals (EquippedMob.updateControlFlags), as
 * jumping cannot move it. The minecart kinds implement it.
 */
public interface MinecartJumpable {
}
