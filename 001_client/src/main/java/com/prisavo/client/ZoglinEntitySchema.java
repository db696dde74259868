/*
 * Adds a "minecraft:zoglin" entity entry, whose type template comes from
 * EntityFactories.createTemplate, to the entity registrations of the parent schema.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class ZoglinEntitySchema extends TypeNameSchema {
  public static void registerEntity(Schema schema, Map map, String id) {
    schema.register(map, id, () -> EntityFactories.createTemplate(schema));
  }

  @Override
  public Map registerEntities(Schema schema) {
    Map map;
    // The parent's registrations stay in place and the zoglin entry is added to that same map.
    map = super.registerEntities(schema);
    registerEntity(schema, map, "minecraft:zoglin");
    return map;
  }

  public ZoglinEntitySchema(int version, Schema schema) {
    super(version, schema);
  }
}
