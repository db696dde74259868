package com.prisavo.client;

/**
 * What LevelRenderer asks of a post-processing chain: follow the window size, run its passes and
 * free its targets. PostChain is the chain that does it.
 */
public interface PostEffectChain extends AutoCloseable {
    void resize(int width, int height);

    void process(float partialTicks);

    @Override
    void close();
}
