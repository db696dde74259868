package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public final class ConditionalMatcher implements Condition {
    public final Map<String, RangeIntPredicate> entries;
    public final BossBarStyle context;

    public ConditionalMatcher(Map<String, RangeIntPredicate> entries, BossBarStyle context) {
        this.entries = ImmutableMap.copyOf(entries);
        this.context = context;
    }

    public boolean matches(LootContext3 loot) {
        Entity entity = (Entity) loot.findParam(this.context.getParam());
        if (entity == null) {
            return false;
        } else {
            Scoreboard scoreboard = entity.level.getScoreboard();

            for(Map.Entry<String, RangeIntPredicate> entry : this.entries.entrySet()) {
                if (!this.matchEntry(loot, entity, scoreboard, entry.getKey(), entry.getValue())) {
                    return false;
                }
            }

            return true;
        }
    }

    @Override
    public boolean test(Object o) {
        return this.matches((LootContext3)o);
    }

    @Override
    public Set<ComponentKeys<?>> getDependencies() {
        return Stream.<ComponentKeys<?>>concat(Stream.<ComponentKeys<?>>of(this.context.getParam()), this.entries.values().stream().flatMap((a) -> a.getDependencies().stream())).collect(ImmutableSet.toImmutableSet());
    }
    public boolean matchEntry(LootContext3 loot, Entity entity, Scoreboard scoreboard, String objectiveName, RangeIntPredicate range) {
        PayloadSource objective = scoreboard.getObjective(objectiveName);
        if (objective == null) {
            return false;
        } else {
            String scoreboardName = entity.getScoreboardName();
            if (!scoreboard.hasScore(scoreboardName, objective)) {
                return false;
            } else {
                Score score = scoreboard.getOrCreateScore(scoreboardName, objective);
                int i = score.getScore();
                return range.test(loot, i);
            }
        }
    }

    @Override
    public RegistrySerializerHolder getSource() {
        return PredicateTypes.ENTRY_MATCH;
    }

    public static MapBuilder builder(BossBarStyle context) {
        return new MapBuilder(context);
    }
}
