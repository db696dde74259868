package com.prisavo.client;

/**
 * A kind of work that a profiler marks for its charts.
 */
public enum ProfilerCategory {
    PATH_FINDING;
}
