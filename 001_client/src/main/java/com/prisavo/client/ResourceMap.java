/*
 * Indexes MaterialTexture objects by their location. lookup finds the texture for a key's atlas
 * location and asks it for the sprite, and close releases every texture and empties the map.
 */
package com.prisavo.client;

import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class ResourceMap implements AutoCloseable {

  private final Map<ResourceLocation, MaterialTexture> byKey;

  public ResourceMap(final Collection textures) {
    // Collectors.toMap throws IllegalStateException when two textures share a location.
    byKey = (Map) textures.stream().collect(Collectors.toMap(MaterialTexture::getLocation, Function.identity()));
  }

  public MaterialTexture get(final ResourceLocation key) {
    return byKey.get(key);
  }

  @Override
  public void close() {
    byKey.values().forEach(MaterialTexture::release);
    byKey.clear();
  }

  public AtlasSprite lookup(final MaterialKey key) {
    return byKey.get(key.getAtlasLocation()).getSprite(key.getTextureLocation());
  }
}
