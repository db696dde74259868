/*
 * Builds a list of page entries from a JSON string. The top-level object's array field is walked,
 * and each element object is turned into a PageListData and appended. Any failure is logged, and
 * the partly filled result is still returned.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ConfigListParser extends FieldDumpBase {
	private static final Logger logger = LogManager.getLogger();
	public List entries;
	/**
	 * The list is created before parsing, so callers always get a non-null list, even for
	 * malformed input. Entries added before an exception stay in it.
	 */
	public static ConfigListParser fromJson(String data)
	{
		ConfigListParser result = new ConfigListParser();
		result.entries = Lists.newArrayList();
		try {
			JsonParser asParser;
			JsonObject followupResult = (asParser = new JsonParser()).parse(data).getAsJsonObject();
			// A missing key makes get return null, so the isJsonArray call throws and control
			// lands in the catch block.
			if (followupResult.get(Text.decode("")).isJsonArray())
			{
				for (Iterator<JsonElement> jsonelement = followupResult.get(ServerData.decode("")).getAsJsonArray().iterator(); jsonelement.hasNext();)
				{
					JsonElement followup = jsonelement.next();
					JsonObject entryAsObject = followup.getAsJsonObject();
					PageListData entry = PageListData.fromJson(entryAsObject);
					result.entries.add(entry);
				}
			}
		} catch (Exception exception) {
			logger.error(Text.decode(""), exception.getMessage());
		}
		return result;
	}
}
