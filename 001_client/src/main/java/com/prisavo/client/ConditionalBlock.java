/*
 * A random-stroll behaviour that keeps running only while the level reports an active site at the
 * entity's block position and the inherited check also passes.
 */
package com.prisavo.client;

public final class ConditionalBlock extends RandomStroll {

    public ConditionalBlock(float speed) {
        super(speed);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {

        FireworkSite site;

        // A null site or an inactive one returns false without running the inherited check.
        if ((site = level.getSiteAt(entity.getBlockPos())) != null) {

            if (site.isActive()) {

                if (super.canContinue(level, entity)) {

                    return true;
                }
            }
        }

        return false;
    }
}
