/*
 * Item rename fix whose new id for each old id comes from the supplied function; renameId casts
 * the result to String, so the function must return strings or null.
 */
package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.function.Function;

public final class FunctionNameType extends ItemRenameFix {
    public final Function nameMapper;

    @Override
    public String renameId(String name) {
        return (String)this.nameMapper.apply(name);
    }

    public FunctionNameType(Schema rawType, String name, Function nameMapper) {
        super(rawType, name);
        this.nameMapper = nameMapper;
    }
}
