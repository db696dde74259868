/*
 * Gson-mapped pair of lists under pingResults and worldIds, both starting as empty lists rather
 * than null.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WorldPingResponse extends FieldDumpBase implements GsonSerializable {
   @SerializedName("pingResults")
   public List pingResults = Lists.newArrayList();
   @SerializedName("worldIds")
   public List worldIds = Lists.newArrayList();
}
