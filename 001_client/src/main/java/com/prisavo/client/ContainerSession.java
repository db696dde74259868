package com.prisavo.client;

/**
 * An entry that a Registry2 keeps under a key, one per registered listener of a component's
 * state. No caller reaches a member of it yet, so it declares none.
 */
public interface ContainerSession {
}
