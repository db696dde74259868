package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

/**
 * The progress of one criterion of an advancement: done once it has the date it was obtained.
 */
public final class CriterionProgress {
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ROOT);
    @Nullable
    private Date obtained;

    public boolean isDone() {
        return this.obtained != null;
    }

    public void grant() {
        this.obtained = new Date();
    }

    public void revoke() {
        this.obtained = null;
    }

    @Nullable
    public Date getObtainedDate() {
        return this.obtained;
    }

    public String toString() {
        return "CriterionProgress{obtained=" + (this.obtained == null ? "false" : this.obtained) + "}";
    }

    /**
     * A flag for whether it is done, then the date when it is.
     */
    public void serializeTo(ExtendedByteBuf buf) {
        buf.writeBoolean(this.obtained != null);
        if (this.obtained != null) {
            buf.writeDate(this.obtained);
        }
    }

    public JsonElement serializeToJson() {
        synchronized (DATE_FORMAT) {
            return this.obtained != null ? new JsonPrimitive(DATE_FORMAT.format(this.obtained)) : null;
        }
    }

    public static CriterionProgress fromNetwork(ExtendedByteBuf buf) {
        CriterionProgress criterion = new CriterionProgress();
        if (buf.readBoolean()) {
            criterion.obtained = buf.readDate();
        }
        return criterion;
    }

    public static CriterionProgress fromJson(String date) {
        CriterionProgress criterion = new CriterionProgress();
        try {
            synchronized (DATE_FORMAT) {
                criterion.obtained = DATE_FORMAT.parse(date);
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException("Invalid datetime: " + date, e);
        }
        return criterion;
    }
}
