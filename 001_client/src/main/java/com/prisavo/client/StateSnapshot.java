package com.prisavo.client;

/**
 * The status data a TreeNode carries (setStatusData/getStatusData; copyFrom shares it and a reset
 * clears it). It is declared only: nothing reads a member of it, as with the node's NodeConfig.
 */
public final class StateSnapshot {
}
