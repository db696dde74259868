/*
 * Gson-mapped manifest holding the latest version and an array of versions under the JSON keys
 * latestVersion and versions.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.StringJoiner;

public final class VersionManifest {
    @SerializedName("latestVersion")
    private TypedVersion latestVersion;
    @SerializedName("versions")
    private TypedVersion[] versions;

    /**
     * Returns the stored array itself, so changes made by callers show up in this manifest.
     */
    public TypedVersion[] getVersions() {
        return versions;
    }

    /**
     * The prefix is the class name and an opening bracket; the delimiter and suffix come from the
     * TextLookup and StringDecrypter calls.
     */
    @Override
    public String toString() {
        return new StringJoiner(
                TextLookup.decrypt(""),
                VersionManifest.class.getSimpleName() + "[",
                StringDecrypter.decrypt("")
        ).add(
                "latestVersion=" + latestVersion
        ).add(
                "versions=" + Arrays.toString(versions)
        ).toString();
    }

    public VersionManifest(TypedVersion latestVersion, TypedVersion[] versions) {
        this.latestVersion = latestVersion;
        this.versions = versions;
    }

    public TypedVersion getLatestVersion() {
        return latestVersion;
    }
}
