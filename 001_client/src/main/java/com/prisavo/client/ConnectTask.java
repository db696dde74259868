/*
 * Joins a server entry. It shows a status message, polls the Realms API for connection text, and
 * then opens the connecting screen either directly or after a confirmation prompt. Known Realms
 * error codes lead to a retry screen, a level selection screen or a failure screen. Timeouts,
 * cancellation and other errors end the task with a message or a log entry.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

public final class ConnectTask extends AbstractClientHandler {

    private final Screen2 request;
    private final MatchListScreen server;
    private final UnitProfile context;
    /**
     * This lock is released in the confirmation callback and is never acquired in this class.
     */
    private final ReentrantLock lock;

    public ConnectTask(MatchListScreen server, Screen2 prev, UnitProfile dest, ReentrantLock lock) {
        this.request = prev;
        this.server = server;
        this.context = dest;
        this.lock = lock;
    }

    @Override
    public void run() {
        handlePacket(new TranslatableComponent(TaskStrings.decryptString("")));
        TextData result;
        try {
            result = pollResult();
        } catch (CancellationException e) {
            LOGGER.info(StatusStrings.decryptString(""));
            return;
        } catch (RealmsServiceException e) {
            switch (e.errorCode) {
            case 6002:
                runAsync(new JoinRetryScreen(request, server, context));
                return;
            case 6006:
                // For 6006, a user whose name equals the entry's tags is offered level selection,
                // with a flag telling whether the kind is REALM. Any other user gets a failure
                // screen.
                runAsync(context.tags.equals(Minecraft.getInstance().getUser().getUsername()) ? new LevelSelectScreen(request, server, context.version, context.unitClass == ElementKind.REALM) : new Failure(new TranslatableComponent(TaskStrings.decryptString("")), new TranslatableComponent(StatusStrings.decryptString("")), request));
                return;
            default:
                sendMessage(e.toString());
                LOGGER.error(TaskStrings.decryptString(""), e);
                return;
            }
        } catch (TimeoutException e) {
            sendPacket(new TranslatableComponent(StatusStrings.decryptString("")));
            return;
        } catch (Exception e) {
            LOGGER.error(TaskStrings.decryptString(""), e);
            sendMessage(e.getLocalizedMessage());
            return;
        }
        // When both text and tooltip are set, the user must confirm before joining. Otherwise the
        // connecting screen opens at once.
        boolean wrongText = result.text != null && result.tooltip != null;
        runAsync(wrongText ? createCallback(result, (Function<TextData, Screen2>) this::createResult) : createResult(result));
    }

    private ConfirmScreen createCallback(TextData data, Function function) {
        BooleanConsumer consumer = confirmed -> {
            try {
                if (confirmed) {
                    // The result screen opens only after the connector's future completes. A
                    // failure instead disconnects, logs the error and shows a failure screen that
                    // leads back to the previous screen.
                    fetchFuture(data).thenRun(() -> runAsync((Screen2) function.apply(data))).exceptionally(throwable -> {
                        Minecraft.getInstance().getConnector().disconnect();
                        LOGGER.error(throwable);
                        runAsync(new Failure(new PlainTextComponent(StatusStrings.decryptString("")), request));
                        return null;
                    });
                } else {
                    runAsync(request);
                }
            } finally {
                // The answer can arrive on a thread that does not hold the lock, so unlocking only
                // when it is held avoids IllegalMonitorStateException.
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }
        };
        return new ConfirmScreen(consumer, ConfirmType.WARNING, new TranslatableComponent(StatusStrings.decryptString("")), new TranslatableComponent(TaskStrings.decryptString("")), true);
    }

    private CompletableFuture fetchFuture(TextData data) {
        try {
            return Minecraft.getInstance().getConnector().connect(data.text, data.tooltip, false);
        } catch (Exception e) {
            // An exception thrown synchronously by connect becomes a failed future, so the
            // caller's exceptionally handler covers both failure paths.
            CompletableFuture future = new CompletableFuture();
            future.completeExceptionally(e);
            return future;
        }
    }

    public ConnectingScreen createResult(TextData data) {
        return new ConnectingScreen(request, new GameLoopTask(request, context, data));
    }

    private TextData pollResult() throws RealmsServiceException, TimeoutException, CancellationException {
        RealmsApiClient client = RealmsApiClient.create();
        int retries = 0;
        int attempts = 0;
        // give up after 40 retry requests
        while (attempts < 40) {
            // The check runs before every fetch. A true result ends polling with
            // CancellationException, which run logs and then returns.
            if (isConnected())
                throw new CancellationException();
            try {
                TextData result = client.fetchText(context.version);
                return result;
            } catch (ClampedIntSetting retry) {
                retries++;
                // Each retry exception supplies its own delay in seconds. Because attempts tracks
                // retries, the fortieth retry ends the loop with TimeoutException.
                sleepSeconds(retry.value);
                attempts = retries;
            }
        }
        throw new TimeoutException();
    }
}
