/*
 * Five parrot poses: flying, standing, sitting, party and on-shoulder.
 */
package com.prisavo.client;

public enum ParrotPose {
    FLYING,
    STANDING,
    SITTING,
    PARTY,
    ON_SHOULDER
}
