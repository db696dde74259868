package com.prisavo.client;

import java.util.List;

/**
 * The steps of the dragon respawn that EndDragonFight runs once the crystals stand around the exit
 * portal. The fight ticks the current stage with the ticks spent in it; a stage moves on through
 * EndDragonFight.setRespawnStage, and END (set, never ticked) spawns the dragon there.
 */
public enum RespawnStage {
    /** The respawn crystals turn their beams on a point above the exit portal. */
    START {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List crystals, int ticks, BlockPos exitPortalPos) {
            // A respawn loaded from a save has no crystals until the fight finds them again.
            if (ticks == 0 && crystals != null) {
                aimCrystals(crystals, exitPortalPos.above(BEAM_HEIGHT));
            }
            if (ticks >= STAGE_TICKS) {
                fight.setRespawnStage(SUMMONING);
            }
        }
    },
    /** The beams hold until the dragon is summoned; then they go out. */
    SUMMONING {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List crystals, int ticks, BlockPos exitPortalPos) {
            if (ticks >= STAGE_TICKS) {
                if (crystals != null) {
                    aimCrystals(crystals, null);
                }
                fight.setRespawnStage(END);
            }
        }
    },
    /** EndDragonFight spawns the dragon and clears the stage when this is set. */
    END {
        @Override
        public void tick(ServerLevel level, EndDragonFight fight, List crystals, int ticks, BlockPos exitPortalPos) {
            // Never ticked: setRespawnStage(END) ends the sequence at once.
            fight.setRespawnStage(END);
        }
    };

    /** Plain values (the code gives none): ticks per stage and the beam point's height over the portal. */
    private static final int STAGE_TICKS = 100;
    private static final int BEAM_HEIGHT = 4;

    public abstract void tick(ServerLevel level, EndDragonFight fight, List crystals, int ticks, BlockPos exitPortalPos);

    private static void aimCrystals(List crystals, BlockPos target) {
        for (Object crystal : crystals) {
            ((BeamTowerEntity) crystal).setBeamTarget(target);
        }
    }
}
