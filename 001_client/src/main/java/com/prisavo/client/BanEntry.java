package com.prisavo.client;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * One ban of a stored ban list: the banned value with when and by whom it was made, until when it
 * holds (no date: it never runs out) and why. It is read from and written to the list's JSON under
 * "created", "source", "expires" and "reason", and an entry whose expiry has passed answers
 * isDefault, so the list drops it.
 */
public abstract class BanEntry<T> extends ConfigValue<T> {
    // The code gives no date format; the one the advancement criteria store their dates in is used.
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ROOT);
    private final Date created;
    @Nullable
    private final String source;
    @Nullable
    private final Date expires;
    @Nullable
    private final String reason;

    public BanEntry(@Nullable T value, @Nullable Date created, @Nullable String source, @Nullable Date expires, @Nullable String reason) {
        super(value);
        // Without a date the ban counts as made now; source, expiry and reason may be left out.
        this.created = created == null ? new Date() : created;
        this.source = source;
        this.expires = expires;
        this.reason = reason;
    }

    public BanEntry(@Nullable T value, JsonObject json) {
        this(value, readDate(json, "created"), json.has("source") ? json.get("source").getAsString() : null, readDate(json, "expires"), json.has("reason") ? json.get("reason").getAsString() : null);
    }

    @Nullable
    private static Date readDate(JsonObject json, String key) {
        if (!json.has(key)) {
            return null;
        }
        synchronized (DATE_FORMAT) {
            try {
                return DATE_FORMAT.parse(json.get(key).getAsString());
            } catch (ParseException e) {
                return null;
            }
        }
    }

    /**
     * The text that names the banned value to players and operators.
     */
    public abstract TextNode createNavigator();

    /**
     * True once the expiry date has passed; a ban without one never runs out.
     */
    @Override
    public boolean isDefault() {
        return this.expires != null && this.expires.before(new Date());
    }

    @Override
    public void serialize(JsonObject json) {
        // What was left out stays out, so it reads back as left out.
        synchronized (DATE_FORMAT) {
            json.addProperty("created", DATE_FORMAT.format(this.created));
            if (this.expires != null) {
                json.addProperty("expires", DATE_FORMAT.format(this.expires));
            }
        }
        if (this.source != null) {
            json.addProperty("source", this.source);
        }
        if (this.reason != null) {
            json.addProperty("reason", this.reason);
        }
    }
}
