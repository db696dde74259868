/*
 * Marker interface with no members.
 */
package com.prisavo.client;

public interface Tagged {}
