/*
 * A ConfigOption that uses the translation key as both of its first two arguments and null for the
 * rest.
 */
package com.prisavo.client;

public final class PlaceholderItem extends ConfigOption {
    public PlaceholderItem(String translationKey) {
        super(translationKey, translationKey, (String) null, new String[]{(String) null}, (String) null, (String) null);
    }
}
