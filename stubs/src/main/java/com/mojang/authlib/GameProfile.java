// Stand-in for the outside profile library's player profile: an id, a name and the named
// properties (such as "textures") that a profile carries. Plain data, behaving for real.
package com.mojang.authlib;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.mojang.authlib.properties.Property;
import java.util.Objects;
import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;
    private final Multimap<String, Property> properties = LinkedHashMultimap.create();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Multimap<String, Property> getProperties() {
        return this.properties;
    }

    // A profile is complete once it has both its id and a name.
    public boolean isComplete() {
        return this.id != null && this.name != null && !this.name.isBlank();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GameProfile)) {
            return false;
        }
        GameProfile profile = (GameProfile) other;
        return Objects.equals(this.id, profile.id) && Objects.equals(this.name, profile.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.id, this.name);
    }

    @Override
    public String toString() {
        return "GameProfile{id=" + this.id + ", name=" + this.name + ", properties=" + this.properties + "}";
    }
}
