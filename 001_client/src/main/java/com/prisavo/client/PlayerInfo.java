/*
 * Gson-mapped record of one player's name and uuid plus accepted, operator and online flags, set
 * and read through plain setters and getters.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

public final
class PlayerInfo
    extends FieldDumpBase
    implements GsonSerializable
{
    /**
     * Each SerializedName fixes the JSON key, so renaming a field keeps the format but changing an
     * annotation value changes the expected JSON.
     */
    @SerializedName("accepted")
    private boolean accepted;
    @SerializedName("name")
    private String name;
    @SerializedName("operator")
    private boolean operator;
    @SerializedName("online")
    private boolean online;
    /**
     * Kept as a String, so no format is checked on set or on parse.
     */
    @SerializedName("uuid")
    private String uuid;

    public
    void setUuid(final String uuid)
    {
        this.uuid = uuid;
    }

    public
    boolean isOperator()
    {
        return operator;
    }

    public
    void setOperator(final boolean operator)
    {
        this.operator = operator;
    }

    public
    boolean isOnline()
    {
        return online;
    }

    public
    void setName(final String name)
    {
        this.name = name;
    }

    public
    String getName()
    {
        return this.name;
    }

    public
    boolean isAccepted()
    {
        return accepted;
    }

    public
    void setAccepted(final boolean accepted)
    {
        this.accepted = accepted;
    }

    public
    void setOnline(final boolean online)
    {
        this.online = online;
    }

    public
    String getUuid()
    {
        return this.uuid;
    }
}
