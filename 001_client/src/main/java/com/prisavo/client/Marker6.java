/*
 * Declares no members; implementing it only adds this type.
 */
package com.prisavo.client;

public interface Marker6 {
}
