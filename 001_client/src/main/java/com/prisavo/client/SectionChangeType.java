/*
 * Names the two kinds of section change: a change or a removal.
 */
package com.prisavo.client;

public enum SectionChangeType {
   CHANGE,
   REMOVE;
}
