/*
 * Parses downloaded bytes as ASCII JSON into a configuration through ConfigParser, enables it and
 * stores it in PlayerModelCache under the configuration name. Null data is ignored, and a null
 * parse result stores nothing. Any exception is logged with the path, and nothing is stored.
 */
package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class ConfigLoadCallback implements DownloadCallback {
	public ConfigLoadCallback(String string) {
		this.configName = string;
	}

	@Override
	public void onFailure(String path, byte[] data, Throwable error) {
		String text;
		JsonElement root;
		if (data != null) {
			try {
				text = new String(data, "ASCII");
				root = new JsonParser().parse(text);
				ChildContainer config = new ConfigParser(this.configName).parse(root);
				if (config == null) {
					return;
				}
				config.setEnabled(true);
				PlayerModelCache.store(this.configName, config);
			}
			catch (Exception e) {
				ClientState.logInfo("Error parsing configuration: " + path + ", " + e.getClass().getName() + ": " + e.getMessage());
			}
		}
	}

	private String configName;
}
