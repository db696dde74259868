/*
 * Sends requests over the connection, tagging each with a fresh id, and runs the stored callback
 * when a reply with the latest id arrives. Only one callback is held: each send replaces it and
 * advances the id, so a reply to an earlier request returns false.
 */
package com.prisavo.client;

import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class CallbackPacketSender
{
    @Nullable
    private Consumer callBack;
    /**
     * Starts at -1 so the first request gets id 0.
     */
    private int nextId = -1;
    private final LevelData connection;

    public CallbackPacketSender(LevelData c)
    {
        this.connection = c;
    }

    public void sendPacketWithReply(BlockPos targetBlock, Consumer callback)
    {
        int requestId = this.registerCallback(callback);
        this.connection.send(new IndexedPosition(requestId, targetBlock));
    }

    private int registerCallback(Consumer callback)
    {
        this.callBack = callback;
        return ++this.nextId;
    }

    public boolean handleReply(int operationId, @Nullable CompoundTag nbt1)
    {
        if(nextId == operationId && this.callBack != null)
        {
            this.callBack.accept(nbt1);
            this.callBack = null;
            return true;
        }
        return false;
    }

    public void sendRequestWithId(int i, Consumer callback)
    {
        int requestID = this.registerCallback(callback);
        this.connection.send(new IntPairPacket3(requestID, i));
    }
}
