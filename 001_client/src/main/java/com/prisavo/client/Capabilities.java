package com.prisavo.client;

/**
 * Stand-in for the mod loader's event results, which a despawn event handed back through
 * ReflectorInvoker: allow, leave to the game, or deny. The loader is not attached, so no such
 * event runs and these are only compared against.
 */
public enum Capabilities {
    ALLOW,
    DEFAULT,
    DENY;
}
