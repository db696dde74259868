/*
 * Tracks which named criteria of one advancement are done, grouped by a requirements array in
 * which each inner array is an either-or group: a group is met when any one of its criteria is
 * done, and the whole is done when every group is met. Percent and progress text count met groups,
 * not criteria. Ordering uses the earliest date a criterion was obtained. The network form carries
 * only the criteria map, so requirements stay empty until update supplies them.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class AdvancementProgress
implements Comparable {
    public final Map<String, CriterionProgress> criteria;
    /**
     * Starts empty, so isDone reports false and the progress text is null until update sets the
     * groups.
     */
    private String[][] requirements = new String[0][];

    /**
     * Ranks progress with no done criterion after any that has one, and two such instances as
     * equal. Otherwise the earlier first date comes first.
     */
    public int compareDates(AdvancementProgress otherProgress) {
        Date date = this.getFirstProgressDate();
        Date date2 = otherProgress.getFirstProgressDate();
        if (date == null && date2 != null) {
            return 1;
        }
        if (date != null && date2 == null) {
            return -1;
        }
        if (date == null && date2 == null) {
            return 0;
        }
        return date.compareTo(date2);
    }

    /**
     * The result is met groups over all groups, e.g. 2 of 4 groups met gives 0.5. An empty
     * criteria map returns 0 before any division.
     */
    public float getPercent() {
        if (this.criteria.isEmpty()) {
            return 0.0f;
        }
        float total = this.requirements.length;
        float completed = this.countCompletedRequirements();
        return completed / total;
    }

    /**
     * Returns text such as "1/3" only when there are at least two groups. With no criteria, or
     * zero or one group, it returns null.
     */
    @Nullable
    public String getProgressText() {
        if (this.criteria.isEmpty()) {
            return null;
        }
        int total = this.requirements.length;
        if (total <= 1) {
            return null;
        }
        int completed = this.countCompletedRequirements();
        return completed + "/" + total;
    }

    /**
     * Only the keys of the map are read. Criteria missing from it are dropped, and new names get a
     * fresh CriterionProgress. Names already present keep their existing state.
     */
    public void update(Map map, String[][] strings) {
        Set<String> set = map.keySet();
        this.criteria.entrySet().removeIf(entry -> !set.contains(entry.getKey()));
        for (String string : set) {
            if (this.criteria.containsKey(string)) continue;
            this.criteria.put(string, new CriterionProgress());
        }
        this.requirements = strings;
    }

    /**
     * Counts groups that hold at least one done criterion. A name with no entry in criteria counts
     * as not done.
     */
    private int countCompletedRequirements() {
        int count = 0;
        for (String[] strings : this.requirements) {
            boolean anyDone = false;
            for (String string : strings) {
                CriterionProgress criterion = this.getCriterion(string);
                if (criterion == null || !criterion.isDone()) continue;
                anyDone = true;
                break;
            }
            if (!anyDone) continue;
            ++count;
        }
        return count;
    }

    @Nullable
    public CriterionProgress getCriterion(String criterionName) {
        return this.criteria.get(criterionName);
    }

    /**
     * The order follows the criteria map's iteration.
     */
    public Iterable<String> getRemainingCriteria() {
        List<String> list = Lists.newArrayList();
        for (Map.Entry<String, CriterionProgress> entry : this.criteria.entrySet()) {
            if (entry.getValue().isDone()) continue;
            list.add(entry.getKey());
        }
        return list;
    }

    @Override
    public int compareTo(Object object) {
        return this.compareDates((AdvancementProgress)object);
    }

    /**
     * Builds the object from the criteria map alone. Requirements stay empty, so update must run
     * before isDone or the progress text mean anything.
     */
    public static AdvancementProgress fromNetwork(ExtendedByteBuf packetBuffer) {
        Map map = packetBuffer.readMap(ExtendedByteBuf::readString, CriterionProgress::fromNetwork);
        return new AdvancementProgress(map);
    }

    public String toString() {
        return "AdvancementProgress{criteria=" + this.criteria + ", requirements=" + Arrays.deepToString(this.requirements) + "}";
    }

    public Iterable<String> getCompletedCriteria() {
        List<String> list = Lists.newArrayList();
        for (Map.Entry<String, CriterionProgress> entry : this.criteria.entrySet()) {
            if (!entry.getValue().isDone()) continue;
            list.add(entry.getKey());
        }
        return list;
    }

    /**
     * Writes only the criteria, matching what fromNetwork reads back.
     */
    public void serializeTo(ExtendedByteBuf buf) {
        buf.writeMap(this.criteria, ExtendedByteBuf::writeString, (packetBuffer, criterion) -> criterion.serializeTo(packetBuffer));
    }

    /**
     * Stops at the first group with no done criterion. An empty requirements array returns false
     * rather than true.
     */
    public boolean isDone() {
        if (this.requirements.length == 0) {
            return false;
        }
        for (String[] strings : this.requirements) {
            boolean anyDone = false;
            for (String string : strings) {
                CriterionProgress criterion = this.getCriterion(string);
                if (criterion == null || !criterion.isDone()) continue;
                anyDone = true;
                break;
            }
            if (anyDone) continue;
            return false;
        }
        return true;
    }

    public AdvancementProgress() {
        this.criteria = Maps.newHashMap();
    }

    /**
     * Looks at single criteria and ignores groups, so one done criterion gives true even when no
     * group is fully met.
     */
    public boolean hasProgress() {
        for (CriterionProgress criterion : this.criteria.values()) {
            if (!criterion.isDone()) continue;
            return true;
        }
        return false;
    }

    /**
     * Keeps the earliest obtained date among done criteria. A later or equal date never replaces
     * it, so on a tie the first one found is kept.
     */
    @Nullable
    public Date getFirstProgressDate() {
        Date date = null;
        for (CriterionProgress criterion : this.criteria.values()) {
            if (!criterion.isDone() || date != null && !criterion.getObtainedDate().before(date)) continue;
            date = criterion.getObtainedDate();
        }
        return date;
    }

    /**
     * Returns true only when it changed a state. Unknown names and criteria that are already done
     * return false.
     */
    public boolean grantCriterion(String criterionName) {
        CriterionProgress criterion = this.criteria.get(criterionName);
        if (criterion != null && !criterion.isDone()) {
            criterion.grant();
            return true;
        }
        return false;
    }

    private AdvancementProgress(Map<String, CriterionProgress> criteria) {
        this.criteria = criteria;
    }

    /**
     * Mirrors grantCriterion: it returns true only when a done criterion was actually revoked.
     */
    public boolean revokeCriterion(String criterionName) {
        CriterionProgress criterion = this.criteria.get(criterionName);
        if (criterion != null && criterion.isDone()) {
            criterion.revoke();
            return true;
        }
        return false;
    }
}
