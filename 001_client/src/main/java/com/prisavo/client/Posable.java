/*
 * Declares one accessor that returns an object's pose as a Merger.
 */
package com.prisavo.client;

public interface Posable {

   Merger getPose();

}
