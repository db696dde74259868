/*
 * A callback taking a boolean agreement flag and a UUID; it extends Marker3.
 */
package com.prisavo.client;

import java.util.UUID;

public interface PlayerResponseListener extends Marker3 {

    void onPlayerResponse(final boolean agreed, final UUID uid);
}
