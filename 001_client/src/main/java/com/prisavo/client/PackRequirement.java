package com.prisavo.client;

/**
 * The origin note a pack factory hands on to the entry it makes.
 */
public interface PackRequirement extends PackSourceInfo {
}
