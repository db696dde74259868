/*
 * Singleton registry of providers held weakly, so a provider can be collected without
 * unregistering. collectEntries flattens every live provider's samplers, groups them by name, and
 * wraps groups of more than one in a CompositeFeature.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ZoneTracker {
   public static final ZoneTracker INSTANCE = new ZoneTracker();
   private final WeakHashMap<SlotListProvider, Void> entries = new WeakHashMap<>();

   private static List mergeEntries(Map<String, List> registrations) {
      return (List)registrations.entrySet().stream().map((registration) -> {
         String string = registration.getKey();
         List list = registration.getValue();
         return list.size() > 1 ? new CompositeFeature(string, list) : (MetricSampler)list.get(0);
      }).collect(Collectors.toList());
   }

   public void register(SlotListProvider provider) {
      // Values are unused; the weak map acts as a weak set, so registering a provider twice has no
      // effect.
      this.entries.put(provider, (Void)null);
   }

   public List collectEntries() {
      Set<SlotListProvider> set = this.entries.keySet();
      Stream stream = set.stream().flatMap((provider) -> {
         List list = provider.getEntries();
         return list.stream();
      });
      return mergeEntries((Map)stream.collect(Collectors.groupingBy(MetricSampler::getName)));
   }

   private ZoneTracker() {
   }
}
