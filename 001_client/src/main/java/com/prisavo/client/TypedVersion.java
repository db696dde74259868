/*
 * Pairs a version string with a type string, with field names fixed for Gson by @SerializedName.
 * toString places type directly before version with no separator. equals compares both fields.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class TypedVersion {
    @SerializedName("version")
    private String version;
    @SerializedName("type")
    private String type;

    @Override
    public String toString() {
        return this.type + this.version;
    }

    public TypedVersion(String type, String version) {
        this.type = type;
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    public String toDisplayString() {
        // The toString() value is passed as the second format argument.
        return String.format(StringDecrypter.decrypt(""), BadIndexException.decodeText(""), this.toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            TypedVersion other;
            label37: {
                other = (TypedVersion)obj;
                if (Objects.equals(this.type, other.type)) {
                    break label37;
                }
                return false;
            }
            if (Objects.equals(this.version, other.version)) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    public String getType() {
        return this.type;
    }

}
