/*
 * Holds a server-side boss bar with a numeric value and maximum, and remembers by UUID which
 * players should see it, apart from who is watching right now. The inherited watcher methods are
 * overridden so that adding or removing a watcher also updates that UUID set, while trackPlayer
 * and removeWithoutTracking change only one side. toTag and fromTag save and restore the bar's
 * fields and the UUID set as NBT, and syncPlayers brings both into line with a given list of
 * players. Setting the value or the max recomputes the displayed rate from their ratio.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.function.UnaryOperator;

public final class ServerBossBar extends ObservableState {
    private final ResourceLocation identifier;
    private int value;
    private int max;
    /**
     * UUIDs of players meant to see this bar; it can hold players who are not watchers at the
     * moment, such as those restored from a tag.
     */
    private final Set players = Sets.newHashSet();

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", ComponentSerializer.serialize(name));
        tag.putBoolean("Visible", isEnabled());
        tag.putInt("Value", value);
        tag.putInt("Max", max);
        tag.putString("Color", getColor().getName());
        tag.putString("Overlay", getOverlay().getName());
        tag.putBoolean("DarkenScreen", isDarkenScreen());
        tag.putBoolean("PlayBossMusic", isPlayBossMusic());
        tag.putBoolean("CreateWorldFog", isCreateWorldFog());
        ListTag list = new ListTag();
        Iterator uuidIter = players.iterator();
        while (uuidIter.hasNext()){
            UUID uuid = (UUID) uuidIter.next();
            list.add(NbtUtils.writeUuid(uuid));
        }
        tag.put("Players", list);
        return tag;
    }

    /**
     * The saved UUIDs only go into the tracked set, so no player watches the restored bar until
     * addWatcher or refreshPlayer is called for them.
     */
    public static ServerBossBar fromTag(CompoundTag tag, ResourceLocation identifier) {
        ServerBossBar bar = new ServerBossBar(identifier, ComponentSerializer.deserialize(tag.getString("Name")));
        bar.setEnabled(tag.getBoolean("Visible"));
        // setValue runs while max is still the default 100, but setMax right after recomputes the
        // rate, so the final rate uses the stored value and max.
        bar.setValue(tag.getInt("Value"));
        bar.setMax(tag.getInt("Max"));
        bar.setColor(BossBarColor.fromName(tag.getString("Color")));
        bar.setOverlay(BossBarOverlay.fromName(tag.getString("Overlay")));
        bar.setDarkenScreen(tag.getBoolean("DarkenScreen"));
        bar.setPlayBossMusic(tag.getBoolean("PlayBossMusic"));
        bar.setCreateWorldFog(tag.getBoolean("CreateWorldFog"));
        ListTag list = tag.getList("Players", 11);
        int index = 0;
        while (index < list.size()){
            bar.trackPlayer(NbtUtils.readUuid(list.get(index++)));
        }
        return bar;
    }

    /**
     * Records the UUID without adding a watcher.
     */
    public void trackPlayer(UUID uuid) {
        players.add(uuid);
    }

    // Makes the tracked players match the given collection; returns whether anything changed.
    public boolean syncPlayers(Collection collection) {
        // Changes are gathered first and applied afterwards, so the players set is never modified
        // while one of these loops iterates it.
        Set removedIds = Sets.newHashSet();
        Set addedPlayers = Sets.newHashSet();

        Iterator iterator = players.iterator();

        UUID uuid;
        boolean found;
        Iterator innerIter;
        ServerSidePlayer serverPlayerEntity;
        while (iterator.hasNext()) {
            uuid = (UUID) iterator.next();
            found = false;
            innerIter = collection.iterator();

            while (innerIter.hasNext()) {
                serverPlayerEntity = (ServerSidePlayer) innerIter.next();
                if (serverPlayerEntity.getUuid().equals(uuid)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                removedIds.add(uuid);
            }
        }

        // Example: tracked {A, B} and a collection of [B, C] give removedIds {A} and addedPlayers
        // {C}; afterwards the set is {B, C} and the method returns true.
        iterator = collection.iterator();

        while (iterator.hasNext()) {
            serverPlayerEntity = (ServerSidePlayer) iterator.next();
            boolean tracked = false;
            innerIter = players.iterator();

            while (innerIter.hasNext()) {
                uuid = (UUID) innerIter.next();
                if (serverPlayerEntity.getUuid().equals(uuid)) {
                    tracked = true;
                    break;
                }
            }

            if (!tracked) {
                addedPlayers.add(serverPlayerEntity);
            }
        }

        iterator = removedIds.iterator();

        while (iterator.hasNext()) {
            uuid = (UUID) iterator.next();

            // Stops at the first matching watcher, so the iterator is not advanced again after
            // removeWatcher has changed the watchers.
            innerIter = getWatchers().iterator();

            while (innerIter.hasNext()) {
                serverPlayerEntity = (ServerSidePlayer) innerIter.next();
                if (serverPlayerEntity.getUuid().equals(uuid)) {
                    removeWatcher(serverPlayerEntity);
                    break;
                }
            }

            // Also drops UUIDs with no matching watcher, such as ones added only by trackPlayer;
            // for the others the removeWatcher override has already removed them.
            players.remove(uuid);
        }

        iterator = addedPlayers.iterator();

        while (iterator.hasNext()) {
            serverPlayerEntity = (ServerSidePlayer) iterator.next();
            // The override also adds the player's UUID to the tracked set.
            addWatcher(serverPlayerEntity);
        }

        return !removedIds.isEmpty() || !addedPlayers.isEmpty();
    }

    /**
     * Puts the name in square brackets, colours it with the bar colour, and sets the identifier as
     * both hover text and insertion text.
     */
    public final TextNode createDisplayName() {
        return ComponentUtils.wrapSquareBrackets(this.getName()).transform((UnaryOperator<Style>) (a) -> {
            return a.withColorFormat(this.getColor().getItem()).withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_TEXT, new PlainTextComponent(this.getIdentifier().toString()))).withInsertion(this.getIdentifier().toString());
        });
    }

    public ResourceLocation getIdentifier() {
        return identifier;
    }

    /**
     * A new bar starts with value 0, max 100 and rate 0, in white with the progress overlay.
     */
    public ServerBossBar(ResourceLocation identifier, TextNode name) {
        super(name, BossBarColor.WHITE, BossBarOverlay.PROGRESS);
        max = 100;
        this.identifier = identifier;
        setRate(0.0F);
    }

    @Override
    public void removeWatcher(ServerSidePlayer entity) {
        super.removeWatcher(entity);
        players.remove(entity.getUuid());
    }

    public int getValue() {
        return value;
    }

    public int getMax() {
        return max;
    }
    public void setMax(int max) {
        this.max = max;
        // The rate is value / max clamped to [0, 1]; for example, 50 of 100 gives 0.5, and 150 of
        // 100 gives 1.5, which is clamped to 1.0.
        setRate(MathUtils.clampFloat((float) value / max, 0.0F, 1.0F));
    }

    public void setValue(int value) {
        this.value = value;
        setRate(MathUtils.clampFloat((float) value / max, 0.0F, 1.0F));
    }

    @Override
    public void removeAllWatchers() {
        super.removeAllWatchers();
        players.clear();
    }

    @Override
    public void addWatcher(ServerSidePlayer player) {
        super.addWatcher(player);
        players.add(player.getUuid());
    }

    /**
     * Re-adds as a watcher only a player whose UUID is still tracked, such as one removed with
     * removeWithoutTracking or restored by fromTag.
     */
    public void refreshPlayer(ServerSidePlayer player) {
        if (players.contains(player.getUuid())) {
            addWatcher(player);
        }
    }

    /**
     * Calls the superclass directly, skipping this class's override, so the UUID stays tracked and
     * refreshPlayer can later bring the player back.
     */
    public void removeWithoutTracking(ServerSidePlayer player) {
        super.removeWatcher(player);
    }
}
