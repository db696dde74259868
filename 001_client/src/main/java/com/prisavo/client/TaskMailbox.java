package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A named sink for messages: each message posted is handed on to what the mailbox was made with.
 */
public interface TaskMailbox {
    String name();

    void post(Object message);

    static <T> TaskMailbox create(String name, Consumer<T> consumer) {
        return new TaskMailbox() {
            @Override
            public String name() {
                return name;
            }

            @Override
            public void post(Object message) {
                consumer.accept((T) message);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
