package com.prisavo.client;

import java.util.List;

/**
 * A widget whose current value brings its own tooltip lines.
 */
public interface ValueWidget {
    List getValues();
}
