package com.prisavo.client;

/**
 * Where the attack cooldown is shown: nowhere, under the crosshair, or beside the hotbar.
 */
public enum AttackIndicatorMode {
    OFF,
    CROSSHAIR,
    HOTBAR
}
