package com.prisavo.client;

public final class ParsedArgument2 {

    public final boolean optional;

    public final LayoutProperty type;
    public final Object value;

    public ParsedArgument2(String typeName, String valueString, boolean optional) {
        this.type = LayoutProperty.fromName(typeName);
        // The value is converted here, after the type is resolved. A converter failure escapes
        // from the constructor.
        this.value = LayoutProperty.getConverter(type).apply(valueString);
        this.optional = optional;
    }

}
