/*
 * Resolves names in an expression to value nodes, using a map of macros.
 */
package com.prisavo.client;

import java.util.Map;

public final class MacroResolver implements StringMapper
{

    private Map macros = null;


    @Override
    public Renderable2 map(String key)
    {
        // A "defined_X" key becomes a TRUE or FALSE check on whether X is itself a macro key.
        String s = "defined_";
        if (key.startsWith(s))
        {
            key = key.substring(s.length());
            if (this.macros.containsKey(key))
            {
                return new NamedPredicateCheck(ScriptFunction.TRUE, (Renderable2[]) null);
            }
            else
            {
                return new NamedPredicateCheck(ScriptFunction.FALSE, (Renderable2[]) null);

            }
        }
        else
        {
            Object object = key;

            // Follow macro aliases until a value is not itself a macro or refers to itself
            for(String s1; this.macros.containsKey(object); object = s1)
            {
                s1 = (String)this.macros.get(object);
                if (s1 == null)
                {
                    break;
                }

                if (s1.equals(object))
                {
                    break;
                }
            }

            // Integer.MIN_VALUE marks a parse failure; the macro is then logged and yields 0.
            int parsedValue = ClientState.parseIntOrDefault((String)object, Integer.MIN_VALUE);
            if (parsedValue == Integer.MIN_VALUE)
            {
                ClientState.logWarnMessage("Unknown macro value: " + object);
                return new ConstantFloatValue(0);
            }
            else
            {
                return new ConstantFloatValue(parsedValue);
            }
        }
    }

    public MacroResolver(Map macrosIn)
    {
        this.macros = macrosIn;
    }

}
