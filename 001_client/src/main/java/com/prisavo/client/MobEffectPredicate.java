/*
 * Tests a mob effect instance against integer ranges for amplifier and duration and optional
 * required ambient and visible values. It also reads and writes that test as JSON. A null Boolean
 * leaves its flag unchecked, so the no-argument constructor matches any non-null effect.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.annotation.Nullable;

public final class MobEffectPredicate {
   private final IntRange duration;
   @Nullable
   private final Boolean ambient;
   private final IntRange amplifier;
   @Nullable
   private final Boolean visible;

   public boolean matches(@Nullable MobEffectInstance effect) {
      // A null effect never matches, even for the match-anything default.
      if (effect == null) {
         return false;
      } else if (!this.amplifier.matches(effect.getAmplifier())) {
         return false;
      } else if (!this.duration.matches(effect.getDuration())) {
         return false;
      } else if (this.ambient != null && this.ambient.booleanValue() != effect.getAmbient()) {
         return false;
      } else if (this.visible != null && this.visible.booleanValue() != effect.getShowParticles()) {
         return false;
      } else {
         return true;
      }
   }

   public static MobEffectPredicate fromJson(JsonObject json) {
      IntRange amplifier = IntRange.fromJson(json.get("amplifier"));
      IntRange duration = IntRange.fromJson(json.get("duration"));
      // Absent keys leave the flags null, while a missing amplifier or duration reaches
      // IntRange.fromJson as null.
      Boolean ambient = json.has("ambient") ? JsonUtils.getBoolean(json, "ambient") : null;
      Boolean visible = json.has("visible") ? JsonUtils.getBoolean(json, "visible") : null;
      return new MobEffectPredicate(amplifier, duration, ambient, visible);
   }

   public JsonElement toJson() {
      JsonObject json = new JsonObject();
      json.add("amplifier", this.amplifier.toJson());
      json.add("duration", this.duration.toJson());
      // Gson stores a null Boolean as JsonNull, so unset flags are written as explicit nulls.
      json.addProperty("ambient", this.ambient);
      json.addProperty("visible", this.visible);
      return json;
   }

   public MobEffectPredicate() {
      this(IntRange.ANY, IntRange.ANY, (Boolean)null, (Boolean)null);
   }

   public MobEffectPredicate(IntRange amplifier, IntRange duration, @Nullable Boolean ambient, @Nullable Boolean visible) {
      this.amplifier = amplifier;
      this.duration = duration;
      this.ambient = ambient;
      this.visible = visible;
   }
}
