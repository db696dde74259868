package com.prisavo.client;

/**
 * The screen a KeyInputHandler belongs to (the handler closes the open screen on E or Escape). It
 * is declared only: the handler keeps it and reads no member of it.
 */
public final class SpecBuilder {
}
