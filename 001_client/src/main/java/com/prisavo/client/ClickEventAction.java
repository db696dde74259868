package com.prisavo.client;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * What clicking a piece of text does, named in JSON by its lower-case name.
 */
public enum ClickEventAction {
    OPEN_URL("open_url", true),
    RUN_COMMAND("run_command", true),
    SUGGEST_COMMAND("suggest_command", true),
    CHANGE_PAGE("change_page", true),
    COPY_TO_CLIPBOARD("copy_to_clipboard", true);

    private static final Map<String, ClickEventAction> BY_NAME = Stream.of(values()).collect(Collectors.toMap(ClickEventAction::getName, Function.identity()));
    private final boolean allowFromServer;
    private final String name;

    ClickEventAction(String name, boolean allowFromServer) {
        this.name = name;
        this.allowFromServer = allowFromServer;
    }

    public boolean isAllowedFromServer() {
        return this.allowFromServer;
    }

    public String getName() {
        return this.name;
    }

    @Nullable
    public static ClickEventAction fromName(String name) {
        return BY_NAME.get(name);
    }
}
