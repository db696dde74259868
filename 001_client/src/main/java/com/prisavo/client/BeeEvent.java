/*
 * Three event kinds for bees: honey delivered, bee released, and emergency.
 */
package com.prisavo.client;

public enum BeeEvent {
    HONEY_DELIVERED,
    BEE_RELEASED,
    EMERGENCY
}
