package com.prisavo.client;

import java.lang.annotation.Documented;

/**
 * Marks a member that is only read by debug views and tools.
 */
@Documented
public @interface VisibleForDebug {
}
