/*
 * Collects whitelist profiles from a lookup: each profile found goes into the server's user cache
 * and then into the list, and each failed lookup is only logged as a warning.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.List;

public final class WhitelistLookupCallback implements ProfileLookupCallback
{
	public final ListenerHub server;
	public final List whitelist;
	
	public void onProfileLookupFailed(GameProfile profile, Exception exception)
	{
		// The exception comes after the value for the single placeholder, so the logger prints its
		// stack trace.
		UUIDUtil.LOGGER.warn("Could not lookup user whitelist entry for {}", profile.getName(), exception);
	}
	
	@Override
	public void onProfileLookupSucceeded(GameProfile profile)
	{
		this.server.getUserCache().add(profile);
		this.whitelist.add(profile);
	}
	
	public WhitelistLookupCallback(ListenerHub server, List whitelist)
	{
		this.server = server;
		this.whitelist = whitelist;
	}
}
