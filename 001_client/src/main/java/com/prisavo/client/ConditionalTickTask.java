package com.prisavo.client;

public final class ConditionalTickTask
extends MovementController {
    public final Mob4 condition;

    @Override
    public void tick() {
        if (this.condition.isReady()) {
            super.tick();
        }
    }

    public ConditionalTickTask(Mob4 condition) {
        super(condition);
        this.condition = condition;
    }
}
