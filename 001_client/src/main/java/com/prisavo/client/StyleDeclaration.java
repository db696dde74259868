package com.prisavo.client;

public final class StyleDeclaration {

    public final boolean optional;

    public final LayoutProperty type;
    public final Object value;

    public StyleDeclaration(String typeName, String valueString, boolean optional) {
        this.type = LayoutProperty.fromName(typeName);
        // The value is converted here, after the type is resolved. A converter failure escapes
        // from the constructor.
        this.value = LayoutProperty.getConverter(type).apply(valueString);
        this.optional = optional;
    }

}
