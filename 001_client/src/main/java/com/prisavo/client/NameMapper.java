/*
 * Functional interface mapping a name and a CompoundTag to a CompoundTag.
 */
package com.prisavo.client;

@FunctionalInterface
public interface NameMapper {
   CompoundTag map(String name, CompoundTag tag);
}
