package com.prisavo.client;

/**
 * The rule that applies nowhere (BlockRule.DEFAULT): it keeps both of BlockRule's checks as they
 * stand, false.
 */
public final class DefaultBlockRule implements BlockRule {
}
