package com.prisavo.client;

/**
 * What a BlockRule's checks are given beside the state, level and place. It is declared only: the
 * rules present (DefaultBlockRule) keep both checks false and read no member of it.
 */
public final class RuleContext {
}
