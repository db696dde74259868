/*
 * Toggle button that holds a URI, drawn in blue and marked enabled. Its click handler accepts
 * every click. The String constructor parses the text and disables the button when the text is not
 * a valid URI.
 */
package com.prisavo.client;

import java.awt.Color;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.function.BiFunction;

public final class LinkOption2 extends ToggleButton
{
    public URI uri;

    public LinkOption2(final String name, final String s, final String tooltip, final String... keys) {
        // Starts with a null URI and then parses s. If parsing fails, uri stays null and the button
        // is disabled.
        this(name, (URI)null, tooltip, keys);
        try {
            this.uri = new URI(s);
        }
        catch (URISyntaxException e) {
            // This comes after the delegated constructor has set the ENABLED property to true, so
            // a failed parse switches the button off again.
            this.setEnabled(false);
        }
    }
    
    /**
     * Ignores both arguments. As the click handler, it accepts every click.
     */
    private boolean isAllowed(final ToggleButton widget, final MouseButton mouseButton) {
        return true;
    }
    
    public LinkOption2(final String name, final URI uri, final String tooltip, final String... keys) {
        // Passes null as the second argument to the parent. The handler is set on the next lines.
        super(name, null, tooltip, keys);
        this.uri = uri;
        this.clickHandler = (BiFunction<ToggleButton, MouseButton, Boolean>)this::isAllowed;
        this.putProperty(LayoutProperty.COLOR, Color.BLUE);
        this.putProperty(LayoutProperty.ENABLED, true);
    }
}
