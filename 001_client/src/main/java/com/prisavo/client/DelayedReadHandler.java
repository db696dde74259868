/*
 * Holds back each inbound read for a random time before passing it down the pipeline: channelRead
 * queues the message with its context in a shared list and schedules a timeout on a timer that all
 * instances share.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.Timer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DelayedReadHandler extends ChannelInboundHandlerAdapter {
   private final List pending = Collections.synchronizedList(Lists.newArrayList());
   private final int jitterMs;
   private final int baseDelayMs;
   private static final Timer timer = new HashedWheelTimer();

   public DelayedReadHandler(int baseDelayMs, int jitterMs) {
      this.baseDelayMs = baseDelayMs;
      this.jitterMs = jitterMs;
   }

   /**
    * Each timeout takes the oldest queued message, not the one that scheduled it, so messages
    * leave in arrival order even when a later one draws a shorter delay.
    */
   private void releaseNext(Timeout timeout) {
      PendingMessage pendingMessage = (PendingMessage)this.pending.remove(0);
      pendingMessage.context.fireChannelRead(pendingMessage.message);
   }

   private void scheduleRead(ChannelHandlerContext context, Object message) {
      // The delay is baseDelayMs plus a whole-millisecond part in [0, jitterMs); base 50 and
      // jitter 20 give 50 to 69 ms.
      int i = this.baseDelayMs + (int)(Math.random() * (double)this.jitterMs);
      this.pending.add(new PendingMessage(context, message));
      timer.newTimeout(this::releaseNext, (long)i, TimeUnit.MILLISECONDS);
   }

   @Override
   public void channelRead(ChannelHandlerContext ctx, Object msg) {
      this.scheduleRead(ctx, msg);
   }
}
