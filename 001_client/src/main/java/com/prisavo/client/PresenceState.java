/*
 * Three plain constants with no data or behavior.
 */
package com.prisavo.client;

public enum PresenceState {
   VALUE_PRESENT,
   VALUE_ABSENT,
   REGISTERED;
}
