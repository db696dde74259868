/*
 * Lookup returning the list of strings stored for a key.
 */
package com.prisavo.client;

import java.util.List;

public interface ListLookup {

   List lookupStrings(String key);
}
