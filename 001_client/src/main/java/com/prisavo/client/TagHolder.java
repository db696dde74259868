package com.prisavo.client;

/**
 * A tag known by its id, which a tag builder can refer to.
 */
public interface TagHolder {
    ResourceLocation getName();
}
