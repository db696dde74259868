/*
 * Runs a javax.crypto Cipher over Netty buffers, reading all readable bytes from the input buffer
 * each time. update writes the enciphered bytes into a buffer the caller supplies, and process
 * writes them into a new heap buffer from the context's allocator. Both paths reuse one growable
 * input array and the update path also reuses one output array, so each instance keeps scratch
 * state between calls.
 */
package com.prisavo.client;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public final class CipherHandler {
	private byte[] inputBuffer;
	private byte[] outputBuffer;
	private final Cipher cipher;

	public CipherHandler(Cipher cipher) {
		this.inputBuffer = new byte[0];
		this.outputBuffer = new byte[0];
		this.cipher = cipher;
	}

	private byte[] readInput(ByteBuf buf) {
		int readable = buf.readableBytes();
		// The scratch array only grows and is never shrunk; bytes past readable are stale
		// leftovers, which is harmless because callers always pass readable as the length.
		if (this.inputBuffer.length < readable) {
			this.inputBuffer = new byte[readable];
		}

		buf.readBytes(this.inputBuffer, 0, readable);
		return this.inputBuffer;
	}

	public void update(ByteBuf in, ByteBuf out) throws ShortBufferException {
		int readable = in.readableBytes();
		byte[] input = this.readInput(in);
		int outputSize = this.cipher.getOutputSize(readable);
		if (this.outputBuffer.length < outputSize) {
			this.outputBuffer = new byte[outputSize];
		}

		// cipher.update returns how many bytes it produced, which can be fewer than getOutputSize;
		// only that many are copied into out.
		out.writeBytes(this.outputBuffer, 0, this.cipher.update(input, 0, readable, this.outputBuffer));
	}

	public ByteBuf process(ChannelHandlerContext ctx, ByteBuf in) throws ShortBufferException {
		int readable = in.readableBytes();
		byte[] input = this.readInput(in);
		ByteBuf out = ctx.alloc().heapBuffer(this.cipher.getOutputSize(readable));
		// The cipher writes straight into the heap buffer's backing array at arrayOffset, and its
		// returned count becomes the writer index, so only produced bytes are readable.
		out.writerIndex(this.cipher.update(input, 0, readable, out.array(), out.arrayOffset()));
		return out;
	}
}
