/*
 * Five-way outcome of an action; isConsumed covers SUCCESS and CONSUME, isAccepted adds
 * CONSUME_PARTIAL, and fromBoolean maps false to CONSUME rather than FAIL.
 */
package com.prisavo.client;

public enum ActionResult
{

    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    PASS,
    FAIL;


    public boolean isConsumed()
    {
        return this == SUCCESS || this == CONSUME;
    }

    public boolean isSuccess()
    {
        return this == SUCCESS;
    }

    public boolean isAccepted()
    {
        return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL;
    }

    public static ActionResult fromBoolean(boolean value)
    {
        return value ? SUCCESS : CONSUME;
    }

}
