package com.prisavo.client;

import java.util.stream.Stream;

/**
 * How a composite behavior starts its parts: only the first one that can start, or every one that
 * can.
 */
public enum RunMode {
    RUN_ONE {
        @Override
        public void apply(Stream behaviors, ServerLevel level, LivingEntity entity, long gameTime) {
            ((Stream<CooldownGoal>) behaviors).filter(behavior -> behavior.getStatus() == RunState.STOPPED)
                    .filter(behavior -> behavior.tryStart(level, entity, gameTime))
                    .findFirst();
        }
    },
    TRY_ALL {
        @Override
        public void apply(Stream behaviors, ServerLevel level, LivingEntity entity, long gameTime) {
            ((Stream<CooldownGoal>) behaviors).filter(behavior -> behavior.getStatus() == RunState.STOPPED)
                    .forEach(behavior -> behavior.tryStart(level, entity, gameTime));
        }
    };

    public abstract void apply(Stream behaviors, ServerLevel level, LivingEntity entity, long gameTime);
}
