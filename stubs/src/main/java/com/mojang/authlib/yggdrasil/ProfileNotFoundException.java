// Stand-in for the outside sign-in library's error of a lookup that found no such profile.
package com.mojang.authlib.yggdrasil;

public class ProfileNotFoundException extends RuntimeException {
    public ProfileNotFoundException(String message) {
        super(message);
    }
}
