package com.prisavo.client;

/**
 * The origin note a resource pack entry carries; it decorates the pack's name when the entry is described.
 */
public interface PackMetadata extends PackRequirement {
}
