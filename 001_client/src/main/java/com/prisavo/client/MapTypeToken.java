/*
 * Subclass that captures the full generic map type for Gson.
 */
package com.prisavo.client;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<ResourceLocation, AdvancementProgress>> {
}
