package com.prisavo.client;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BeeLocateHiveGoal extends ConditionalTrigger {
    public final PollinatingBee bee;

    public BeeLocateHiveGoal(PollinatingBee bee) {
        super(bee);
        this.bee = bee;
    }

    @Override
    public boolean isActivationReady() {
        return false;
    }

    public boolean isReadyToFire() {
        return this.bee.pollinationCooldown == 0 && !this.bee.hasHive() && this.bee.shouldGoHome();
    }

    public void start() {
        this.bee.pollinationCooldown = 200;
        List<BlockPos> targets;
        if (!(targets = this.findTargets()).isEmpty()) {
            for (BlockPos pos : targets) {
                if (!this.bee.hiveGoal.hasRecentTarget(pos)) {
                    this.bee.hivePos = pos;
                    return;
                }
            }

            this.bee.hiveGoal.clearRecentTargets();
            this.bee.hivePos = targets.get(0);
        }

    }

    private List<BlockPos> findTargets() {
        BlockPos origin = this.bee.getBlockPos();
        Stream<BlockPos> candidates = ((ServerLevel) this.bee.level).getPoiManager().getPoisInRadius((type) -> {
            return type == PoiType.BEEHIVE || type == PoiType.BEE_NEST;
        }, origin, 20, SlotFilter.ANY).map(TicketHolder::getPos);
        return candidates.filter(this.bee::isHiveUsable).sorted(Comparator.comparingDouble((pos) -> {
            return pos.distSqr(origin);
        })).collect(Collectors.toList());
    }
}
