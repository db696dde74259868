/*
 * Keeps a sorted ticket set per packed column key and feeds the first ticket's priority into
 * chunkLevels as that chunk's source level. Tickets that match ClientEnv.FORCED are also kept in a
 * second map. Player watchers are tracked per chunk and set source 0 in loadedChunks and
 * simulationLevels, which goes back to Integer.MAX_VALUE when the last watcher leaves. tickTickets
 * advances a tick counter and drops expired tickets. processUpdates flushes pending holder
 * updates, then posts removals for pending chunks that carry player tickets. Subclasses supply
 * holder lookup, readiness and level updates.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap.Entry;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;
import it.unimi.dsi.fastutil.objects.ObjectIterator;
import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class TicketManager {
    /**
     * Chunk key to the set of watching players; an entry is removed once its set empties.
     */
    public final Long2ObjectMap chunkListeners = new Long2ObjectOpenHashMap();
    /**
     * Per-chunk copies of tickets that match ClientEnv.FORCED; hasTickets consults only this map.
     */
    private final Long2ObjectOpenHashMap forcedTickets;
    /**
     * Advanced only by tickTickets; stamped onto tickets when they are added and passed to
     * isExpired.
     */
    private long currentTick;
    public static final Logger LOGGER = LogManager.getLogger();
    private static final int TICKET_LEVEL_MARGIN = 2;
    public final TaskMailbox sortingMailbox;
    public final Executor mainExecutor;
    private static final int INITIAL_TICKET_CAPACITY = 4;
    private final ColumnDistanceMap chunkLevels;
    private final LightUpdateTracker simulationLevels;
    /**
     * Holders whose status futures processUpdates refreshes once before clearing the set.
     */
    public final Set pendingUpdates;
    public final TaskMailbox ticketMailbox;
    public final ChunkTaskPrioritySorter taskExecutor;
    public static final int TICKET_LEVEL_LIMIT = 33 + ChunkStatus.getTaskDistance(ChunkStatus.full) - 2;
    /**
     * Chunk keys that the next processUpdates checks for player tickets, then clears.
     */
    public final LongSet pendingChunks;
    public final Long2ObjectOpenHashMap tickets = new Long2ObjectOpenHashMap();
    private final LightStorage loadedChunks;

    public void removeTicketByDistance(TicketType type, ColumnPos pos, int level, Object value) {
        // Turns a distance into a level as 33 - level, so distance 2 gives 31; removal only
        // succeeds if this ticket equals the stored one.
        Ticket ticket = new Ticket(type, 33 - level, value);
        removeTicket(pos.toLong(), ticket);
    }

    @Nullable
    public abstract ChunkHolder getChunkHolder(long key);

    private static int getHighestTicketLevel(SortedArraySet set) {
        if (!set.isEmpty()) {
            return ((Ticket)set.first()).getPriority();
        }
        // An empty set reports a value one past ChunkMap.MAX_LEVEL.
        return ChunkMap.MAX_LEVEL + 1;
    }

    public void removeTicket(long key, Ticket ticket) {
        // Creates an empty set for an unknown key; the isEmpty check below removes it again, so no
        // entry is left behind.
        SortedArraySet set = getOrCreateTickets(key);
        set.remove(ticket);
        if (set.isEmpty()) {
            tickets.remove(key);
        }
        // Recomputes the source from the tickets that remain; removing the only ticket sets it to
        // MAX_LEVEL + 1.
        chunkLevels.setSource(key, TicketManager.getHighestTicketLevel(set), false);
        SortedArraySet forced;
        // The forced copy is touched only if a forced set exists; an emptied forced set stays in
        // the map, and hasTickets treats it as none.
        if (ClientEnv.matches(ticket, ClientEnv.FORCED) && (forced = (SortedArraySet) (this.forcedTickets.get(key))) != null) {
            forced.remove(ticket);
        }
    }

    public String getTicketDescription(long key) {
        SortedArraySet set;
        String s;
        // Reports the first ticket's text or "no_ticket"; unlike most lookups here, it creates no
        // entry.
        if ((set = (SortedArraySet)tickets.get(key)) != null && !set.isEmpty()) {
            return s = ((Ticket)set.first()).toString();
        }
        String s2;
        return s2 = "no_ticket";
    }

    public boolean processUpdates(ChunkMap chunkMap) {
        // Both trackers are cleared first, as getLoadedChunkCount and isChunkLoaded also do before
        // they read.
        loadedChunks.clear();
        simulationLevels.clear();
        // Computed before the early return, so toLevel runs on every call; bl is true when
        // toLevel(Integer.MAX_VALUE) returns anything other than Integer.MAX_VALUE.
        boolean bl = Integer.MAX_VALUE - chunkLevels.toLevel(Integer.MAX_VALUE) != 0;
        // Pending holder updates win: when any exist, they are flushed and true is returned, and
        // pendingChunks wait for a later call.
        if (!pendingUpdates.isEmpty()) {
            pendingUpdates.forEach((Consumer<ChunkHolder>)chunkHolder -> chunkHolder.updateStatusFutures(chunkMap, mainExecutor));
            pendingUpdates.clear();
            return true;
        }
        if (!pendingChunks.isEmpty()) {
            LongIterator longIterator = pendingChunks.iterator();
            while (longIterator.hasNext()) {
                long l = longIterator.nextLong();
                // getOrCreateTickets can add an empty set here for a key with none; tickTickets
                // drops such entries on its next pass.
                if (getOrCreateTickets(l).stream().anyMatch(ticket -> {
                    if (((Ticket) ticket).getType() == TicketType.player) {
                        return true;
                    }
                    return false;
                })) {
                    ChunkHolder chunkHolder;
                    // A chunk with a player ticket but no updating holder is treated as an illegal
                    // state.
                    if ((chunkHolder = chunkMap.getUpdatingChunk(l)) == null) {
                        throw new IllegalStateException();
                    }
                    // Once the entity-ticking future completes, the main executor posts a removal
                    // for key l, with an empty task, to ticketMailbox.
                    chunkHolder.getEntityTickingFuture().thenAccept(ignored -> mainExecutor.execute(() -> ticketMailbox.post(ChunkTaskPrioritySorter.createRemoval(() -> {}, l, false))));
                }
            }
            pendingChunks.clear();
        }
        return bl;
    }

    public String getDebugInfo() {
        return taskExecutor.getDebugStatus();
    }

    public void tickTickets() {
        // Incremented before the expiry checks, so every ticket is tested against the new tick.
        ++currentTick;
        ObjectIterator objectIterator = tickets.long2ObjectEntrySet().fastIterator();
        while (objectIterator.hasNext()) {
            Entry entry = (Entry) objectIterator.next();
            // The level is refreshed only when at least one ticket expired.
            if (((SortedArraySet) entry.getValue()).removeIf(ticket -> ((Ticket) ticket).isExpired(currentTick))) {
                chunkLevels.setSource(entry.getLongKey(), TicketManager.getHighestTicketLevel((SortedArraySet) entry.getValue()), false);
            }
            if (((SortedArraySet) entry.getValue()).isEmpty()) {
                // Removal goes through the iterator, so sets emptied by expiry or left empty
                // earlier are dropped without breaking iteration.
                objectIterator.remove();
            }
        }
    }

    public abstract boolean isChunkReady(long key);

    /**
     * The chunk must already hold a watcher set from addWatcher; for an unwatched chunk, set is
     * null here.
     */
    public void removeWatcher(PackedSectionPos pos, ServerSidePlayer player) {
        long l = pos.toChunkPos().toLong();
        ObjectSet set = (ObjectSet)chunkListeners.get(l);
        set.remove(player);
        if (set.isEmpty()) {
            chunkListeners.remove(l);
            // Sources reset only when the last watcher leaves, undoing the 0 set in addWatcher.
            loadedChunks.setSource(l, Integer.MAX_VALUE, false);
            simulationLevels.setSource(l, Integer.MAX_VALUE, false);
        }
    }

    @Nullable
    public abstract ChunkHolder updateChunkHolder(long key, int level, @Nullable ChunkHolder holder, int oldLevel);

    // One tab-separated line per ticket: x, z, type, priority.
    private void dumpTicketsToFile(String path) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(new File(path))) {
            for (Object object : tickets.long2ObjectEntrySet()) {
                Entry entry = (Entry) object;
                ColumnPos columnPos = new ColumnPos(entry.getLongKey());
                for (Object value : (SortedArraySet)entry.getValue()) {
                    Ticket ticket = (Ticket) value;
                    // Tickets follow set order, and each line ends with a tab before the newline.
                    fileOutputStream.write((columnPos.blockX + "\t" + columnPos.blockZ + "\t" + String.valueOf(ticket.getType()) + "\t" + ticket.getPriority() + "\t\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException iOException) {
            // Write failures are logged, not rethrown, and lines written before the failure stay
            // in the file.
            LOGGER.error(iOException);
        }
    }

    public boolean hasTickets(long key) {
        SortedArraySet set;
        if ((set = (SortedArraySet)forcedTickets.get(key)) != null && !set.isEmpty()) {
            return true;
        }
        return false;
    }

    private SortedArraySet getOrCreateTickets(long key) {
        // New sets start with room for 4 tickets.
        return (SortedArraySet)tickets.computeIfAbsent(key, k -> SortedArraySet.create(4));
    }

    public void removeTicketByLevel(TicketType type, ColumnPos pos, int level, Object value) {
        Ticket ticket = new Ticket(type, level, value);
        removeTicket(pos.toLong(), ticket);
    }

    public void setPlayerTicket(ColumnPos pos, boolean add) {
        // A forced ticket at fixed level 31 whose value is the position, so an add and a remove
        // for the same pos build equal tickets.
        Ticket ticket = new Ticket(TicketType.forced, 31, pos);
        if (add) {
            addTicket(pos.toLong(), ticket);
        } else {
            removeTicket(pos.toLong(), ticket);
        }
    }

    public void addTicket(long key, Ticket ticket) {
        SortedArraySet set = getOrCreateTickets(key);
        // Read before insertion, so the source is lowered only when the new ticket beats the old
        // first one. For example, with 31 first, adding 30 sets the source to 30, while adding 33
        // changes nothing.
        int n = TicketManager.getHighestTicketLevel(set);
        // When an equal ticket is already stored, addOrGet returns it, so a duplicate add
        // refreshes that ticket's timestamp instead of adding a second one.
        Ticket ticket2 = (Ticket) set.addOrGet(ticket);
        ticket2.setTimestamp(currentTick);
        if (ticket.getPriority() < n) {
            chunkLevels.setSource(key, ticket.getPriority(), true);
        }
        if (ClientEnv.matches(ticket, ClientEnv.FORCED)) {
            ((SortedArraySet)forcedTickets.computeIfAbsent(key, l -> SortedArraySet.create(4))).addOrGet(ticket2);
        }
    }

    public int getLoadedChunkCount() {
        loadedChunks.clear();
        return loadedChunks.levels2.size();
    }

    public boolean isChunkLoaded(long key) {
        loadedChunks.clear();
        return loadedChunks.levels2.containsKey(key);
    }

    public void addTicketByDistance(TicketType type, ColumnPos pos, int level, Object value) {
        this.addTicket(pos.toLong(), new Ticket(type, 33 - level, value));
    }

    public TicketManager(Executor workerExecutor, Executor mainExecutor) {
        this.chunkLevels = new ColumnDistanceMap(this);
        this.loadedChunks = new LightStorage(this, 8);
        this.simulationLevels = new LightUpdateTracker(this, 65);
        this.pendingUpdates = Sets.newHashSet();
        this.pendingChunks = new LongOpenHashSet();
        this.forcedTickets = new Long2ObjectOpenHashMap();
        // One throttler mailbox runs its tasks through the main executor; the sorter and both
        // mailboxes below are built around it.
        TaskMailbox throttler = TaskMailbox.create("player ticket throttler", mainExecutor::execute);
        ChunkTaskPrioritySorter executor = new ChunkTaskPrioritySorter(ImmutableList.of(throttler), workerExecutor, 4);
        this.taskExecutor = executor;
        this.sortingMailbox = executor.getMailbox(throttler, true);
        this.ticketMailbox = taskExecutor.getReleaser(throttler);
        this.mainExecutor = mainExecutor;
    }

    public void setSimulationDistance(int distance) {
        simulationLevels.setLightLevel(distance);
    }

    public void addWatcher(PackedSectionPos pos, ServerSidePlayer player) {
        long l = pos.toChunkPos().toLong();
        ((ObjectSet)chunkListeners.computeIfAbsent(l, m -> new ObjectOpenHashSet())).add(player);
        // Every add sets source 0 for the chunk, so a repeated add for the same chunk leaves it at
        // 0.
        loadedChunks.setSource(l, 0, true);
        simulationLevels.setSource(l, 0, true);
    }

    public void removeCheckedDistanceTicket(TicketType type, ColumnPos pos, int level, Object value) {
        // Built through ClientEnv.TICKET_FACTORY with a true flag, instead of the Ticket
        // constructor used by the other distance methods.
        Ticket ticket = (Ticket)ClientEnv.TICKET_FACTORY.create(type, 33 - level, value, true);
        removeTicket(pos.toLong(), ticket);
    }

    public void addTicketByLevel(TicketType type, ColumnPos pos, int level, Object value) {
        this.addTicket(pos.toLong(), new Ticket(type, level, value));
    }

    public void addCheckedDistanceTicket(TicketType type, ColumnPos pos, int level, Object value) {
        Ticket ticket = (Ticket)ClientEnv.TICKET_FACTORY.create(type, 33 - level, value, true);
        addTicket(pos.toLong(), ticket);
    }
}
