/*
 * Enumerates three backup modes, NONE, CREATE and BACKUP, which carry no data or behavior.
 */
package com.prisavo.client;

public enum BackupMode {
    NONE,
    CREATE,
    BACKUP
}
