package com.prisavo.client;

import java.util.TimerTask;

public final class HaltTask extends TimerTask {
    public final ServerHandle owner;

    public HaltTask(ServerHandle owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Runtime.getRuntime().halt(1);
    }
}
