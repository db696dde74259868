package com.prisavo.client;

import java.util.Map;
import java.util.TreeMap;

/**
 * Which activity a brain follows at each time of day. A schedule is a list of changes, each the
 * day time (0 to 23999) from which an activity holds; before the first change of a day the last
 * activity of the previous day still holds.
 */
public final class Schedule {
    public static final Schedule DEFAULT = new Schedule().changeAt(0, Activity.IDLE);
    public static final Schedule VILLAGER_BABY = new Schedule().changeAt(0, Activity.IDLE).changeAt(1000, Activity.PLAY).changeAt(10000, Activity.IDLE).changeAt(12500, Activity.REST);
    public static final Schedule VILLAGER_DEFAULT = new Schedule().changeAt(0, Activity.IDLE).changeAt(1000, Activity.WORK).changeAt(8000, Activity.MEET).changeAt(10000, Activity.IDLE).changeAt(12500, Activity.REST);

    private final TreeMap<Integer, Activity> changes = new TreeMap<>();

    private Schedule changeAt(int dayTime, Activity activity) {
        this.changes.put(dayTime, activity);
        return this;
    }

    public Activity getActivityAt(int dayTime) {
        Map.Entry<Integer, Activity> change = this.changes.floorEntry(dayTime);
        return change != null ? change.getValue() : this.changes.lastEntry().getValue();
    }
}
