package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Lets one stream be read several times: each getStream starts from the first element. Elements
 * are pulled from the source only as far as a reader gets, and kept for the later readers.
 */
public final class RewindableStream<T> {
    private final List<T> cache = new ArrayList<>();
    private final Spliterator<T> source;

    public RewindableStream(Stream<T> stream) {
        this.source = stream.spliterator();
    }

    public Stream<T> getStream() {
        return StreamSupport.stream(new Spliterators.AbstractSpliterator<T>(Long.MAX_VALUE, 0) {
            private int index;

            @Override
            public boolean tryAdvance(Consumer<? super T> action) {
                while (index >= cache.size()) {
                    if (!source.tryAdvance(cache::add)) {
                        return false;
                    }
                }
                action.accept(cache.get(index++));
                return true;
            }
        }, false);
    }
}
