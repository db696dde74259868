/*
 * Pairs each raider kind with its entity type and an eight-entry array of counts read by index 0
 * to 7. For example, PILLAGER holds 4 at index 1.
 */
package com.prisavo.client;

public enum RaiderKind {
  VINDICATOR(EntityType.VINDICATOR, new int[]{0, 0, 2, 0, 1, 4, 2, 5}),
  EVOKER(EntityType.EVOKER, new int[]{0, 0, 0, 0, 0, 1, 1, 2}),
  PILLAGER(EntityType.PILLAGER, new int[]{0, 4, 3, 3, 4, 4, 4, 2}),
  WITCH(EntityType.WITCH, new int[]{0, 0, 0, 0, 3, 0, 0, 1}),
  RAVAGER(EntityType.RAVAGER, new int[]{0, 0, 0, 1, 0, 1, 0, 2});

  public final EntityType entityType;
  public final int[] counts;

  private RaiderKind(EntityType entityType, int[] count) {
    this.entityType = entityType;
    this.counts = count;
  }
}
