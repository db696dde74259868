package com.prisavo.client;

/**
 * Declares no fields or methods, so it carries only its type.
 */
public final class RotationSwitchMap2 {
}
