/*
 * Keeps the owning search screen's query in step with name events, and ignores them while the
 * screen is not searchable.
 */
package com.prisavo.client;

public final class NameSyncHandler implements MarkerInterface2 {

    public final SearchScreen owner;

    @MarkerAnnotation
    public void onNameCleared(TypeSupplier typeSupplier) {
        // The guard makes both handlers do nothing on a non-searchable screen, so searchText keeps
        // its old value.
        if (!owner.isSearchable()) {
            return;
        }
        // A cleared name resets the query to empty and reruns the search with it.
        owner.searchText = "";
        owner.updateSearch(owner.searchText);
    }

    @MarkerAnnotation
    public void onNameChanged(StringTagValue tagVal) {
        if (!owner.isSearchable()) {
            return;
        }
        owner.searchText = tagVal.getValue();
        owner.updateSearch(owner.searchText);
    }

    public NameSyncHandler(SearchScreen parent) {
        owner = parent;
    }
}
