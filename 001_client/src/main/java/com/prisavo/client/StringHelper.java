/*
 * Static string and string-array helpers for prefix and suffix editing, padding, stripping sets of
 * characters, splitting, literal replacement and simple pattern matching. Many methods return
 * their input unchanged when it or a pattern argument is null. Several are built from the others:
 * the replace and multi-remove helpers call removePrefix and removeSuffix. The two sequence
 * matchers split a pattern into parts with StringTokenizer and then find the parts in order,
 * matching each part exactly or through matchesWildcard. No state is kept between calls.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class StringHelper {
    /**
     * Inserts nothing: it passes target as the only prefix and replace as the only suffix to
     * strip. So ("abcab", "ab", "b") gives "ca", and a string with neither end matching comes back
     * as it was.
     */
    public static String replaceString(String original, String target, String replace) {
        return removePrefixesAndSuffixes(original, new String[]{target}, new String[]{replace});
    }

    /**
     * A null replace counts as empty. A null original or suffix, or no match, returns original as
     * is. For example ("file.txt", ".txt", ".md") gives "file.md".
     */
    public static String replaceSuffix(String original, String suffix, String replace) {
        if (original != null && suffix != null) {
            if (!original.endsWith(suffix)) {
                return original;
            } else {
                if (replace == null) {
                    replace = "";
                }

                original = original.substring(0, original.length() - suffix.length());
                original = original + replace;
                return original;
            }
        } else {
            return original;
        }
    }

    /**
     * Mirrors replaceSuffix at the start of the string: ("oldName", "old", "new") gives "newName",
     * and a null replace just removes the prefix.
     */
    public static String replacePrefix(String original, String prefix, String replace) {
        if (original != null && prefix != null) {
            if (!original.startsWith(prefix)) {
                return original;
            } else {
                if (replace == null) {
                    replace = "";
                }

                original = original.substring(prefix.length());
                original = replace + original;
                return original;
            }
        } else {
            return original;
        }
    }

    /**
     * Removes at most one copy of the suffix: ("aa", "a") gives "a".
     */
    public static String removeSuffix(String str, String suffix) {
        if (str != null && suffix != null) {
            if (str.endsWith(suffix)) {
                str = str.substring(0, str.length() - suffix.length());
            }

            return str;
        } else {
            return str;
        }
    }

    /**
     * Adds the suffix only when it is absent, so calling it twice gives the same result as calling
     * it once; ("a.txt", ".txt") stays "a.txt".
     */
    public static String appendSuffixIfMissing(String str, String suffix) {
        if (str != null && suffix != null) {
            if (str.endsWith(suffix)) {
                return str;
            } else {
                return str + suffix;
            }
        } else {
            return str;
        }
    }

    public static String removePrefix(String str, String prefix) {
        if (str != null && prefix != null) {
            if (str.startsWith(prefix)) {
                str = str.substring(prefix.length());
            }

            return str;
        } else {
            return str;
        }
    }

    /**
     * ("x", "#") gives "#x", while "#x" comes back unchanged.
     */
    public static String prependPrefixIfMissing(String str, String prefix) {
        if (str != null && prefix != null) {
            if (str.startsWith(prefix)) {
                return str;
            } else {
                return prefix + str;
            }
        } else {
            return str;
        }
    }

    /**
     * Stops at the first prefix that shortens the string, so at most one prefix is removed and
     * later entries are never tried. ("abc", {"x", "a", "ab"}) gives "bc". An empty prefix changes
     * no length, and the loop moves on.
     */
    public static String removePrefixes(String str, String[] prefixes) {
        if (str != null && prefixes != null) {
            int strLen = str.length();
            int countPres = prefixes.length;

            for (int i = 0; i < countPres; i++) {
                String pre = prefixes[i];
                str = removePrefix(str, pre);
                int strLen2 = str.length();
                if (strLen2 != strLen) {
                    return str;
                }
            }

            return str;
        } else {
            return str;
        }
    }

    /**
     * Same rule at the end: ("name.tar.gz", {".gz", ".tar"}) removes ".gz" and stops, giving
     * "name.tar".
     */
    public static String removeSuffixes(String str, String[] suffixes) {
        if (str != null && suffixes != null) {
            int strLen = str.length();
            int countSuf = suffixes.length;

            for (int i = 0; i < countSuf; i++) {
                String suf = suffixes[i];
                str = removeSuffix(str, suf);
                int strLen2 = str.length();
                if (strLen2 != strLen) {
                    return str;
                }
            }

            return str;
        } else {
            return str;
        }
    }

    /**
     * Prefixes are removed first. A null array skips only its own step, since each helper returns
     * str as is on a null array.
     */
    public static String removePrefixesAndSuffixes(String str, String[] prefixes, String[] suffixes) {
        str = removePrefixes(str, prefixes);
        str = removeSuffixes(str, suffixes);
        return str;
    }

    /**
     * Two nulls are equal, and one null against a value is not. Both directions of equals are
     * tried, so the pair counts as equal if either object's equals accepts the other.
     */
    public static boolean equalsNullSafe(Object o1, Object o2) {
        if (o1 == o2) {
            return true;
        } else if (o1 != null && o1.equals(o2)) {
            return true;
        } else {
            return o2 != null && o2.equals(o1);
        }
    }

    /**
     * Trims before comparing, so ("  a ", "a") is true. Null still matches only null, so (null,
     * "") is false.
     */
    public static boolean equalsTrimmed(String s1, String s2) {
        if (s1 != null) {
            s1 = s1.trim();
        }

        if (s2 != null) {
            s2 = s2.trim();
        }

        return equalsNullSafe(s1, s2);
    }

    /**
     * Swaps every occurrence of one char in a single pass: ("a-b-c", '-', '_') gives "a_b_c".
     */
    public static String replaceChar(String str, char from, char to) {
        StringBuilder sb = new StringBuilder(str);
        int len = sb.length();

        for (int i = 0; i < len; i++) {
            char c = sb.charAt(i);
            if (c == from) {
                sb.setCharAt(i, to);
            }
        }

        return sb.toString();
    }

    /**
     * Linear search that replaceEach uses to keep its set of first characters free of duplicates.
     */
    private static int indexOfChar(StringBuilder sb, char ch) {
        int len = sb.length();

        for (int i = 0; i < len; i++) {
            char c = sb.charAt(i);
            if (c == ch) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Walks text once, left to right. At a position whose character starts some find string, the
     * find strings are tried in array order, and the first match is replaced and skipped over;
     * replaced text is never rescanned. ("a-b", {"-", "a"}, {"+", "A"}) gives "A+b". Arrays of
     * different lengths throw IllegalArgumentException before any work.
     */
    public static String replaceEach(String text, String[] findList, String[] replaceList) {
        if (findList.length != replaceList.length) {
            throw new IllegalArgumentException("Search and replace string arrays have different lengths: findStrs=" + findList.length + ", substStrs=" + replaceList.length);
        } else {
            // Collects the distinct first characters of the find strings, so most positions are
            // copied after one indexOf check instead of trying every find string.
            StringBuilder charsSb = new StringBuilder();
            int i = 0;

            int bufLen;
            for (bufLen = findList.length; i < bufLen; ++i) {
                String findStr = findList[i];
                if (findStr.length() > 0) {
                    char ch = findStr.charAt(0);
                    if (indexOfChar(charsSb, ch) < 0) {
                        charsSb.append(ch);
                    }
                }
            }

            String chars = charsSb.toString();
            StringBuilder buf = new StringBuilder();

            int textLen;
            int i2 = 0;
            while (i2 < text.length()) {
                // textLen is reused here as a matched flag, and bufLen as the index into findList.
                textLen = 0;
                if (chars.indexOf(text.charAt(i2)) >= 0) {
                    for (bufLen = 0; bufLen < findList.length; ++bufLen) {
                        if (text.startsWith(findList[bufLen], i2)) {
                            buf.append(replaceList[bufLen]);
                            i2 += findList[bufLen].length();
                            textLen = 1;
                            break;
                        }
                    }
                }

                if (textLen == 0) {
                    buf.append(text.charAt(i2++));
                }
            }

            return buf.toString();
        }
    }

    /**
     * Literal, non-overlapping, left-to-right replacement with no regex: ("aaa", "aa", "b") finds
     * "aa" at 0, finds nothing from 2, and gives "ba".
     */
    public static String replaceAll(String s, String sub, String with) {
        StringBuilder builder = new StringBuilder();
        int oldPos = 0;
        int pos = 0;

        do {
            oldPos = pos;
            if ((pos = s.indexOf(sub, pos)) < 0) {
                break;
            }

            builder.append(s.substring(oldPos, pos));
            builder.append(with);
            pos += sub.length();
        } while (pos >= 0);

        // oldPos holds the end of the last match, or 0, so the text after it is appended once the
        // search fails.
        builder.append(s.substring(oldPos));
        return builder.toString();
    }

    /**
     * Returns valDef for null or for anything Integer.parseInt rejects, such as " 5" with a space
     * or a value beyond int range.
     */
    public static int parseIntOr(String str, int valDef) {
        if (str == null) {
            return valDef;
        } else {
            try {
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return valDef;
            }
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Plain loop equivalent of str.indexOf(ch) >= 0; a null str throws.
     */
    public static boolean containsChar(char ch, String str) {
        int len = str.length();

        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c == ch) {
                return true;
            }
        }

        return false;
    }

    /**
     * Appends each char of chars not yet present, checking against the growing result, so ("ab",
     * "bcc") gives "abc" with the repeated c added once.
     */
    public static String addMissingChars(String str, String chars) {
        int len = chars.length();

        for (int i = 0; i < len; i++) {
            char c = chars.charAt(i);
            if (str.indexOf(c) < 0) {
                str = str + c;
            }
        }

        return str;
    }

    /**
     * Never truncates: a string at least len long is returned as is. ("7", 3, '0') gives "700",
     * and null becomes "" padded to len fill chars.
     */
    public static String padRight(String str, int len, char ch) {
        if (str == null) {
            str = "";
        }

        if (str.length() >= len) {
            return str;
        } else {
            StringBuilder sb = new StringBuilder(str);

            while (sb.length() < len) {
                sb.append(ch);
            }

            return sb.toString();
        }
    }

    /**
     * Builds the run of fill chars first, then appends str: ("7", 3, '0') gives "007".
     */
    public static String padLeft(String str, int len, char ch) {
        if (str == null) {
            str = "";
        }

        if (str.length() >= len) {
            return str;
        } else {
            StringBuilder sb = new StringBuilder();

            int padLen;
            for (padLen = len - str.length(); sb.length() < padLen; sb.append(ch)) {
            }

            return sb.toString() + str;
        }
    }

    /**
     * Uses trim, so a string of only whitespace or other chars up to ' ' counts as blank, as does
     * null.
     */
    public static boolean isBlank(String str) {
        return str == null ? true : str.trim().length() <= 0;
    }

    /**
     * Increments a number kept at its digit width: "007" gives "008", while "99" gives "" because
     * "100" is wider. A string that doesn't parse gives "". So does "-1", since -1 is also the
     * parse-failure marker.
     */
    public static String nextNumberString(String str) {
        int val = parseIntOr(str, -1);
        if (val == -1) {
            return "";
        } else {
            ++val;
            String valStr = val + "";
            return valStr.length() > str.length() ? "" : padLeft(val + "", str.length(), '0');
        }
    }

    /**
     * Returns the rest of the string from the first char not in chars, or "" when every char is in
     * chars: ("xxaxx", "x") gives "axx".
     */
    public static String stripLeadingChars(String str, String chars) {
        if (str != null && chars != null) {
            int strLen = str.length();

            for (int i = 0; i < strLen; i++) {
                char c = str.charAt(i);
                if (chars.indexOf(c) < 0) {
                    return str.substring(i);
                }
            }

            return "";
        } else {
            return str;
        }
    }

    /**
     * iw ends as the length to keep: ("xxaxx", "x") stops at iw 3 and gives "xxa". An unchanged
     * length returns the same string object.
     */
    public static String stripTrailingChars(String str, String chars) {
        if (str != null && chars != null) {
            int strLen0 = str.length();

            int iw;
            for (iw = strLen0; iw > 0; --iw) {
                char c = str.charAt(iw - 1);
                if (chars.indexOf(c) < 0) {
                    break;
                }
            }

            if (iw == strLen0) {
                return str;
            } else {
                return str.substring(0, iw);
            }
        } else {
            return str;
        }
    }

    /**
     * Strips leading chars, then trailing ones: ("xxaxx", "x") gives "a".
     */
    public static String stripChars(String str, String chars) {
        if (str != null && chars != null) {
            str = stripLeadingChars(str, chars);
            str = stripTrailingChars(str, chars);
            return str;
        } else {
            return str;
        }
    }

    /**
     * Every separator char ends a piece, so adjacent separators give empty pieces and a trailing
     * separator gives a trailing "". For example ("a,,b,", ",") gives {"a", "", "b", ""}. A null
     * or empty str gives an empty array, and null seps gives {str}.
     */
    public static String[] splitOnChars(String str, String seps) {
        if (str != null && str.length() > 0) {
            if (seps == null) {
                String[] ret = new String[]{str};
                return ret;
            } else {
                List list = new ArrayList();
                int posStart = 0;
                int strLen = str.length();

                for (int i = 0; i < strLen; i++) {
                    char ch = str.charAt(i);
                    boolean contains = containsChar(ch, seps);
                    if (contains) {
                        String substring = str.substring(posStart, i);
                        list.add(substring);
                        posStart = i + 1;
                    }
                }

                String endStr = str.substring(posStart, str.length());
                list.add(endStr);
                String[] splits = (String[]) list.toArray(new String[list.size()]);
                return splits;
            }
        } else {
            return new String[0];
        }
    }

    /**
     * The result keeps both markers: ("x[ab]y", "[", "]") gives "[ab]". The end marker is searched
     * only after the start marker. Null comes back when either marker is missing or any argument
     * is null.
     */
    public static String substringBetween(String str, String st, String et) {
        if (str != null && st != null && et != null) {
            int ist = str.indexOf(st);
            if (ist < 0) {
                return null;
            } else {
                int iet = str.indexOf(et, ist + st.length());
                if (iet < 0) {
                    return null;
                } else {
                    String sub = str.substring(ist, iet + et.length());
                    return sub;
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Splits seq on sepSeq into parts that may contain the one-char wildcard. The first part must
     * match the start of text, the last part its end, and every non-empty part must be found in
     * order. With sepSeq '*' and wildcard '?', ("abcde", "a?*d?") has parts {"a?", "d?"}: "ab" and
     * "de" match the ends and the parts are found at 0 and 3, so the result is true.
     */
    public static boolean matchesWildcardSequence(String text, String seq, char sepSeq, char wildcard) {
        if (seq != null && text != null) {
            // With no separator, seq must match the whole text, either exactly or char by char
            // with wildcards.
            if (seq.indexOf(sepSeq) < 0) {
                if (seq.indexOf(wildcard) < 0) {
                    return seq.equals(text);
                } else {
                    return matchesWildcard(text, seq, wildcard);
                }
            } else {
                List seqList = new ArrayList();
                String sepSeqStr = sepSeq + "";
                // StringTokenizer drops empty tokens, so a leading or trailing separator is
                // recorded as an empty part, which makes the start or end check pass for any text.
                if (seq.startsWith(sepSeqStr)) {
                    seqList.add("");
                }

                StringTokenizer st = new StringTokenizer(seq, sepSeqStr);

                while (st.hasMoreElements()) {
                    String tok = st.nextToken();
                    seqList.add(tok);
                }

                if (seq.endsWith(sepSeqStr)) {
                    seqList.add("");
                }

                boolean starts = startsWithWildcard(text, (String) seqList.get(0), wildcard);
                if (!starts) {
                    return false;
                } else {
                    boolean ends = endsWithWildcard(text, (String) seqList.get(seqList.size() - 1), wildcard);
                    if (!ends) {
                        return false;
                    } else {
                        int pos = 0;
                        int i = 0;

                        for (int cnt = seqList.size(); i < cnt; ++i) {
                            String subSeq = (String) seqList.get(i);
                            int subLen = subSeq.length();
                            if (subLen > 0) {
                                int index = indexOfWildcard(text, subSeq, pos, wildcard);
                                if (index < 0) {
                                    return false;
                                }

                                pos = index + subSeq.length();
                            }
                        }

                        return true;
                    }
                }
            }
        } else {
            // When either side is null, the result is true only when both are null.
            return seq == text;
        }
    }

    /**
     * Passes wildcard as the separator, so here it acts as a gap between literal parts, not as a
     * one-char wildcard. Returns true at the first matching pattern; an empty array gives false.
     */
    public static boolean matchesAnyWildcard(String text, String[] wildcards, char wildcard) {
        int i = 0;

        for (int cnt = wildcards.length; i < cnt; ++i) {
            boolean m = matchesWildcardWithSeparator(text, wildcards[i], wildcard);
            if (m) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same part logic as matchesWildcardSequence, but each part is matched literally: ("foo.txt",
     * "f*.txt", '*') has parts {"f", ".txt"} and gives true. With no separator, the pattern must
     * equal str.
     */
    public static boolean matchesWildcardWithSeparator(String str, String wcWithSeps, char wcSep) {
        if (wcWithSeps != null && str != null) {
            if (wcWithSeps.indexOf(wcSep) < 0) {
                return wcWithSeps.equals(str);
            } else {
                List seqList = new ArrayList();
                String sepSeqStr = wcSep + "";
                if (wcWithSeps.startsWith(sepSeqStr)) {
                    seqList.add("");
                }

                StringTokenizer st = new StringTokenizer(wcWithSeps, sepSeqStr);

                while (st.hasMoreElements()) {
                    String tok = st.nextToken();
                    seqList.add(tok);
                }

                if (wcWithSeps.endsWith(sepSeqStr)) {
                    seqList.add("");
                }

                boolean starts = str.startsWith((String) seqList.get(0));
                if (!starts) {
                    return false;
                } else {
                    boolean ends = str.endsWith((String) seqList.get(seqList.size() - 1));
                    if (!ends) {
                        return false;
                    } else {
                        int pos = 0;
                        int i = 0;

                        for (int cnt = seqList.size(); i < cnt; ++i) {
                            String subSeq = (String) seqList.get(i);
                            int subLen = subSeq.length();
                            if (subLen > 0) {
                                int index = str.indexOf(subSeq, pos);
                                if (index < 0) {
                                    return false;
                                }

                                pos = index + subSeq.length();
                            }
                        }

                        return true;
                    }
                }
            }
        } else {
            return wcWithSeps == str;
        }
    }

    /**
     * Compares only the first wildcard.length() chars of text; text shorter than the pattern gives
     * false.
     */
    private static boolean startsWithWildcard(String text, String wildcard, char wcChar) {
        if (text != null && wildcard != null) {
            int textLen = text.length();
            int wcLen = wildcard.length();
            if (textLen < wcLen) {
                return false;
            } else {
                String start = text.substring(0, wildcard.length());
                boolean matches = matchesWildcard(start, wildcard, wcChar);
                return matches;
            }
        } else {
            return text == wildcard;
        }
    }

    private static boolean endsWithWildcard(String text, String wildcard, char wcChar) {
        if (text != null && wildcard != null) {
            int textLen = text.length();
            int wcLen = wildcard.length();
            if (textLen < wcLen) {
                return false;
            } else {
                String end = text.substring(text.length() - wildcard.length(), text.length());
                boolean matches = matchesWildcard(end, wildcard, wcChar);
                return matches;
            }
        } else {
            return text == wildcard;
        }
    }

    /**
     * startPos itself is the sliding window start, and i only moves in step with it. Returns the
     * first position where a window of the pattern's length matches. Returns -1 when startPos is
     * outside text or the pattern no longer fits.
     */
    private static int indexOfWildcard(String text, String wildcard, int startPos, char wcChar) {
        if (text != null && wildcard != null) {
            if (startPos >= 0 && startPos <= text.length()) {
                int textLen = text.length();
                int wcLen = wildcard.length();
                if (textLen < startPos + wcLen) {
                    return -1;
                } else {
                    int i = startPos;

                    for (i = startPos; i + wildcard.length() <= text.length(); ++i) {
                        String end = text.substring(startPos, startPos + wildcard.length());
                        boolean matches = matchesWildcard(end, wildcard, wcChar);
                        if (matches) {
                            return startPos;
                        }

                        ++startPos;
                    }

                    return -1;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Lengths must be equal, and each wcChar in the pattern matches exactly one char of text. So
     * ("abc", "a?c", '?') is true and ("abbc", "a?c", '?') is false.
     */
    private static boolean matchesWildcard(String text, String wildcard, char wcChar) {
        if (text != null && wildcard != null) {
            int textLen = text.length();
            int wcLen = wildcard.length();
            if (textLen != wcLen) {
                return false;
            } else {
                int i = 0;

                for (int len = wildcard.length(); i < len; ++i) {
                    char wcc = wildcard.charAt(i);
                    if (wcc != wcChar) {
                        char textc = text.charAt(i);
                        if (textc != wcc) {
                            return false;
                        }
                    }
                }

                return true;
            }
        } else {
            return text == wildcard;
        }
    }

    /**
     * Removes indices from idxStart up to but not including idxEnd: ({"a", "b", "c", "d"}, 1, 3)
     * gives {"a", "d"}. An empty or out-of-range span returns the same array instead of a new one.
     */
    public static String[] removeRange(String[] strs, int idxStart, int idxEnd) {
        if (strs == null) {
            return strs;
        } else if (idxEnd > 0 && idxStart < strs.length) {
            if (idxStart >= idxEnd) {
                return strs;
            } else {
                List strsList = new ArrayList(strs.length);

                for (int i = 0; i < strs.length; ++i) {
                    String str = strs[i];
                    if (i < idxStart || i >= idxEnd) {
                        strsList.add(str);
                    }
                }

                String[] strsNew = (String[]) strsList.toArray(new String[strsList.size()]);
                return strsNew;
            }
        } else {
            return strs;
        }
    }

    /**
     * The first matching prefix returns true; null text or a null array gives false.
     */
    public static boolean startsWithAny(String text, String[] prefixes) {
        if (text == null) {
            return false;
        } else if (prefixes == null) {
            return false;
        } else {
            int i = 0;

            for (int cnt = prefixes.length; i < cnt; ++i) {
                String prefix = prefixes[i];
                if (text.startsWith(prefix)) {
                    return true;
                }
            }

            return false;
        }
    }

    public static boolean endsWithAny(String text, String[] postfixes) {
        if (text == null) {
            return false;
        } else if (postfixes == null) {
            return false;
        } else {
            int i = 0;

            for (int cnt = postfixes.length; i < cnt; ++i) {
                String postfix = postfixes[i];
                if (text.endsWith(postfix)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Index of the first name that starts with prefix, or -1 when none does or either argument is
     * null.
     */
    public static int indexOfStartsWith(String[] names, String prefix) {
        if (names != null && prefix != null) {
            for (int i = 0; i < names.length; ++i) {
                String name = names[i];
                if (name.startsWith(prefix)) {
                    return i;
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    public static int indexOfEndsWith(String[] names, String postfix) {
        if (names != null && postfix != null) {
            for (int i = 0; i < names.length; ++i) {
                String name = names[i];
                if (name.endsWith(postfix)) {
                    return i;
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Unlike removeSuffixes, removes every listed suffix that str ends with, in array order; for
     * example ("1.5fF", {"F", "f"}) gives "1.5".
     */
    public static String removeAllSuffixes(String str, String[] suffixes) {
        if (str != null && suffixes != null) {
            // Order matters because each removal is checked against the already shortened string:
            // ("1.5Ff", {"F", "f"}) skips "F", removes "f" and leaves "1.5F".
            for (int i = 0; i < suffixes.length; i++) {
                str = removeSuffix(str, suffixes[i]);
            }
        }

        return str;
    }

    /**
     * Unlike isBlank, whitespace is not empty here: "  " gives false.
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }
}
