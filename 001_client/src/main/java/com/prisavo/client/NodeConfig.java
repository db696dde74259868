package com.prisavo.client;

/**
 * The configuration a TreeNode carries (setConfig/getConfig; a reset clears it). It is declared
 * only: nothing reads a member of it.
 */
public final class NodeConfig {
}
