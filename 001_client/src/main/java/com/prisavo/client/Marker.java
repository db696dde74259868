/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.prisavo.client;

public interface Marker {}
