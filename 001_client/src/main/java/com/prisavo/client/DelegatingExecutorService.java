package com.prisavo.client;

import com.google.common.util.concurrent.ForwardingExecutorService;

import java.util.concurrent.ExecutorService;

/**
 * An executor service that hands every call to the service delegate() names; subclasses may wrap
 * single calls, as WrappingExecutor wraps each task before it runs.
 */
public abstract class DelegatingExecutorService extends ForwardingExecutorService {
    @Override
    protected abstract ExecutorService delegate();
}
