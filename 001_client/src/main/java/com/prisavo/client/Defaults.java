package com.prisavo.client;

/**
 * Shared constant holding the unit singleton instance.
 */
public interface Defaults {
  UnitSingleton UNIT = UnitSingleton.INSTANCE;
  /** Another name callers use for UNIT. */
  UnitSingleton INSTANCE = UNIT;
}
