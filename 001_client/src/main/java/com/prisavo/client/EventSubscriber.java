package com.prisavo.client;

/**
 * A listener whose @MarkerAnnotation methods take events; registered like the other MarkerInterface2
 * listeners.
 */
public interface EventSubscriber extends MarkerInterface2 {

}
