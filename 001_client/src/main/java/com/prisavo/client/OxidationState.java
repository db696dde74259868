package com.prisavo.client;

/**
 * How far a weathering block has aged. The client code only carries the stage a block holds and
 * names none of the stages itself.
 */
public enum OxidationState {
}
