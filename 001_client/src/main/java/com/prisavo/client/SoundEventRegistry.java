/*
 * Builds a weighted pool of sound entries for each sound location, then publishes the pools into a
 * caller's map. addSoundEvent starts a fresh pool when the location is new or the bundle reports
 * success, and otherwise appends to the existing pool. resolveInto copies every pool and visits
 * each one with the given category.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public final class SoundEventRegistry {
    public final Map soundEvents = Maps.newHashMap();

    public void addSoundEvent(ResourceLocation location, ResultBundle bundle, ResourceIndex index) {
        WeightedPool entries = (WeightedPool)this.soundEvents.get(location);
        boolean flag = entries == null;
        // For a known location, a bundle that does not report success keeps the old pool, and its
        // items are added to what is already there.
        if (flag || bundle.isSuccess()) {
            if (!flag) {
                SoundResolver.LOGGER.debug("Replaced sound event location {}", location);
            }

            entries = new WeightedPool(location, bundle.getMessage());
            this.soundEvents.put(location, entries);
        }

        Iterator iterator = bundle.getItems().iterator();

        entryLoop:
        while(iterator.hasNext()) {
            SoundEntry registration = (SoundEntry)iterator.next();
            ResourceLocation resourcelocation = registration.getLocation();
            ConstantEntry weightedentry;
            switch (registration.getSoundType()) {
                case FILE:
                    if (!SoundResolver.resolveFile(registration, location, index)) {
                        // A file entry that SoundResolver cannot resolve is skipped, and the rest
                        // of the bundle still loads.
                        continue entryLoop;
                    }

                    weightedentry = registration;
                    break;
                case SOUND_EVENT:
                    // Sound-event entries are wrapped in a DelegatingSprite that holds this
                    // registry and the referenced location.
                    weightedentry = new DelegatingSprite(this, resourcelocation, registration);
                    break;
                default:
                    throw new IllegalStateException("Unknown SoundEventRegistration type: " + registration.getSoundType());
            }

            entries.addEntry(weightedentry);
        }

    }

    public void resolveInto(Map map, SoundVisitor category) {
        // Clearing first ensures that locations absent from this registry do not remain in the
        // target map.
        map.clear();
        Iterator iterator = this.soundEvents.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<ResourceLocation, WeightedPool> entry = (Map.Entry)iterator.next();
            map.put(entry.getKey(), entry.getValue());
            entry.getValue().visit(category);
        }

    }
}
