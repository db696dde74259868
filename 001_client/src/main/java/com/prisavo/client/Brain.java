/*
 * Holds an entity's memories, sensors and prioritised tasks grouped by activity, and drives them
 * from one call per tick. Memories live in a map from each registered key to an optional timed
 * value; the keys are fixed when the object is built, from the given types plus those each
 * sensor's timer targets. Tasks are registered through addActivity under a priority and an
 * activity, and tick moves them along after expiring memories and ticking sensor timers.
 * Activities switch through tickActivities, tryActivate or setFirstActivityFrom, which check
 * memory requirements and erase the outgoing activities' forget-lists before replacing the active
 * set.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.lang3.mutable.MutableObject;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class Brain {
	@Deprecated
	@ItemAccessor
	public Map getMemories() {
		return memories;
	}

	/**
	 * Sensor type to its timer, kept in the order the types reached the constructor because the
	 * map is linked; tickSensorsAll ticks timers in that order and copy reuses the keys.
	 */
	private final Map sensorTimers = Maps.newLinkedHashMap();

	// starts every stopped task that belongs to an active activity
	private void tickSensors(ServerLevel level, LivingEntity entity) {
		long gameTime = level.getStoredDayTime();
		// tasksByPriority is a TreeMap, so lower priority numbers are visited and offered a start
		// first, all with the same game time; running tasks are left alone here.
		Iterator iterator = tasksByPriority.values().iterator();

		while(iterator.hasNext()) {
			for(Map.Entry entry : (Set<Map.Entry>)((Map)iterator.next()).entrySet()) {
				Activity activity = (Activity)entry.getKey();
				if(!activities.contains(activity))
					continue;

				for(CooldownGoal task : (Set<CooldownGoal>)entry.getValue()) {
					if(task.getStatus() == RunState.STOPPED) {
						task.tryStart(level, entity, gameTime);
					}
				}
			}
		}
	}

	/**
	 * Erases the forget-lists of every currently active activity except the one given, so it has
	 * to run while activities still holds the outgoing set. Activities without a forget-list,
	 * which addActivity leaves when its output set is empty, are skipped.
	 */
	private void forgetAll(Activity except) {
		Iterator iterator;
		Iterator iterator1 = iterator = activities.iterator();

		while(iterator1.hasNext()) {
			Activity activity;
			if((activity = (Activity)iterator.next()) == except) continue;
			Set set;
			if((set = (Set)memoriesToForget.get(activity)) == null) continue;
			Iterator iterator2;
			Iterator iterator3 = iterator2 = set.iterator();

			while(iterator3.hasNext()) {
				iterator3 = iterator2;
				eraseMemory((MemoryKey)iterator2.next());
			}
		}
	}

	public void setActivity(Activity newDefaultActivity, ImmutableList list) {
		addActivity(newDefaultActivity, list, ImmutableSet.of(), Sets.newHashSet());
	}

	/**
	 * Gives tasks consecutive priorities from base in list order: base 5 with tasks a, b, c yields
	 * (5,a), (6,b), (7,c), so later tasks sort after earlier ones in tasksByPriority.
	 */
	public ImmutableList pairWithPriority(int base, ImmutableList list) {
		ImmutableList.Builder builder = ImmutableList.builder();
		Iterator iterator;
		Iterator iterator1 = iterator = list.iterator();

		while(iterator1.hasNext()) {
			CooldownGoal task = (CooldownGoal)iterator.next();
			iterator1 = iterator;
			Pair item = Pair.of(base, task);
			base++;
			builder.add(item);
		}

		return builder.build();
	}

	@Deprecated
	@ItemAccessor
	public List getRunningTasks() {
		// Built fresh on each call; tickTasks and tickTasksRunning walk this snapshot rather than
		// the task maps themselves.
		List list = new ObjectArrayList();

		for(Map map : (Collection<Map>)tasksByPriority.values()) {
			Iterator iterator = map.values().iterator();

			while(iterator.hasNext()) {
				for(CooldownGoal task : (Set<CooldownGoal>)iterator.next()) {
					if(task.getStatus() == RunState.RUNNING) {
						list.add(task);
					}
				}
			}
		}

		return list;
	}

	/**
	 * Each registered key maps to an Optional of TimedValue that is empty when nothing is
	 * remembered; setMemory ignores unknown keys, so the key set is fixed by the constructor.
	 */
	private final Map memories = Maps.newHashMap();

	/**
	 * Value of total at the last schedule check in tickActivities.
	 */
	private long lastUpdateTime;

	/**
	 * total must exceed lastUpdateTime by more than this: after a check at total 100, the next one
	 * happens at 121 or later.
	 */
	private static final int ACTIVITY_UPDATE_INTERVAL = 20;
	/**
	 * After activateActivity this holds the not-required activities plus the one just activated.
	 */
	private final Set activities;
	private Set notRequiredActivities;
	public static final Logger LOGGER = LogManager.getLogger();
	private final Supplier codecSupplier;
	/**
	 * Activity to the memory keys erased when that activity is left; only non-empty sets are
	 * stored.
	 */
	private final Map memoriesToForget;
	@Deprecated
	@ItemAccessor
	public Set getActiveActivities() {
		return this.activities;
	}

	/**
	 * A later call for the same activity replaces its requirement pairs (key and presence state),
	 * but an empty output set leaves an earlier forget-list in place. Tasks accumulate across
	 * calls, and a repeat of the same task at the same priority and activity is dropped by the
	 * set.
	 */
	public void addActivity(Activity step, ImmutableList task, Set input, Set output) {
		this.activityRequirements.put(step, input);
		if(!output.isEmpty()) {
			this.memoriesToForget.put(step, output);
		}

		Iterator iterator;

		for(Iterator iterator1 = iterator = task.iterator(); iterator1.hasNext(); iterator1 = iterator) {
			Pair pair = (Pair)iterator.next();
			((Set)((Map)this.tasksByPriority.computeIfAbsent((Integer)pair.getFirst(), (Function<Integer, Map>)k -> Maps.newHashMap())).computeIfAbsent(step, (Function<Activity, Set>)k -> Sets.newLinkedHashSet())).add((CooldownGoal)pair.getSecond());
		}
	}

	public void addActivityWithRequirements(Activity step, ImmutableList task, Set input) {
		this.addActivity(step, task, input, Sets.newHashSet());
	}

	/**
	 * An activity never passed to addActivity is rejected; one registered with an empty
	 * requirement set always passes. Otherwise every pair must hold under checkMemory.
	 */
	private boolean areRequirementsMet(Activity step) {
		if(!this.activityRequirements.containsKey(step)) {
			return false;
		} else {
			for(Pair item : (Set<Pair>)this.activityRequirements.get(step)) {
				if(!this.checkMemory((MemoryKey)item.getFirst(), (PresenceState)item.getSecond())) {
					return false;
				}
			}

			return true;
		}
	}

	/**
	 * An already active activity is left as is, so its forget-lists are not erased again.
	 * Otherwise forgetAll runs first, while the old set is still present, and the set is then
	 * rebuilt from the not-required activities plus this one.
	 */
	private void activateActivity(Activity step) {
		if(!this.isActive(step)) {
			this.forgetAll(step);
			this.activities.clear();
			this.activities.addAll(this.notRequiredActivities);
			this.activities.add(step);
		}
	}

	private void tickSensorsAll(ServerLevel server, LivingEntity entity) {
		Iterator iterator;

		for(Iterator iterator1 = iterator = this.sensorTimers.values().iterator(); iterator1.hasNext(); iterator1 = iterator) {
			((TimedSearcher)iterator.next()).tickTimer(server, entity);
		}
	}

	/**
	 * Priority to a map of activity to tasks; the TreeMap gives every walk over tasks ascending
	 * priority order.
	 */
	private final Map tasksByPriority = Maps.newTreeMap();
	private Schedule schedule = Schedule.DEFAULT;
	public void setMemoryWithExpiry(MemoryKey types, Object value, long expiry) {
		this.setMemory(types, Optional.of(TimedValue.timed(value, expiry)));
	}

	/**
	 * Present values are wrapped by TimedValue.permanent and so get no expiry; an empty Optional
	 * erases the key.
	 */
	public void setMemoryInternal(MemoryKey field, Optional value) {
		this.setMemory(field, value.map(TimedValue::permanent));
	}

	/**
	 * Only an empty Collection counts; any other object, a Map included, is stored as given.
	 */
	private boolean isEmptyValue(Object value) {
		if(value instanceof Collection && ((Collection)value).isEmpty()) {
			return true;
		}
		return false;
	}

	public static ResultParser createCodecProvider(Collection memoryTypes, Collection sensorTypes) {
		return new ResultParser(memoryTypes, sensorTypes);
	}

	public void updateActivity() {
		this.activateActivity(this.defaultActivity);
	}

	private Activity defaultActivity;

	public void setDefaultActivity(Activity activity) {
		this.defaultActivity = activity;
	}

	/**
	 * Every key in memoryTypes, and every key a sensor's timer lists in getTargetClasses, starts
	 * out registered and empty. memoryValues are applied last through addTo, so they can fill keys
	 * registered by either source.
	 */
	public Brain(Collection memoryTypes, Collection sensors, ImmutableList memoryValues, Supplier codec) {
		this.defaultActivity = Activity.IDLE;
		this.lastUpdateTime = -9999L;
		this.activities =  Sets.newHashSet();
		this.notRequiredActivities =  Sets.newHashSet();
		this.memoriesToForget =  Maps.newHashMap();
		this.activityRequirements = Maps.newHashMap();
		this.codecSupplier = codec;

		Iterator iterator;
		Iterator iterator1;
		for(iterator1 = iterator = memoryTypes.iterator(); iterator1.hasNext(); iterator1 = iterator) {
			MemoryKey memoryKey = (MemoryKey)iterator.next();
			this.memories.put(memoryKey, Optional.empty());
		}

		for(iterator1 = iterator = sensors.iterator(); iterator1.hasNext(); iterator1 = iterator) {
			SensorType sensor = (SensorType)iterator.next();
			this.sensorTimers.put(sensor, sensor.createTimer());
		}

		iterator1 = iterator = this.sensorTimers.values().iterator();
		while(iterator1.hasNext()) {
			Iterator iterator2;
			Iterator iterator3 = iterator2 = ((TimedSearcher)iterator.next()).getTargetClasses().iterator();
			while(iterator3.hasNext()) {
				iterator3 = iterator2;
				MemoryKey memoryKey = (MemoryKey)iterator2.next();
				this.memories.put(memoryKey, Optional.empty());
			}

			iterator1 = iterator;
		}

		iterator1 = iterator = memoryValues.iterator();
		while(iterator1.hasNext()) {
			OptionalEntry entry = (OptionalEntry)iterator.next();
			iterator1 = iterator;
			entry.addTo(this);
		}
	}

	private final Map activityRequirements;

	public void tickActivities(long time, long total) {
		// The comparison is strict; with lastUpdateTime starting at -9999, a first call at total 0
		// passes because 9999 is greater than 20.
		if(total - this.lastUpdateTime > ACTIVITY_UPDATE_INTERVAL) {
			this.lastUpdateTime = total;
			Activity activity;
			// time modulo 24000 picks the point in the day, so time 30000 gives 6000; the
			// schedule's activity there is tried only if it is not already active.
			if(!this.activities.contains(activity = this.getSchedule().getActivityAt((int)(time % 24000L)))) {
				this.tryActivate(activity);
			}
		}
	}

	/**
	 * The goals' name for tickActivities.
	 */
	public void setTimes(long time, long total) {
		this.tickActivities(time, total);
	}

	/**
	 * When requirements fail, the default activity is activated instead, without checking its own
	 * requirements.
	 */
	public void tryActivate(Activity activity) {
		if(this.areRequirementsMet(activity)) {
			this.activateActivity(activity);
		} else {
			this.updateActivity();
		}
	}

	/**
	 * Stops every task running at the moment of the call, each with the time read from the
	 * entity's level rather than from the server argument.
	 */
	public void tickTasks(ServerLevel server, LivingEntity entity) {
		long worldTime = entity.level.getStoredDayTime();
		Iterator iterator;
		Iterator iterator1 = iterator = this.getRunningTasks().iterator();

		while(iterator1.hasNext()) {
			((CooldownGoal)iterator.next()).stop(server, entity, worldTime);
			iterator1 = iterator;
		}
	}

	/**
	 * One OptionalEntry per registered key, including keys that hold no value.
	 */
	public Stream getMemoryStream() {
		return this.memories.entrySet().stream().map(entry -> OptionalEntry.of((MemoryKey)((Map.Entry)entry).getKey(), (Optional)((Map.Entry)entry).getValue()));
	}

	public void setSchedule(Schedule schedule) {
		this.schedule = schedule;
	}

	/**
	 * Per tick, memories expire first, then sensor timers tick, then stopped tasks of active
	 * activities are offered a start, and last the running tasks tick.
	 */
	public void tick(ServerLevel server, LivingEntity entity) {
		this.expireMemories();
		this.tickSensorsAll(server, entity);
		this.tickSensors(server, entity);
		this.tickTasksRunning(server, entity);
	}

	/**
	 * Uses whatever codec the supplier returns at the time of the call.
	 */
	public DataResult serialize(DynamicOps ops) {
		return ((Codec<Brain>)this.codecSupplier.get()).encodeStart(ops, this);
	}

	public void eraseMemory(MemoryKey field) {
		this.setMemoryInternal(field, Optional.empty());
	}

	public Schedule getSchedule() {
		return this.schedule;
	}

	/**
	 * Stops at the first activity whose requirements hold; if none hold nothing changes, unlike
	 * tryActivate, which falls back to the default activity.
	 */
	public void setFirstActivityFrom(List potentialActivities) {
		Iterator iterator;

		for(Iterator iterator1 = iterator = potentialActivities.iterator(); iterator1.hasNext(); iterator1 = iterator) {
			Activity potentialActivity = (Activity)iterator.next();
			if(this.areRequirementsMet(potentialActivity)) {
				this.activateActivity(potentialActivity);
				break;
			}
		}
	}

	/**
	 * The MutableObject reaches MemoryCodec while still empty and is filled right after with the
	 * finished codec, which wraps MemoryCodec as a field named memories.
	 */
	public static Codec codec(Collection memoryTypes, Collection sensorTypes) {
		MutableObject object = new MutableObject();
		object.setValue(new MemoryCodec(memoryTypes, sensorTypes, object).fieldOf("memories").codec());

		return (Codec)object.getValue();
	}

	/**
	 * A present value whose content is an empty collection becomes an erase, so the key ends up
	 * empty rather than holding an empty list; eraseMemory comes back here with an empty Optional,
	 * which takes the put branch.
	 */
	public void setMemory(MemoryKey field, Optional opt) {
		if(this.memories.containsKey(field)) {
			if(opt.isPresent() && this.isEmptyValue(((TimedValue)opt.get()).getValue())) {
				this.eraseMemory(field);
			} else {
				this.memories.put(field, opt);
			}
		}

	}

	/** Remembers a plain value with no expiry; an Optional goes to the other form. */
	public void setMemory(MemoryKey field, Object value) {
		this.setMemoryInternal(field, Optional.of(value));
	}

	/**
	 * A null value erases the key; any other value is stored without expiry.
	 */
	public void setMemoryNullable(MemoryKey pMemoryType, @Nullable Object value) {
		this.setMemoryInternal(pMemoryType, Optional.ofNullable(value));
	}

	public boolean hasMemoryValue(MemoryKey field) {
		return this.checkMemory(field, PresenceState.VALUE_PRESENT);
	}

	/**
	 * The copy gets the same memory keys and sensor types, with new timers from createTimer, and
	 * only present memories are carried over. The Optionals are put as they are, so both brains
	 * share the same TimedValue objects; tasks, activities, requirements and schedule are not
	 * carried over.
	 */
	public Brain copy() {
		Brain barrain = new Brain(this.memories.keySet(), this.sensorTimers.keySet(), ImmutableList.of(), this.codecSupplier);
		Iterator iterator;
		Iterator iterator1 = iterator = this.memories.entrySet().iterator();

		while(iterator1.hasNext()) {
			Map.Entry entry;
			MemoryKey memoryKey = (MemoryKey)(entry = (Map.Entry)iterator.next()).getKey();
			if(((Optional)entry.getValue()).isPresent()) {
				barrain.memories.put(memoryKey, (Optional)entry.getValue());
			}

			iterator1 = iterator;
		}

		return barrain;
	}

	/**
	 * The activity can only start while field holds a value, and field is erased when another
	 * activity replaces it.
	 */
	public void addActivityWithMemory(Activity step, int base, ImmutableList task, MemoryKey field) {
		ImmutableSet set = ImmutableSet.of(Pair.of(field, PresenceState.VALUE_PRESENT));
		ImmutableSet set1 = ImmutableSet.of(field);
		this.addActivity(step, pairWithPriority(base, task), set, set1);
	}

	// removes every registered task
	@VisibleForTesting
	public void removeAllBehaviors() {
		this.tasksByPriority.clear();
	}

	/**
	 * field must be registered: for an unknown key memories.get returns null and the map call
	 * throws a NullPointerException.
	 */
	public <U> Optional<U> getMemoryInternal(MemoryKey<U> field) {
		return ((Optional)this.memories.get(field)).map((Function<TimedValue, Object>)TimedValue::getValue);
	}

	/**
	 * Gives 0 when the key holds no value; the key must be registered, as in getMemoryInternal.
	 */
	public long getTimeUntilExpiry(MemoryKey field) {
		return (Long)((Optional)this.memories.get(field)).map((Function<TimedValue, Long>)TimedValue::getTtl).orElse(0L);
	}

	public boolean isActive(Activity step) {
		return this.activities.contains(step);
	}

	public boolean matchesMemory(MemoryKey types, Object value) {
		if(!this.hasMemoryValue(types)) {
			return false;
		} else {
			return this.getMemoryInternal(types).filter(v -> v.equals(value)).isPresent();
		}
	}

	public void setActivityWithPriority(Activity step, int base, ImmutableList task) {
		this.setActivity(step, pairWithPriority(base, task));
	}

	/**
	 * activities is a HashSet, so when several qualify the pick follows hash order. Right after
	 * activateActivity only the activated one can qualify, and none does if it is itself in the
	 * not-required set.
	 */
	public Optional<Activity> getCurrentActivity() {
		Iterator iterator;

		for(Iterator iterator1 = iterator = this.activities.iterator(); iterator1.hasNext(); iterator1 = iterator) {
			Activity activity = (Activity)iterator.next();
			if(!this.notRequiredActivities.contains(activity)) {
				return Optional.of(activity);
			}
		}

		return Optional.empty();
	}

	/**
	 * Kept by reference, and added to activities on each later activation.
	 */
	public void setActiveActivitiesNotRequired(Set step) {
		this.notRequiredActivities = step;
	}

	/**
	 * An unregistered key fails every state, while REGISTERED holds for any registered key whether
	 * or not it has a value.
	 */
	public boolean checkMemory(MemoryKey field, PresenceState memType) {
		Optional optional;
		return (optional = (Optional)this.memories.get(field)) == null ?
				false :
				(memType == PresenceState.REGISTERED ||
						memType == PresenceState.VALUE_PRESENT && optional.isPresent() ||
						memType == PresenceState.VALUE_ABSENT && !optional.isPresent());
	}

	/**
	 * Ticks the tasks running when the snapshot is taken, in ascending priority, all with the same
	 * server time.
	 */
	private void tickTasksRunning(ServerLevel server, LivingEntity entity) {
		long l = server.getStoredDayTime();
		Iterator iterator;

		for(Iterator iterator1 = iterator = this.getRunningTasks().iterator(); iterator1.hasNext(); iterator1 = iterator) {
			((CooldownGoal)iterator.next()).tick(server, entity, l);
		}
	}

	/**
	 * Each present value is ticked and erased once isExpired reports true; erasing only replaces
	 * the value of an existing key, so the key set being walked does not change.
	 */
	private void expireMemories() {
		Iterator iterator;

		for(Iterator iterator1 = iterator = this.memories.entrySet().iterator(); iterator1.hasNext(); iterator1 = iterator) {
			Map.Entry entry = (Map.Entry)iterator.next();
			if(((Optional)entry.getValue()).isPresent()) {
				TimedValue memory = (TimedValue)((Optional)entry.getValue()).get();
				memory.tick();
				if(memory.isExpired()) {
					this.eraseMemory((MemoryKey)entry.getKey());
				}
			}
		}
	}



}
