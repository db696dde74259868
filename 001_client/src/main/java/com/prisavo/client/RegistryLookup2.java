/*
 * Resolves a name to a renderable, trying a single font before a font set; a name that matches
 * neither with a valid entry yields null.
 */
package com.prisavo.client;

public final class RegistryLookup2 implements ResourceLookup2 {
    @Override
    public Renderable2 findByName(String name) {
        ResourceFont font;
        if ((font = ResourceFont.forName(name)) != null && font.isValid()) return font;

        ResourceFontSet fontSet;
        if ((fontSet = ResourceFontSet.forName(name)) != null && fontSet.isValid()) return fontSet;

        return null;
    }
}
