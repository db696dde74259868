/*
 * An AdvancementTreeListener that also receives each advancement with its progress, and a
 * selection that may be null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface ServerListHandler extends AdvancementTreeListener {
   void onEntry(Advancement advancement, AdvancementProgress progress);

   void select(@Nullable Advancement advancement);
}
