/*
 * Ban entry whose value is an IP address string. It is written to and read from a JSON object with
 * that address under "ip", and BanEntry handles the other ban fields. The single-argument
 * constructor makes an entry with no dates, source or reason.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

import java.util.Date;

import javax.annotation.Nullable;

public final class IpBanEntry extends BanEntry {

    public IpBanEntry(String ip, @Nullable Date created, @Nullable String source, @Nullable Date expires, @Nullable String reason) {
        super(ip, created, source, expires, reason);
    }

    public IpBanEntry(JsonObject json) {
        // readIp gives null when "ip" is absent. JsonStoredList.load drops such entries because their
        // value is null.
        super(readIp(json), json);
    }

    @Override
    public void serialize(JsonObject json) {
        // An entry without an IP writes nothing, so its JSON object stays empty instead of
        // carrying ban fields with no key.
        if(this.getValue() != null) {
            json.addProperty("ip", (String) this.getValue());
            super.serialize(json);
        }
    }

    public IpBanEntry(String ip) {
        this(ip, null, null, null, null);
    }

    @Override
    public TextNode createNavigator() {
        // Shows the bare IP string as the entry's text.
        return new PlainTextComponent((String) this.getValue());
    }

    private static String readIp(JsonObject json) {
        if(json.has("ip")) {
            return json.get("ip").getAsString();
        } else {
            return null;
        }
    }

}
