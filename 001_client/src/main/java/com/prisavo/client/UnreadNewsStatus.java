/*
 * Gson-mapped pair telling whether unread news exists and holding the news link as a string.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

public final
class UnreadNewsStatus
    implements GsonSerializable
{
    @SerializedName("hasUnreadNews")
    public boolean hasUnreadNews;
    @SerializedName("newsLink")
    public String newsLink;

}
