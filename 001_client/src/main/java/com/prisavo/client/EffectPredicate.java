package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Effects an entity must have, each with its own test on amplifier, duration and flags. The empty
 * predicate passes every entity and is written as JSON null.
 */
public final class EffectPredicate {
    public static final EffectPredicate EMPTY = new EffectPredicate(Maps.newLinkedHashMap());
    private final Map effects;

    public EffectPredicate(Map effects) {
        this.effects = effects;
    }

    public boolean matchesEntity(Entity entity) {
        if (this == EMPTY) {
            return true;
        } else {
            return entity instanceof LivingEntity && this.matchesEffects((LivingEntity) entity);
        }
    }

    public boolean matchesPlayer(ServerSidePlayer player) {
        return this == EMPTY || this.matchesEffects(player);
    }

    private boolean matchesEffects(LivingEntity entity) {
        Map active = Maps.newHashMap();

        for (MobEffectInstance instance : entity.getActiveEffects()) {
            active.put(instance.getEffect(), instance);
        }

        Iterator iterator = this.effects.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            MobEffectInstance instance = (MobEffectInstance) active.get(entry.getKey());
            if (!((MobEffectPredicate) entry.getValue()).matches(instance)) {
                return false;
            }
        }

        return true;
    }

    public static EffectPredicate fromJson(@Nullable JsonElement element) {
        if (element != null && !element.isJsonNull()) {
            JsonObject json = JsonUtils.convertToJsonObject(element, "effects");
            Map effects = Maps.newLinkedHashMap();

            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                ResourceLocation id = new ResourceLocation(entry.getKey());
                MobEffect effect = (MobEffect) ((java.util.Optional<?>) Registries.MOB_EFFECT.getOptional(id)).orElseThrow(() -> new JsonSyntaxException("Unknown effect '" + id + "'"));
                MobEffectPredicate predicate = MobEffectPredicate.fromJson(JsonUtils.convertToJsonObject(entry.getValue(), entry.getKey()));
                effects.put(effect, predicate);
            }

            return new EffectPredicate(effects);
        } else {
            return EMPTY;
        }
    }

    public JsonElement toJson() {
        if (this == EMPTY) {
            return JsonNull.INSTANCE;
        } else {
            JsonObject json = new JsonObject();
            Iterator iterator = this.effects.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                json.add(Registries.MOB_EFFECT.getKey(entry.getKey()).toString(), ((MobEffectPredicate) entry.getValue()).toJson());
            }

            return json;
        }
    }
}
