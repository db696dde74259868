/*
 * A value-style tuple of objects that compares element by element and computes its hash lazily.
 * The constructors copy the given array, so later changes to the caller's array do not reach the
 * tuple, and copyElements hands out a copy too.
 */
package com.prisavo.client;

public final class ObjectTuple
{
    /**
     * Zero means not yet computed; a tuple whose hash works out to 0 recomputes it on every call.
     */
    private int cachedHash;
    private Object[] elements;

    @Override
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }

        if (other == this)
        {
            return true;
        }

        if (other instanceof ObjectTuple)
        {
            // Reads the other tuple's array directly, without copying, since it is only compared.
            Object os[] = ((ObjectTuple) other).getElements();
            other = os;

            // Tuples of different lengths are never equal, even when one is a prefix of the other.
            if (os.length != elements.length)
            {
                return false;
            }
            else
            {
                int k;

                for (int j = k = 0; j < elements.length; j = k)
                {
                    if (!valuesEqual(elements[k], ((Object[]) other)[k]))
                    {
                        return false;
                    }

                    k++;
                }

                return true;
            }
        }
        else
        {
            return false;
        }
    }

    public Object[] copyElements()
    {
        return elements.clone();
    }

    public ObjectTuple(Object objs[])
    {
        cachedHash = 0;
        elements = objs.clone();
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("[").append(ClientState.joinObjectsComma(elements)).append("]").toString();
    }

    public ObjectTuple(
        Object o1,
        Object o2)
    {
        this(new Object[]
            {
                o1, o2
            });
    }

    public ObjectTuple(
        Object o1,
        Object o2,
        Object o3)
    {
        this(new Object[]
            {
                o1, o2, o3
            });
    }

    @Override
    public int hashCode()
    {
        if (cachedHash == 0)
        {
            cachedHash = 7;
            int i;

            for (int j = i = 0; j < elements.length; j = i)
            {
                Object obj;

                if ((obj = elements[i]) != null)
                {
                    // Starting from 7, each non-null element folds in as 31*h+e, so (1, 2) gives
                    // 31*7+1=218 and then 31*218+2=6760; nulls add nothing, so (null, a) and (a,
                    // null) hash alike.
                    cachedHash = 31 * cachedHash + obj.hashCode();
                }

                i++;
            }
        }

        return cachedHash;
    }

    /**
     * Two nulls are equal, a single null never is, and otherwise equals decides.
     */
    private static boolean valuesEqual(
        Object o1,
        Object o2)
    {
        if (o1 == o2)
        {
            return true;
        }

        if (o1 == null)
        {
            return false;
        }

        if (o2 == null)
        {
            return false;
        }
        else
        {
            return o1.equals(o2);
        }
    }

    public ObjectTuple(
        Object o1,
        Object o2,
        Object o3,
        Object o4)
    {
        this(new Object[]
            {
                o1, o2, o3, o4
            });
    }

    private Object[] getElements()
    {
        return elements;
    }
}
