/*
 * Swing list of the host's player names, refreshed by a listener registered on the hub at
 * construction.
 */
package com.prisavo.client;

import java.util.Vector;

import javax.swing.JList;

public final class NameList extends JList
{
    private int refreshCount;
    private final ListenerHub source;

    public NameList(ListenerHub nat)
    {
        source = nat;
        nat.addListener(this::refresh);
    }

    public void refresh()
    {
        // Rebuild the list only on every 20th call
        if (refreshCount++ % 20 == 0)
        {
            // The counter is tested before it is incremented, so the first call (count 0)
            // rebuilds, and after it calls 21, 41 and so on.
            Vector<String> names = new Vector<>();

            for (int i = 0; i < source.getHost().getPlayers().size(); ++i)
            {
                ServerSidePlayer entityplayer = source.getHost().getPlayers().get(i);
                String s = entityplayer.getGameProfile().getName();
                names.add(s);
            }

            setListData(names);
        }
    }
}
