/*
 * Polls a Realms client on a scheduled executor with three threads. Five conditional tasks run at
 * fixed intervals while the scheduler is not stopped, refreshing a sorted entry list, an entry
 * count, a status flag, news info and a config list. Each successful fetch stores its result in a
 * field and sets its CacheFlag to true, so isFlagSet tells callers whether a value has arrived
 * since flags were last cleared. Public getters are synchronized. The removeEntry method records
 * entries that applyRemovals strips from every fresh list. Both start and resume act only while
 * stopped: start schedules all five tasks, while resume schedules only the count, flag and info
 * tasks.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TaskScheduler
{
    private String info;
    private boolean flagged;
    /**
     * Holds entries removed locally, so that a later refresh does not bring them back.
     */
    private final Set pendingRemoval;
    private boolean ready;
    /**
     * Keeps the last news status. loadInfo returns it when the fetch fails or the link is
     * unchanged.
     */
    private final NewsStore fallback;
    private int version;
    
    private ConfigListParser result;
    private List entries;
    /**
     * Maps each CacheFlag to true once its task has succeeded since the flags were last cleared.
     * Executor threads write to it without the lock, which is why it is a concurrent map.
     */
    private final Map flags;
    
    private final RealmsApiClient source;
    private static final Logger logger = LogManager.getLogger();
    private final ScheduledExecutorService executor;
    private ScheduledFuture sortFuture;
    private ScheduledFuture countFuture;
    private ScheduledFuture flagFuture;
    private ScheduledFuture infoFuture;
    private ScheduledFuture fetchFuture;
    /**
     * Marked volatile so that shouldRun, which runs on executor threads, sees stop() without
     * taking the lock.
     */
    private volatile boolean stopped;
    
    private final ConditionalTask sortTask;
    private final ConditionalTask fetchTask;
    private final ConditionalTask countTask;
    private final ConditionalTask flagTask;
    private final ConditionalTask infoTask;
    private final Minecraft context;
    
    public synchronized void stop() {
        // Stopped is set before cancelling, so a task that is already running sees shouldRun as
        // false.
        this.stopped = true;
        this.cancelTasks();
    }
    
    public synchronized ConfigListParser getResult() {
        return this.result;
    }
    
    public synchronized void resume() {
        // Only the count, flag and info tasks are rescheduled here. The sort and fetch tasks stay
        // cancelled, and their flags keep their old values.
        if (this.stopped) {
            this.stopped = false;
            this.cancelTasks();
            this.flags.put(CacheFlag.COUNT, false);
            this.countFuture = this.countTask.schedule(this.executor);
            this.flags.put(CacheFlag.FLAG, false);
            this.flagFuture = this.flagTask.schedule(this.executor);
            this.flags.put(CacheFlag.INFO, false);
            this.infoFuture = this.infoTask.schedule(this.executor);
        }
    }
    
    private boolean shouldRun() {
        return !this.stopped;
    }
    
    public synchronized int getVersion() {
        return this.version;
    }
    
    private void fetchCount() {
        try {
            // On failure the previous version and COUNT flag are kept, and the error is only
            // logged.
            this.version = source.countEntries();
            this.flags.put(CacheFlag.COUNT, true);
        }
        catch (Exception e) {
            logger.error(CallerNamedString.xorWithCallerName(""), (Throwable)e);
        }
    }
    
    public synchronized void removeEntry(final UnitProfile entry) {
        this.entries.remove(entry);
        // The removal is remembered so that later sorted fetches drop this entry too.
        this.pendingRemoval.add(entry);
    }
    
    /**
     * Same setup as the public constructor, except that the caller supplies the news store.
     */
    @VisibleForTesting
    public TaskScheduler(final Minecraft context, final RealmsApiClient source, final NewsStore memory) {
        this.executor = Executors.newScheduledThreadPool(3);
        // The scheduler starts out stopped, so no task runs until start or resume is called.
        this.stopped = true;
        // Intervals are 60 s for sort, 10 s for fetch and count, 60 s for flag and 5 min for info.
        this.sortTask = ConditionalTask.repeatingWhile(this::sortEntries, Duration.ofSeconds(60L), this::shouldRun);
        this.fetchTask = ConditionalTask.repeatingWhile(this::fetchData, Duration.ofSeconds(10L), this::shouldRun);
        this.countTask = ConditionalTask.repeatingWhileTimed(this::fetchCount, Duration.ofSeconds(10L), this::shouldRun);
        this.flagTask = ConditionalTask.repeatingWhileTimed(this::fetchFlag, Duration.ofSeconds(60L), this::shouldRun);
        this.infoTask = ConditionalTask.repeatingWhileTimed(this::fetchInfo, Duration.ofMinutes(5L), this::shouldRun);
        this.pendingRemoval = Sets.newHashSet();
        this.entries = Lists.newArrayList();
        this.flags = new ConcurrentHashMap<CacheFlag, Boolean>(CacheFlag.values().length);
        this.context = context;
        this.source = source;
        this.fallback = memory;
    }
    
    public TaskScheduler(final Minecraft context, final RealmsApiClient source) {
        this.executor = Executors.newScheduledThreadPool(3);
        this.stopped = true;
        this.sortTask = ConditionalTask.repeatingWhile(this::sortEntries, Duration.ofSeconds(60L), this::shouldRun);
        this.fetchTask = ConditionalTask.repeatingWhile(this::fetchData, Duration.ofSeconds(10L), this::shouldRun);
        this.countTask = ConditionalTask.repeatingWhileTimed(this::fetchCount, Duration.ofSeconds(10L), this::shouldRun);
        this.flagTask = ConditionalTask.repeatingWhileTimed(this::fetchFlag, Duration.ofSeconds(60L), this::shouldRun);
        this.infoTask = ConditionalTask.repeatingWhileTimed(this::fetchInfo, Duration.ofMinutes(5L), this::shouldRun);
        this.pendingRemoval = Sets.newHashSet();
        this.entries = Lists.newArrayList();
        this.flags = new ConcurrentHashMap<CacheFlag, Boolean>(CacheFlag.values().length);
        this.context = context;
        this.source = source;
        this.fallback = new NewsStore();
    }
    
    private void fetchData() {
        try {
            this.result = source.fetchConfigList();
            this.flags.put(CacheFlag.DATA, true);
        }
        catch (Exception e) {
            logger.error(CallerNamedString.xorWithCallerName(""), (Throwable)e);
        }
    }
    
    /**
     * The list passed in replaces entries and so becomes the shared list. For example, with
     * pending {A,B} and a fetch of [A,C], A is removed and found is 1, so both stay pending. A
     * later fetch of [C] finds neither, and the set is cleared.
     */
    private synchronized void applyRemovals(final List entries) {
        int found = 0;
        for (final UnitProfile removal : (Set<UnitProfile>) this.pendingRemoval) {
            if (entries.remove(removal)) {
                ++found;
            }
        }
        // None of the pending removals were present any more, so forget them
        if (found == 0) {
            this.pendingRemoval.clear();
        }
        this.entries = entries;
    }
    
    @SuppressWarnings("unchecked")
    private void sortEntries() {
        try {
            final List fetched = this.source.fetchEntries().entries;
            if (fetched != null) {
                // Sorting uses the client's current language code and happens before removals, so
                // the stored list stays sorted.
                fetched.sort(new EntryComparator2(context.getLanguageManager().getCurrentCode()));
                this.applyRemovals(fetched);
                this.flags.put(CacheFlag.SORT, true);
            }
            else {
                // A null list leaves entries and the SORT flag unchanged.
                logger.warn(CallerNamedString.xorWithCallerName(""));
            }
        }
        catch (Exception e) {
            // SORT is set even when the fetch fails, so waiting callers move on while entries
            // keeps its previous value.
            this.flags.put(CacheFlag.SORT, true);
            logger.error(HttpMethods.textOf(""), (Throwable)e);
        }
    }
    
    private void fetchFlag() {
        try {
            this.flagged = source.checkStatus();
            this.flags.put(CacheFlag.FLAG, true);
        }
        catch (Exception e) {
            logger.error(HttpMethods.textOf(""), (Throwable)e);
        }
    }
    
    public synchronized String getInfo() {
        return this.info;
    }
    
    private void fetchInfo() {
        try {
            final UnreadNewsStatus status = this.loadInfo();
            this.ready = status.hasUnreadNews;
            this.info = status.newsLink;
            this.flags.put(CacheFlag.INFO, true);
        }
        catch (Exception e) {
            logger.error(HttpMethods.textOf(""), (Throwable)e);
        }
    }
    
    public synchronized void restart()
    {
    	// Since stop sets stopped, the following start always cancels and reschedules every task.
    	stop();
    	start();
    }
    
    public void resetFlags() {
        // Keys stay in the map and only their values become false, so isFlagSet reports false
        // until each task succeeds again.
        this.flags.replaceAll((type, value) -> false);
    }
    
    @SuppressWarnings("unchecked")
    public synchronized List getEntries() {
    	// Copied under the lock, so callers get a snapshot that later refreshes and removals leave
    	// untouched.
    	return Lists.newArrayList(this.entries);
    }
    
    public synchronized void start()
    {
        if (stopped) {
            this.stopped = false; 
            // Futures left from an earlier start or resume are cancelled before new ones replace
            // them.
            cancelTasks();
            scheduleAll();
        }
    }
    
    private void cancelTasks() {
    	Stream.of(sortFuture, countFuture, flagFuture, fetchFuture, infoFuture)
        .filter(Objects::nonNull)
        .forEach(future -> {	        	
        	try {
               // Passing false lets a task that is already running finish instead of interrupting
               // it.
               future.cancel(false);
            }
            catch (Exception e) {
               logger.error(HttpMethods.textOf(""), (Throwable)e);
            }
        });
    }
    
    private UnreadNewsStatus loadInfo() {
        UnreadNewsStatus status;
    	// A fetch failure returns the stored status as it is.
    	try {
            final JsonTypeHolder newsLink = source.fetchTypeHolder();
            status = new UnreadNewsStatus();
            status.newsLink = newsLink.type;
        }
        catch (Exception e) {
            logger.warn(CallerNamedString.xorWithCallerName(""), (Throwable)e);
            return fallback.load();
        }
    	
        UnreadNewsStatus cached = fallback.load();
        // A null link, or one equal to the stored link, returns the stored status with its unread
        // state intact. For example, with X stored and Y fetched, Y is saved as unread.
        final boolean matching = status.newsLink == null || status.newsLink.equals(cached.newsLink);
        if (matching) {
        	return cached;
        } else {
        	// A different link was fetched: mark it unread and store it
        	status.hasUnreadNews = true;
        	fallback.save(status);
        	return status;
        }
    }
    
    public synchronized boolean isReady() {
        return this.ready;
    }
    
    private void scheduleAll() {
        CacheFlag[] values = CacheFlag.values();
        int count = values.length;
        int index = 0;
        while (index < count) {
            CacheFlag key = values[index];
            // Every flag is cleared before scheduling, so isFlagSet reflects only this run.
            this.flags.put(key, false);
            index = index + 1;
        }
        this.sortFuture = this.sortTask.schedule(this.executor);
        this.countFuture = this.countTask.schedule(this.executor);
        this.flagFuture = this.flagTask.schedule(this.executor);
        this.fetchFuture = this.fetchTask.schedule(this.executor);
        this.infoFuture = this.infoTask.schedule(this.executor);
    }
    
    public boolean isFlagSet(CacheFlag cacheFlag) {
        Boolean value = (Boolean) this.flags.get(cacheFlag);
        // A missing key counts as false, which covers flags that were never written before the
        // first start.
        return value != null && value != false;
    }
    
    /**
     * Not synchronized; it relies on the volatile field.
     */
    public boolean isStopped() {
        return this.stopped;
    }
    
    public synchronized boolean isFlagged() {
        return this.flagged;
    }
}
