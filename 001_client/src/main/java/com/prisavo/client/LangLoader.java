/*
 * Loads .lang key=value text from the default pack and the user packs under optifine/lang, lays it
 * over the default Language table, and installs the result as the Translations provider.
 * loadAllLanguages builds the list of paths, every pack fills one shared map in turn so that later
 * packs overwrite earlier keys, and the merged table goes to Translations.setProvider. The small
 * getters look up fixed option keys through Translations.
 */
package com.prisavo.client;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public final class LangLoader
{
	private static final Pattern valueFilter = Pattern.compile("");
	/**
	 * limit(2) splits only at the first '=', so a value may itself contain '='; for example, a=b=c
	 * gives key a and value b=c.
	 */
	private static final Splitter keyValueSplitter = Splitter.on('=').limit(2);
	
	public static String getFastGraphicsText()
	{
		return Translations.translate("options.graphics.fast");
	}
	
	public static String getFancyGraphicsText()
	{
		return Translations.translate("options.graphics.fancy");
	}
	
	/**
	 * An IOException stops the remaining paths for this pack, but entries already parsed stay in
	 * the map.
	 */
	private static void loadLangResources(ResourcePack pack, String[] paths, Map translations)
    {
        try
        {
            for (int i = 0; i < paths.length; ++i) 
            {
                String path = paths[i];
                ResourceLocation location = new ResourceLocation(path);

                // Paths a pack lacks are skipped, so a pack need not ship every file.
                if (pack.hasResource(PackCategory.CLIENT_RESOURCES, location))
                {
                    InputStream inputstream = pack.openResource(PackCategory.CLIENT_RESOURCES, location);
                    if (inputstream != null)
                    {
                        parseLangStream(inputstream, translations);
                    }
                }
            }
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
    }
	
	public static String getDefaultGeneratorText()
	{
		return Translations.translate("generator.default");
	}
	
	public static TranslatableComponent createTextComponent(String key)
	{
		return new TranslatableComponent(key);
	}
	
	public static String getOffText()
	{
		return Translations.translate("options.off");
	}
	
	public static void loadAllLanguages()
	{
		HashMap map = new HashMap();
		List list = new ArrayList();
        list.add("optifine/lang/" + "" + ".lang");

        // The second path is added only when a language is set. Within each pack it is read after
        // the first path, so its values win for any key both files hold.
        if (!ClientState.getSettings().language.equals("")) 
        {
            list.add("optifine/lang/" + ClientState.getSettings().language + ".lang");
        }

        String[] astring = (String[])list.toArray(new String[list.size()]);
        // The default pack is read before the user packs, so user packs win on shared keys.
        ResourcePack defaultResourcePack = ClientState.getDefaultResourcePack();
        loadLangResources(defaultResourcePack, astring, map);
        ResourcePack[] aresourcepack = ClientState.getUserResourcePacks();

        for (int i = 0; i < aresourcepack.length; ++i) 
        {
            ResourcePack resourcepack = aresourcepack[i];
            loadLangResources(resourcepack, astring, map);
        }

        // The texts the packs hold go over the default table and become the translations in use.
        Map table = new HashMap(((MapProperties) Language.createDefault()).map);
        table.putAll(map);
        Translations.setProvider(new MapProperties(table));
	}
	
	public static String getOnText()
	{
		return Translations.translate("options.on");
	}
	
	public static String translateOrDefault(String key, String fallback)
	{
		String s = Translations.translate(key);
        // A null result, or one equal to the key, counts as no translation; for example, if
        // translate("a.b") returns "a.b", the fallback is returned.
        return s != null && !s.equals(key) ? s : fallback;
	}
	
	public static void parseLangStream(InputStream stream, Map translations) throws IOException
	{
		Iterator iterator = IOUtils.readLines(stream, Charsets.UTF_8).iterator();
        // The stream is closed here once its lines are read, so callers must not use it
        // afterwards.
        stream.close();

		while (iterator.hasNext()) 
		{
			parseLine((String)iterator.next(), translations);
		}
	}
	
	public static void loadLangFile(ResourceIndex resources, String langName, Map translations)
    {
        try
        {
            langName = "optifine/lang/" + langName + ".lang";
            InputStream inputstream = resources.getResource(new ResourceLocation(langName)).openStream();
            parseLangStream(inputstream, translations);
        }
        catch (IOException e)
        {
            // A file that is missing or cannot be read is ignored, and the map is left as it was.
            ;
        }
    }
	
	private static void parseLine(String line, Map translations)
	{
		// Lines starting with '#' are comments. An empty line passes this test, but it yields one
		// part and is dropped below.
		if (!line.isEmpty() && line.charAt(0) == '#') 
		{
			return;
		} 
		else 
		{
			String[] astring = (String[]) Iterables.toArray(keyValueSplitter.split(line), String.class);
			
			// Lines without '=' give one part and are skipped. Matches of valueFilter are removed
			// from the value, and a repeated key overwrites the earlier value.
			if(astring != null && astring.length == 2) 
			{
				String s = astring[0];
				String s1 = valueFilter.matcher(astring[1]).replaceAll("");
				translations.put(s, s1);
			}
		}
	}
	
	public static String translate(String key)
    {
        return Translations.translate(key);
    }
}
