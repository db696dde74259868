package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The languages the client knows and the one selected. It starts with the default language and
 * selects the one the options name when it is known.
 */
public final class LanguageManager {
    private final Map<String, LanguageInfo> languages = Maps.newTreeMap();
    private LanguageInfo selected;

    public LanguageManager(String code) {
        LanguageInfo defaultLanguage = new LanguageInfo(Language.DEFAULT_LANGUAGE, "US", "English", false);
        this.languages.put(defaultLanguage.getCode(), defaultLanguage);
        this.selected = this.languages.getOrDefault(code, defaultLanguage);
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
