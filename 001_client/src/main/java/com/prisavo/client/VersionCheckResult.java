package com.prisavo.client;

/**
 * The service's answer to whether this client's version can use it, read by its name.
 */
public enum VersionCheckResult {
    // The code names only OUTDATED and OTHER; the answer for a usable version takes the plain name COMPATIBLE.
    COMPATIBLE,
    OUTDATED,
    OTHER
}
