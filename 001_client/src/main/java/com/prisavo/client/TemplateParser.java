/*
 * Turns a template string into a list of TextLine objects. parse splits the text into lines with
 * splitChars, then buildComponents splits each line with splitKeeping, which keeps the separator
 * tokens, and replaces each token with the next argument while the other pieces become text
 * arguments.
 */
package com.prisavo.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class TemplateParser
{
    private TemplateParser()
    {
        //Prevent instantiation.
    }

    private static List buildComponents(List items, List args)
    {
        // The argument index runs across all lines, so the third token in the template takes the
        // third argument; too few arguments fail with IndexOutOfBoundsException, and extra ones
        // are ignored.
        int index = 0;
        List textList = Lists.newArrayList();
        Iterator lineIterator;

        for (lineIterator = items.iterator(); lineIterator.hasNext(); )
        {
            String line = (String)lineIterator.next();
            List components = Lists.newArrayList();
            List paragus = splitKeeping(line, CallerKeyUtil.applyCallerKey(""));
            Iterator partIterator = paragus.iterator();

            while (partIterator.hasNext())
            {
                String para = (String)partIterator.next();

                if (CallerKeyUtil.applyCallerKey("").equals(para))
                {
                    components.add(args.get(index));
                    ++index;
                }
                else
                {
                    components.add(TemplateArgument.ofText(para));
                }
            }

            textList.add(new TextLine(components));
        }

        return textList;
    }

    public static List parse(final String items, TemplateArgument... args)
    {
        return parseWithArgs(items, Arrays.asList(args));
    }

    private static List parseWithArgs(String items, List args)
    {
        List textLines = splitChars(items);
        List components = buildComponents(textLines, args);
        return components;
    }

    public static List splitKeeping(String parts, String splitTo)
    {
        if (splitTo.isEmpty())
        {
            throw new IllegalArgumentException(CallerKeyUtil.applyCallerKey(""));
        }
        else
        {
            List list = Lists.newArrayList();
            int i = 0;

            int j;

            // Example with separator "#": "a#b##" gives ["a", "#", "b", "#", "#"]; empty text
            // between adjacent separators is dropped, while every separator is kept.
            for (; (j = parts.indexOf(splitTo, i)) != -1; i = j + splitTo.length())
            {
                if (j > i)
                {
                    list.add(parts.substring(i, j));
                }

                list.add(splitTo);
            }

            if (i < parts.length())
            {
                list.add(parts.substring(i));
            }

            return list;
        }
    }

    @VisibleForTesting
    public static List splitChars(String text)
    {
        // String.split reads its argument as a regular expression and drops trailing empty
        // strings, so trailing empty lines vanish.
        return Arrays.asList(text.split(CallerKeyUtil.applyCallerKey("")));
    }
}
