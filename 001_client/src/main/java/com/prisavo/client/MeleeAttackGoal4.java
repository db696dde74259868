/*
 * Fox goal that walks toward a dropped item within 8 blocks that passes the fox's item filter. It
 * can start only while the main hand is empty, the fox has no target or attacker, and it can
 * attack now, and then on about one check in ten. start and tick repeat the search and head for
 * the first item listed. The MOVE flag keeps it from running alongside other movement goals.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.List;

public final class MeleeAttackGoal4 extends Goal {
    public final Fox mob;

    @Override
    public void tick() {
        // The search runs again every tick, so the path follows whichever matching item is listed
        // first now. Pathing is no longer renewed once the main hand holds something.
        List items = this.mob.level.getEntitiesOfClass(ItemEntity.class, this.mob.getBoundingBox().inflate(8.0D, 8.0D, 8.0D), Fox.ITEM_FILTER);
        if (this.mob.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty6() && !items.isEmpty()) {
            this.mob.getRootNavigation().moveTo((Entity)items.get(0), 1.2000000476837158D);
        }

    }

    @Override
    public void start() {
        List items;
        if (!(items = this.mob.level.getEntitiesOfClass(ItemEntity.class, this.mob.getBoundingBox().inflate(8.0D, 8.0D, 8.0D), Fox.ITEM_FILTER)).isEmpty()) {
            this.mob.getRootNavigation().moveTo((Entity)items.get(0), 1.2000000476837158D);
        }

    }

    @Override
    public boolean canUse() {
        if (!this.mob.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty6()) {
            return false;
        } else if (this.mob.getTarget() == null && this.mob.getAttackingTarget() == null) {
            if (!this.mob.canAttackNow()) {
                return false;
            } else if (this.mob.getRandom().nextInt(10) != 0) {
                return false;
            } else {
                return !this.mob.level.getEntitiesOfClass(ItemEntity.class, this.mob.getBoundingBox().inflate(8.0D, 8.0D, 8.0D), Fox.ITEM_FILTER).isEmpty() && this.mob.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty6();
            }
        } else {
            return false;
        }
    }

    public MeleeAttackGoal4(Fox mob) {
        super();
        this.mob = mob;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }
}
