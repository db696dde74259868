/*
 * Static helpers for arrays: membership tests by equality or identity, concatenation, append,
 * insert and remove, filled array creation, unboxing, and joining elements into strings. Most
 * object-array results take the input array's runtime component type, because they are created
 * through reflection; removeElement and insertElement go through an ArrayList and then
 * toTypedArray. Every join method returns an empty string for a null array and puts the separator
 * only between elements.
 */
package com.prisavo.client;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** This static utility class provides general utility functions for arrays */
public final class ArrayUtil
{
/**
 * Compares with equalsNullSafe, so a null Target matches a null element; a null array contains
 * nothing.
 */
public static boolean containsEqual(Object Target, Object[] Objects)
{
if (Objects == null) return false;
for (int I = 0; I < Objects.length; I++)
    if (equalsNullSafe(Target, Objects[I]))
       return true;
return false;
}

public static boolean containsIdentity(Object Target, Object[] Objects)
{
if (Objects == null) return false;
for (int I = 0; I < Objects.length; I++)
    if (Target == Objects[I])
       return true;
return false;
}

public static int[] concatInts(int[] One, int[] Two)
{
// Both arrays must be non-null, and Two's elements follow One's, e.g. [1, 2] and [3] give [1, 2,
// 3].
if (One == null || Two == null) throw new NullPointerException("The given array is NULL");
int[] Combined = new int[One.length + Two.length];
int OneLength = One.length;

System.arraycopy(One, 0, Combined, 0, OneLength);
for (int J = 0; J < Two.length; J++)
    Combined[J + OneLength] = Two[J];

return Combined;
}

public static Object[] concatArrays(Object[] One, Object[] Two)
{
if (One == null) throw new NullPointerException("The given array is NULL");
// An empty Two returns One itself, not a copy, so later writes to the result also change One.
if (Two.length == 0) return One;

int OneLength = One.length;
// The result takes One's component type, so an element of Two that doesn't fit it makes
// System.arraycopy throw ArrayStoreException.
Object[] Combined =
         (Object[]) Array.newInstance(One.getClass().getComponentType(), One.length + Two.length);

System.arraycopy(One, 0, Combined, 0, OneLength);
System.arraycopy(Two, 0, Combined, OneLength, Two.length);

return Combined;
}

public static boolean equalsNullSafe(Object One, Object Two)
{
// Identical references, including both null, count as equal; otherwise a null One is unequal and
// One's own equals decides.
if (One == Two) return true;
if (One == null) return false;
return One.equals(Two);
}

public static Object[] repeatObjectArray(int Size, Object Content)
{ Object[] Repeated = (Object[]) Array.newInstance(Content.getClass(), Size);
Arrays.fill(Repeated, Content);
return Repeated;
}

public static Object[] removeElement(Object[] Original, Object Removed)
{ List<Object> InList = new ArrayList<>(Arrays.asList(Original));
// Removes only the first element equal to Removed; if none matches, the result has the same
// elements as Original.
InList.remove(Removed);
return toTypedArray(InList, Original.getClass().getComponentType());
}

public static int[] appendInt(int[] Original, int Added)
{ return concatInts(Original, new int[] {Added});
}

public static Object[] appendElement(Object[] Original, Object Added)
{ if (Original == null) throw new NullPointerException("The given array is NULL");
int OldSize = Original.length;

Object[] Extended = (Object[]) Array.newInstance(Original.getClass().getComponentType(), OldSize + 1);
System.arraycopy(Original, 0, Extended, 0, OldSize);
Extended[OldSize] = Added;
return Extended;
}

public static Object[] insertElement(Object[] Original, Object Added, int Index)
{ List<Object> InList = new ArrayList<>(Arrays.asList(Original));
// Index may range from 0 to Original.length, e.g. inserting x at 1 into [a, b] gives [a, x, b];
// other values throw IndexOutOfBoundsException.
InList.add(Index, Added);
return toTypedArray(InList, Original.getClass().getComponentType());
}

public static Object[] toTypedArray(Collection<?> InList, Class<?> ComponentType)
{ if (InList == null) return null;
if (ComponentType == null) return null;
// A primitive type would make Array.newInstance return an array such as int[], which can't be cast
// to Object[], so it is rejected first.
if (ComponentType.isPrimitive()) throw
   new IllegalArgumentException("Can not make arrays with primitive elements (int, double), element class: "
                                +ComponentType);
return (Object[]) InList.toArray((Object[]) Array.newInstance(ComponentType, InList.size()));
}

public static int[] newIntArray(int Size, int Content)
{ int[] Repeated = new int[Size];
Arrays.fill(Repeated, Content);
return Repeated;
}

public static boolean[] newBooleanArray(int Size, boolean Content)
{ boolean[] Repeated = new boolean[Size];
Arrays.fill(Repeated, Content);
return Repeated;
}

public static boolean intsContain(int[] Target, int Content)
{ if (Target == null) return false;
for (int I = 0; I < Target.length; I++)
    { if (Target[I] == Content) return true; }
return false;
}

/**
 * Unlike intsContain, a null Content array is not checked and throws NullPointerException.
 */
public static boolean containsInt(int Target, int[] Content)
{ for (int I = 0; I < Content.length; I++)
    { if (Content[I] == Target) return true; }
return false;
}

public static int[] unboxInts(Integer[] Boxed)
{ if (Boxed == null) return null;
if (Boxed.length == 0) return new int[0];
int[] Original = new int[Boxed.length];
// Each element is unboxed, so a null entry throws NullPointerException.
for (int I = 0; I < Original.length; I++) Original[I] = Boxed[I];
return Original;
}

public static String joinInts(int[] Target, String Separator)
{
if (Target == null) return "";
StringBuffer SB = new StringBuffer(Target.length * 5); //Pretty tight fit for typical numbers

for (int I = 0; I < Target.length; I++)
    {
    // E.g. [1, 2, 3] with "-" gives "1-2-3".
    if (I > 0) SB.append(Separator);
    SB.append(String.valueOf(Target[I]));
    }

return SB.toString();
}

public static String joinHexInts(int[] Target, String Separator)
{
if (Target == null) return "";
StringBuffer SB = new StringBuffer(Target.length * 5); //Pretty tight fit for typical numbers

for (int I = 0; I < Target.length; I++)
    {
    if (I > 0) SB.append(Separator);
    SB.append("0x");
    // Hex digits are lowercase and unpadded, and negatives show as two's complement: 255 becomes
    // 0xff and -1 becomes 0xffffffff.
    SB.append(Integer.toHexString(Target[I]));
    }

return SB.toString();
}

public static String intsToString(int[] Target)
{ return joinInts(Target, ", ");
}

public static String joinFloats(float[] Target, String Separator)
{
if (Target == null) return "";
StringBuffer SB = new StringBuffer(Target.length * 5); //Pretty tight fit for typical numbers

for (int I = 0; I < Target.length; I++)
    {
    if (I > 0) SB.append(Separator);
    SB.append(String.valueOf(Target[I]));
    }

return SB.toString();
}

public static String joinFormattedFloats(float[] Target, String Separator, String Format)
{
if (Target == null) return "";
StringBuffer SB = new StringBuffer(Target.length * 5); //Pretty tight fit if typical width

for (int I = 0; I < Target.length; I++)
    {
    float Current = Target[I];
    if (I > 0) SB.append(Separator);
    // E.g. "%.2f" turns 1.5 into 1.50, with the decimal mark taken from the default locale.
    SB.append(String.format(Format, Current));
    }

return SB.toString();
}

public static String floatsToString(float[] Target)
{ return joinFloats(Target, ", ");
}

public static String joinObjects(Object[] Target, String Separator)
{
if (Target == null) return "";
StringBuffer SB = new StringBuffer(Target.length * 5);

for (int I = 0; I < Target.length; I++)
    {
    Object T = Target[I];
    if (I > 0) SB.append(Separator);
    SB.append(String.valueOf(T));
    }

return SB.toString();
}

public static boolean arrayContainsIdentity(Object[] Target, Object Content)
{
if (Target == null) return false;
for (int I = 0; I < Target.length; I++) if (Target[I] == Content) return true;
return false;
}

public static String objectsToString(Object[] Target)
{ return joinObjects(Target, ", ");
}

public static String joinBooleans(boolean[] Target, String Separator)
{ return joinBooleansLimit(Target, Separator, Target == null ? 0 : Target.length);
}

public static String joinBooleansLimit(boolean[] Target, String Separator, int Limit)
{
if (Target == null) return "";
StringBuffer SB = new StringBuffer(Target.length * 5); //"true" and "false" have 4 and 5 characters
// Limit is clamped to the length: a 3-element array with limit 5 prints all 3, and a limit of 0 or
// less gives an empty string.
Limit = Math.min(Target.length, Limit);

for (int I = 0; I < Limit; I++)
    {
    boolean Current = Target[I];
    if (I > 0) SB.append(Separator);
    SB.append(String.valueOf(Current));
    }

return SB.toString();
}

public static String booleansToString(boolean[] Target)
{ return joinBooleans(Target, ", ");
}

public static String booleansPrefixToString(boolean[] Target, int Limit)
{ return joinBooleansLimit(Target, ", ", Limit);
}
}
