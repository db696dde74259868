package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

public final
class UnreadNewsStatus
    implements Marker4
{
    @SerializedName("hasUnreadNews")
    public boolean hasUnreadNews;
    @SerializedName("newsLink")
    public String newsLink;

}
