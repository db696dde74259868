/*
 * Contract for attaching an optional mob type and reporting readiness and activity.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface Activatable {
    public void attach(@Nullable MobType mobType);

    public boolean isReady();

    public boolean isActive();
}
