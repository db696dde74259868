/*
 * Builds level settings from JSON text: a list of entries, each parsed by
 * AdvancementInfo.fromJson, plus a width, a height and a limit that isValid then checks together.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LevelSettings extends FieldDumpBase
{
	public List entries;
	private static final Logger LOGGER = LogManager.getLogger();
	public int width, height;
	public int limit;
	
	public static LevelSettings fromJson(String text)
	{
		LevelSettings settings = new LevelSettings();
		settings.entries = Lists.newArrayList();
		
		// Any exception is only logged, and the partly filled settings are still returned. This
		// includes the null lookup when the array key is absent. Fields not reached keep their
		// defaults: an empty entry list and zeros.
		try
		{
			JsonParser parser = new JsonParser();
			JsonObject json = parser.parse(text).getAsJsonObject();
			
			if(json.get(TextLookup.key("")).isJsonArray())
			{
				Iterator<JsonElement> iterator = json.get(Text.key("")).getAsJsonArray().iterator();
				
				while(iterator.hasNext())
				{
					JsonElement element = iterator.next();
					settings.entries.add(AdvancementInfo.fromJson(element.getAsJsonObject()));
				}
			}
			
			settings.width = JsonValues.getInt(TextLookup.key(""), json, 0);
			settings.height = JsonValues.getInt(Text.key(""), json, 0);
			settings.limit = JsonValues.getInt(TextLookup.key(""), json, 0);
		}
		catch(Exception e)
		{
			LOGGER.error(Text.key(""), e.getMessage());
		}
		return settings;
	}
	
	public boolean isValid()
	{
		// Settings are valid only when all three values are positive and width times height
		// reaches the limit. For example, width 3 and height 2 pass with limit 6 but fail with
		// limit 7.
		return (this.width * this.height < this.limit || this.width <= 0 || this.limit <= 0 || this.height <= 0) ? false : true;
	}
	
	public LevelSettings() {}
	
	public LevelSettings(int heightIn)
	{
		// A limit of -1 makes isValid return false for settings built this way.
		this.entries = Collections.emptyList();
		this.width = 0;
		this.height = heightIn;
		this.limit = -1;
	}
}
