package com.prisavo.client;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The languages the client knows and the one selected. It starts with the default language and
 * selects the one the options name when it is known; reload adds those the selected packs offer.
 */
public final class LanguageManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<String, LanguageInfo> languages = Maps.newTreeMap();
    private LanguageInfo selected;

    public LanguageManager(String code) {
        LanguageInfo defaultLanguage = new LanguageInfo(Language.DEFAULT_LANGUAGE, "US", "English", false);
        this.languages.put(defaultLanguage.getCode(), defaultLanguage);
        this.selected = this.languages.getOrDefault(code, defaultLanguage);
    }

    /**
     * Learns the languages the selected packs offer (their pack.mcmeta's language section) beside
     * the default one, and selects the one of that code where it is known, else the default. A pack
     * whose pack.mcmeta can't be read offers none.
     */
    public void reload(PackRepository packs, String code) {
        LanguageInfo defaultLanguage = new LanguageInfo(Language.DEFAULT_LANGUAGE, "US", "English", false);
        this.languages.clear();
        this.languages.put(defaultLanguage.getCode(), defaultLanguage);
        for (Object pack : packs.getSelectedPacks()) {
            try {
                List<LanguageInfo> offered = ((ResourcePackEntry) pack).getResources().readMetadata(LanguageMetadataSerializer.INSTANCE);
                if (offered != null) {
                    offered.forEach(language -> this.languages.put(language.getCode(), language));
                }
            } catch (IOException e) {
                LOGGER.warn("Unable to read the languages of pack {}", ((ResourcePackEntry) pack).getId(), e);
            }
        }
        this.selected = this.languages.getOrDefault(code, this.languages.get(Language.DEFAULT_LANGUAGE));
    }

    public LanguageInfo getLanguage(String code) {
        return this.languages.get(code);
    }

    public LanguageInfo getSelected() {
        return this.selected;
    }

    public void setSelected(LanguageInfo language) {
        this.selected = language;
    }

    public String getCurrentCode() {
        return this.selected.getCode();
    }

    /**
     * Every known language, in LanguageInfo's own order (the language screen lists them so).
     */
    public SortedSet<LanguageInfo> getEntries() {
        return new TreeSet<>(this.languages.values());
    }
}
