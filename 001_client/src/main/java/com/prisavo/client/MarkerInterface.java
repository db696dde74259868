/*
 * Declares no members, so implementing it only adds a type to check against.
 */
package com.prisavo.client;

public interface MarkerInterface {
}
