/*
 * Supplies one shared MenuHandler that does nothing: open, tick and close are empty, isValid
 * always returns false, and getContents returns NoOpSink.INSTANCE.
 */
package com.prisavo.client;

public final class NoOpListener implements MenuHandler
{
    public static final MenuHandler INSTANCE;
    
    @Override
    public void open() {
    }
    
    @Override
    public ProfilerSection getContents() {
        return NoOpSink.INSTANCE;
    }
    
    @Override
    public boolean isValid() {
        return false;
    }
    
    @Override
    public void tick() {
    }
    
    @Override
    public void close() {
    }
    
    static {
        INSTANCE = new NoOpListener();
    }
}
