/*
 * Wraps MovementController so that its tick runs only while the Fox given at construction reports
 * ready. On any other tick it does nothing.
 */
package com.prisavo.client;

public final class ConditionalTickTask
extends MovementController {
    public final Fox condition;

    @Override
    public void tick() {
        if (this.condition.isReady()) {
            super.tick();
        }
    }

    public ConditionalTickTask(Fox condition) {
        super(condition);
        this.condition = condition;
    }
}
