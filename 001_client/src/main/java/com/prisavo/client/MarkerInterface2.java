package com.prisavo.client;

/**
 *	notes = Marker interface.
 */
public interface MarkerInterface2 {

}
