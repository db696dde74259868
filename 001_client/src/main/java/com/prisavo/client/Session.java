package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.util.UUIDTypeAdapter;

import java.util.UUID;

public final class Session {
  private final String accessToken;
  private final String username;
  private final String uuid;
  private final ProfileType userType;
  
  public ProfileType getUserType() {
     return this.userType;
  }

  public String getUsername() {
     return this.username;
  }

  public Session(String username, String uuid, String accessToken, String userType) {
     this.username = username;
     this.uuid = uuid;
     this.accessToken = accessToken;
     // The raw user type string is resolved once here; only the resolved ProfileType is kept.
     this.userType = ProfileType.fromName(userType);
  }

  public String getAccessToken() {
     return this.accessToken;
  }

  /**
   * Format is "token:<accessToken>:<uuid>", so the access token appears in the result.
   */
  public String toTokenString() {
     return "token:" + this.accessToken + ":" + this.uuid;
  }

  /**
   * The session id, toTokenString, under the name the realms client reads it by to sign its
   * requests.
   */
  public String getVersion() {
     return this.toTokenString();
  }

  public String getUuid() {
     return this.uuid;
  }

  /**
   * The user as a line of text, for the details a player copies from the pause menu: the name and
   * the uuid. The access token is left out, as it is a secret of the session.
   */
  public String describe() {
     return this.username + " (" + this.uuid + ")";
  }

  public GameProfile toGameProfile() {
     try {
        UUID id = UUIDTypeAdapter.fromString(this.getUuid());
        return new GameProfile(id, this.getUsername());
     } catch (IllegalArgumentException e) {
        return new GameProfile(null, this.getUsername());
     }
  }
}
