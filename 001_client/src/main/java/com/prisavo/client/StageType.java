package com.prisavo.client;

/**
 * The stage of the shader pipeline a program belongs to, in the order the stages run. ComponentList
 * files each program it adds under one; NONE marks the root and entries outside any stage.
 */
public enum StageType {
    NONE,
    SHADOW,
    SHADOWCOMP,
    PREPARE,
    GBUFFERS,
    DEFERRED,
    COMPOSITE;
}
