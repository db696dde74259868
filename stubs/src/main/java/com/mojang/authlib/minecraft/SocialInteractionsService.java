// Stand-in for the outside sign-in library's social service (the account's block list). Not
// rebuilt: an offline stand-in under which nobody is blocked.
package com.mojang.authlib.minecraft;

import java.util.UUID;

public class SocialInteractionsService {
    public boolean isBlockedPlayer(UUID id) {
        return false;
    }
}
