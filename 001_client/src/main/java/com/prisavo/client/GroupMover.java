/*
 * Runs every entry of one named function group whenever the timer fires. The move method casts the
 * timer's target to ListenerHub and delegates to moveAll. It looks up the group by its owner id
 * and executes each entry in order, each with a command source created just before it runs.
 */
package com.prisavo.client;

import java.util.Iterator;

public final class GroupMover implements TimerCallback {
    public final ResourceLocation owner;

    public void moveAll(ListenerHub listenerHub, TimerQueue tickInfo, long timeout) {
        FunctionManager functionManager = listenerHub.getFunctionManager();

        Iterator iterator = functionManager.getFunctionById(owner).getEntries().iterator();
        while (iterator.hasNext()) {
            CommandFunction command = (CommandFunction) iterator.next();
            functionManager.execute(command, functionManager.createCommandSource());
        }
    }

    public GroupMover(ResourceLocation owner) {
        this.owner = owner;
    }

    @Override
    public void move(Object object, TimerQueue tickInfo, long timeout) {
        moveAll((ListenerHub) object, tickInfo, timeout);
    }
}
