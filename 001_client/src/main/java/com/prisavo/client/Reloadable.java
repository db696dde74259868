/*
 * Single action whose run may throw IOException.
 */
package com.prisavo.client;

import java.io.IOException;

public interface Reloadable
{
    void run() throws IOException;
}
