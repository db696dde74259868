package com.prisavo.client;

/**
 * What using an item gives back: the kind of outcome, and the stack that the hand holds
 * afterwards. Callers compare that stack with the held one by identity and put it into the hand
 * when it differs.
 */
public class StepResult {
    private final ActionResult kind;
    private final Object value;

    public StepResult(ActionResult kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public ActionResult getKind() {
        return this.kind;
    }

    public Object getValue() {
        return this.value;
    }

    public static StepResult success(Object value) {
        return new StepResult(ActionResult.SUCCESS, value);
    }

    public static StepResult consume(Object value) {
        return new StepResult(ActionResult.CONSUME, value);
    }

    public static StepResult pass(Object value) {
        return new StepResult(ActionResult.PASS, value);
    }

    public static StepResult fail(Object value) {
        return new StepResult(ActionResult.FAIL, value);
    }

    /**
     * Callers pass whether the level is the client's: there the use counts as SUCCESS, elsewhere
     * as CONSUME, as ActionResult.fromBoolean maps it.
     */
    public static StepResult resultFor(Object value, boolean clientSide) {
        return new StepResult(ActionResult.fromBoolean(clientSide), value);
    }

    public static StepResult sidedSuccess(Object value, boolean clientSide) {
        return resultFor(value, clientSide);
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }
}
