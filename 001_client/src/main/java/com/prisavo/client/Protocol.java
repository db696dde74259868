package com.prisavo.client;

/**
 * What an EnumMapBuilder keeps for each packet direction. It is declared only: nothing reads a
 * member of it.
 */
public final class Protocol {
}
