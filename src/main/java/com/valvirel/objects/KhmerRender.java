package com.valvirel.objects;

/**
 * Prepares text for display. Non-Khmer characters pass unchanged. In each Khmer syllable (a
 * consonant or independent vowel and the marks after it) the marks are put into the order Khmer
 * shaping expects: robat, subscripts (COENG + consonant, COENG + RO last), register shifters, the
 * dependent vowel, then the other signs. Marks keep their relative order within each group.
 */
public class KhmerRender {
    private static final char COENG = '\u17D2';
    private static final char RO = '\u179A';
    private static final char ROBAT = '\u17CC';

    private static final int ROBAT_MARK = 0;
    private static final int SUBSCRIPT_MARK = 1;
    private static final int SUBSCRIPT_RO_MARK = 2;
    private static final int SHIFTER_MARK = 3;
    private static final int VOWEL_MARK = 4;
    private static final int SIGN_MARK = 5;
    private static final int NOT_A_MARK = -1;

    public String renderKhmer(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        StringBuilder[] groups = new StringBuilder[SIGN_MARK + 1];
        for (int g = 0; g < groups.length; g++) {
            groups[g] = new StringBuilder();
        }
        int i = 0;
        int n = text.length();
        while (i < n) {
            char c = text.charAt(i++);
            out.append(c);
            if (!isBase(c)) {
                continue;
            }
            // Sort the marks that follow this base into their groups, then write the groups out.
            while (i < n) {
                char m = text.charAt(i);
                if (m == COENG) {
                    boolean pair = i + 1 < n && isBase(text.charAt(i + 1));
                    int end = pair ? i + 2 : i + 1;
                    int group = pair && text.charAt(i + 1) == RO ? SUBSCRIPT_RO_MARK : SUBSCRIPT_MARK;
                    groups[group].append(text, i, end);
                    i = end;
                } else if (groupOf(m) != NOT_A_MARK) {
                    groups[groupOf(m)].append(m);
                    i++;
                } else {
                    break;
                }
            }
            for (StringBuilder group : groups) {
                out.append(group);
                group.setLength(0);
            }
        }
        return out.toString();
    }

    /** A consonant (U+1780-U+17A2) or an independent vowel (U+17A3-U+17B3). */
    private static boolean isBase(char c) {
        return c >= '\u1780' && c <= '\u17B3';
    }

    /** The group of a mark other than COENG, or NOT_A_MARK. */
    private static int groupOf(char c) {
        if (c == ROBAT) {
            return ROBAT_MARK;
        }
        if (c == '\u17C9' || c == '\u17CA') {
            return SHIFTER_MARK;
        }
        if (c >= '\u17B6' && c <= '\u17C5') {
            return VOWEL_MARK;
        }
        if ((c >= '\u17C6' && c <= '\u17D1') || c == '\u17D3' || c == '\u17DD') {
            return SIGN_MARK;
        }
        return NOT_A_MARK;
    }
}
