package com.prisavo.client;

/**
 * Shared constant holding the unit singleton instance.
 */
public interface Defaults {
  UnitSingleton UNIT = UnitSingleton.INSTANCE;
}
