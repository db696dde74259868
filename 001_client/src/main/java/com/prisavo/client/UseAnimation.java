/*
 * Lists the kinds of item use animation, from NONE to SPYGLASS.
 */
package com.prisavo.client;

public enum UseAnimation {
    NONE, 
    EAT, 
    DRINK, 
    BLOCK, 
    BOW, 
    SPEAR, 
    CROSSBOW, 
    SPYGLASS;
}
