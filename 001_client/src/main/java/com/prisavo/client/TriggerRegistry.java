/*
 * A base criterion trigger that keeps listener sets per `PlayerAdvancements` tracker.
 * `deserialize` reads the `"player"` conditions before handing off to the subclass's
 * `parseTrigger`. `triggerMatching` selects the listeners whose instance passes both the caller's
 * evaluator and the player predicate, then applies them to the tracker.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public abstract class TriggerRegistry implements Criterion {
    /**
     * An identity map: trackers are matched by reference, not by `equals`.
     */
    private final Map<PlayerAdvancements, Set<CriterionListener>> listeners = Maps.newIdentityHashMap();

    public abstract AbstractCriterionInstance parseTrigger(JsonObject json,
                                                           ConditionList conditionList,
                                                           DeserializationContext context);

    @Override
    public final void addListener(PlayerAdvancements advancements, CriterionListener listener) {

        // The set is created on a tracker's first listener; adding the same listener again has no
        // effect.
        Set<CriterionListener> set = this.listeners.computeIfAbsent(advancements, (advancements1) -> Sets.newHashSet());

        set.add(listener);
    }

    @Override
    public final void removePlayer(PlayerAdvancements advancements) {

        // Drops every listener of that tracker at once.
        this.listeners.remove(advancements);
    }

    @Override
    public final void removeListener(PlayerAdvancements advancements, CriterionListener listener) {

        Set<CriterionListener> set;

        if ((set = this.listeners.get(advancements)) != null) {

            set.remove(listener);

            // Empty sets are removed, so the map holds only trackers that still have listeners.
            if (set.isEmpty()) {

                this.listeners.remove(advancements);
            }
        }
    }

    @Override
    public final AbstractCriterionInstance deserialize(JsonObject json, DeserializationContext context) {
        // The `"player"` conditions are parsed from the same JSON object before the subclass
        // parses its own fields.
        return this.parseTrigger(json, ConditionList.fromJson(json, "player", context), context);
    }

    public <T extends AbstractCriterionInstance> void triggerMatching(ServerSidePlayer player, Predicate<T> evaluator) {

        PlayerAdvancements advancements = player.getStatsTrackerInternal();

        Set<CriterionListener> set;

        if ((set = this.listeners.get(advancements)) != null && !set.isEmpty()) {

            // One loot context, with the player in both roles, is built per call and shared by
            // every listener check.
            LootContext3 lootcontext = EntityPredicate.createContext(player, player);

            // Matches are gathered first and applied after the loop, so `applyTo` never runs while
            // the hash set is being iterated. Changing the set during that iteration would throw
            // `ConcurrentModificationException`.
            List<CriterionListener> list = null;

            for (CriterionListener listener : set) {

                AbstractCriterionInstance criterionInstance = (AbstractCriterionInstance) listener.getSource();

                // The cast to `T` is unchecked. Because of `&&`, the player predicate is tested
                // only for instances the evaluator accepts.
                if (evaluator.test((T) criterionInstance) && criterionInstance.getPlayerPredicate().test(lootcontext)) {

                    if (list == null) {
                        // The list is created only on the first match, so calls with no matches
                        // allocate nothing.
                        list = Lists.newArrayList();
                    }

                    list.add(listener);
                }
            }

            if (list != null) {

                for (CriterionListener listener : list) {

                    listener.applyTo(advancements);
                }
            }
        }
    }
}
