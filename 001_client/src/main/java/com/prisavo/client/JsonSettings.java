package com.prisavo.client;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The profile details the service sends back as JSON: a duration count (negative for no end),
 * the time in milliseconds and which label the pause menu shows.
 */
public final class JsonSettings
{
	private static final Logger LOGGER = LogManager.getLogger();
	public int version;
	public long time;
	public ScreenMode mode = ScreenMode.PRIMARY;

	// The code gives no JSON keys: the field names are used, and the mode as its constant name.
	public static JsonSettings fromJson(String text)
	{
		JsonSettings settings = new JsonSettings();
		try
		{
			JsonObject json = new JsonParser().parse(text).getAsJsonObject();
			settings.version = JsonValues.getInt("version", json, 0);
			settings.time = JsonValues.getLong("time", json, 0L);
			String mode = JsonValues.getString("mode", json, ScreenMode.PRIMARY.name());
			settings.mode = ScreenMode.valueOf(mode.toUpperCase(Locale.ROOT));
		}
		catch(Exception e)
		{
			LOGGER.error("Could not parse profile details: {}", e.getMessage());
		}
		return settings;
	}
}
