package com.prisavo.client;

/**
 * Told how the advancement tree changes: roots (advancements without a parent) and tasks (the
 * others) coming and going, and the whole tree being emptied.
 */
public interface AdvancementTreeListener {
    void onRootAdded(Advancement root);

    void onRootRemoved(Advancement root);

    void onTaskAdded(Advancement task);

    void onTaskRemoved(Advancement task);

    void onAdvancementsCleared();
}
