/*
 * Player list whose constructor reads the user ban, IP ban, operator and whitelist files and
 * writes them back, catching load and save failures and logging them as warnings instead of
 * throwing. Operator changes are written to disk as soon as they are made. Toggling the whitelist
 * also sets the server's enforce flag, and a whitelist reload only re-reads the file.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AccessPlayerList extends PlayerList {
	private static final Logger LOGGER = LogManager.getLogger();
	
	private void loadUserBans() {
		try { this.getUserBanList().load(); }
		catch (IOException e) { LOGGER.warn("Failed to load user banlist: ", e); }
	}
	
	private void saveWhitelistIfMissing() {
		try { this.getWhiteList().save(); }
		catch (Exception e) { LOGGER.warn("Failed to save white-list: ", e); }
	}
	
	@Override
	public boolean isOperator(GameProfile gameProfile) {
		return this.getOps().isOperator(gameProfile);
	}
	
	/**
	 * The operator list is saved right after the change; a failed save is only logged, so memory
	 * and disk may then differ.
	 */
	@Override
	public void addOp(GameProfile gameProfile) {
		super.addOp(gameProfile);
		this.saveOperators();
	}
	
	public AccessPlayerList(ServerThread server, RegistryEntries registryHolder, PlayerDataStorage playerIo) {
		super(server, registryHolder, playerIo, server.getProperties().maxPlayers);
		ServerProperties props = server.getProperties();
		this.setViewDistance(props.viewDistance);
		// Calling the superclass directly leaves the server's enforce-whitelist flag untouched
		// during construction, unlike the override below.
		super.setWhitelistEnabled(props.whiteListEnabled.get());
		
		// Each ban list is loaded before it is saved back, so the written file holds what was
		// read; operators are saved only after the whitelist load.
		this.loadUserBans();
		this.saveUserBans();
		this.loadIpBans();
		this.saveIpBans();
		this.loadOperators();
		this.loadWhitelist();
		this.saveOperators();
		// The whitelist file is written only when it is absent, so an existing file is not
		// overwritten here.
		if (!this.getWhiteList().getFile().exists()) {
			this.saveWhitelistIfMissing();
		}
	}
	
	private void saveOperators() {
		try { this.getOps().save(); }
		catch (Exception e) { LOGGER.warn("Failed to save operators list: ", e); }
	}
	
	@Override
	public ServerThread getServer() { return (ServerThread)super.getServer(); }
	
	private void saveIpBans() {
		try { this.getIpBanList().save(); }
		catch (IOException e) { LOGGER.warn("Failed to save ip banlist: ", e); }
	}
	
	private void loadIpBans() {
		try { this.getIpBanList().load(); }
		catch (IOException e) { LOGGER.warn("Failed to load ip banlist: ", e); }
	}
	
	@Override
	public void reloadWhitelist() {
		this.loadWhitelist();
	}
	
	@Override
	public boolean canPlayerLogin(GameProfile gameProfile) {
		// Login passes when the whitelist is off, or when either isWhitelisted or the list's own
		// check accepts the profile.
		return !this.isWhitelistEnabled() || this.isWhitelisted(gameProfile) || this.getWhiteList().canPlayerLogin(gameProfile);
	}
	
	private void loadWhitelist() {
		try { this.getWhiteList().load(); }
		catch (Exception e) { LOGGER.warn("Failed to load white-list: ", e); }
	}
	
	@Override
	public void setWhitelistEnabled(boolean whitelistEnabled) {
		super.setWhitelistEnabled(whitelistEnabled);
		this.getServer().setEnforceWhitelist(whitelistEnabled);
	}
	
	@Override
	public void removeOp(GameProfile profile) {
		super.removeOp(profile);
		this.saveOperators();
	}
	
	private void saveUserBans() {
		try { this.getUserBanList().save(); }
		catch (IOException e) { LOGGER.warn("Failed to save user banlist: ", e); }
	}
	
	private void loadOperators() {
		try { this.getOps().load(); }
		catch (Exception e) { LOGGER.warn("Failed to load operators list: ", e); }
	}
}
