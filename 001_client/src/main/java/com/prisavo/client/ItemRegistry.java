package com.prisavo.client;

/**
 * The item table under the name part of the code uses; every item is a field of Items.
 */
public class ItemRegistry extends Items {
}
