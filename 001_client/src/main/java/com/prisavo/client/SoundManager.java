package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game engine's sound system, which this client hands its sounds to. It is not
 * rebuilt and no sound is heard: a sound the client plays is kept as playing until it is stopped,
 * a delayed one starts when its ticks have passed, and shutdown ends them all.
 */
public final class SoundManager {
    private final Set playing = Sets.newHashSet();
    private final Map delayed = Maps.newHashMap();
    private boolean stopped;

    public void play(LivingEntityView sound) {
        if (!this.stopped) {
            this.playing.add(sound);
        }
    }

    /**
     * Starts the sound once the given number of ticks have passed.
     */
    public void playDelayed(LivingEntityView sound, int delay) {
        if (!this.stopped) {
            this.delayed.put(sound, delay);
        }
    }

    public void stop(LivingEntityView sound) {
        this.playing.remove(sound);
        this.delayed.remove(sound);
    }

    public void add(LivingEntityView sound) {
        this.play(sound);
    }

    public void remove(LivingEntityView sound) {
        this.stop(sound);
    }

    public boolean contains(LivingEntityView sound) {
        return this.playing.contains(sound) || this.delayed.containsKey(sound);
    }

    /**
     * One game tick: delayed sounds whose time has come start.
     */
    public void tick() {
        Iterator iterator = this.delayed.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int left = (Integer) entry.getValue() - 1;
            if (left <= 0) {
                iterator.remove();
                this.playing.add(entry.getKey());
            } else {
                entry.setValue(left);
            }
        }
    }

    public void shutdown(boolean force) {
        this.stopped = true;
        this.playing.clear();
        this.delayed.clear();
    }
}
