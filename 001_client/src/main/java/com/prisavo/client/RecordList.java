package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The dated records of one world (its backups, as the backup list, ServerSelectScreen, shows
 * them): each entry of the world's entry list (RealmsApiClient.fetchEntryListById) read as a
 * ConfigRecord, in the order the service sent them.
 */
public final class RecordList {
    public final List<ConfigRecord> configs;

    public RecordList(List<JsonObject> entries) {
        this.configs = Lists.newArrayList();
        for (JsonObject entry : entries) {
            this.configs.add(ConfigRecord.fromJson(entry));
        }
    }
}
