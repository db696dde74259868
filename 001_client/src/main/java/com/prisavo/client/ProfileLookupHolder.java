/*
 * Puts the result of a profile lookup into the shared AtomicReference: the profile on success and
 * null on failure.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.concurrent.atomic.AtomicReference;

public final class ProfileLookupHolder implements ProfileLookupCallback {
    public final AtomicReference result;

    public ProfileLookupHolder(AtomicReference pResult) {
        this.result = pResult;
    }

    public void onProfileLookupFailed(GameProfile pProfile, Exception pException) {
        // The failure's exception is not kept; only null is stored.
        this.result.set((GameProfile)null);
    }

    @Override
    public void onProfileLookupSucceeded(GameProfile pProfile) {
        this.result.set(pProfile);
    }
}
