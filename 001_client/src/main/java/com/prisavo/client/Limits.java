/*
 * Fixed integer limits kept as interface constants for shared use.
 */
package com.prisavo.client;

public interface Limits {
    int pathRetries = 3;
    int maxNodes = 50;
    int searchRadius = 20;
    int stepLimit = 10;
    int minDepth = 0;
    int batchSize = 5;
}
