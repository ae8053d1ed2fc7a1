package com.vallelia.life.appachcodec;

public class CharSequenceUtils {
    /**
     * When both arguments are Strings, the String method is used; it returns false for
     * out-of-range regions. The loop has no bounds check, so charAt may throw instead.
     */
    static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
        if (cs instanceof String && substring instanceof String)
            return ((String)cs).regionMatches(ignoreCase, thisStart, (String)substring, start, length);
        int index1 = thisStart;
        int index2 = start;
        int tmpLen = length;
        while (tmpLen-- > 0) {
            char c1 = cs.charAt(index1++);
            char c2 = substring.charAt(index2++);
            if (c1 == c2)
                continue;
            if (!ignoreCase)
                return false;
            // Both upper and lower case are compared because some characters only match in one of
            // the two.
            if (Character.toUpperCase(c1) != Character.toUpperCase(c2) &&
                    Character.toLowerCase(c1) != Character.toLowerCase(c2))
                return false;
        }
        return true;
    }
}
