/*
 * Builds, once when the class loads, two parallel char tables that pair simplified and traditional
 * Chinese characters. The first pass asks ICU for the simplified form of each traditional char.
 * The second pass asks for the traditional form of each simplified char and may add or confirm
 * pairs. The pairs are then packed into longs and sorted, so the tables come out ordered by
 * simplified char, with ICU's preferred traditional form first.
 */
package Microsoft.VisualBasic;

import com.ibm.icu.text.Transliterator;
import com.ibm.icu.text.UnicodeSet;

import system.Objectpeer;

/**
 * Parallel tables of simplified and traditional Chinese characters for StrConv: the characters at
 * the same index are the two forms of one character. Built when the class loads from ICU's Hans
 * and Hant transliterations, keeping only characters whose two forms differ and are single BMP
 * chars. Sorted by the simplified char; where several traditional chars share one simplified
 * char, the one ICU picks for it comes first (StrConv looks simplified chars up with indexOf), and
 * each traditional char appears once.
 */
public class ConvertTable extends Objectpeer
{
	public final static String AN_iNET ="microsoft.visualbasic";
    public static char[] SimpChChars;
    public static char[] TradChChars;

    static {
        // Both transliterators work one char at a time. Only their source sets are walked, so a
        // char that neither direction changes never enters the tables.
        Transliterator toSimp = Transliterator.getInstance("Hant-Hans");
        Transliterator toTrad = Transliterator.getInstance("Hans-Hant");
        // simpOf[t] is the simplified form of traditional char t, 0 when t is not in the table
        char[] simpOf = new char[0x10000];
        // the pairs as (simplified << 32 | rank << 16 | traditional), rank 0 for ICU's choice
        long[] pairs = new long[0x10000];
        int n = 0;
        for (UnicodeSet.EntryRange r : toSimp.getSourceSet().ranges())
        {
            // Ranges past 0xFFFF are cut off, because a table index and each stored form must fit
            // in one char.
            for (int t = r.codepoint; t <= r.codepointEnd && t < 0x10000; t++)
            {
                String s = toSimp.transliterate(String.valueOf((char)t));
                // Multi-char results, unchanged chars and surrogate halves are dropped, so every
                // kept pair is two distinct single chars.
                if (s.length() == 1 && s.charAt(0) != t && !Character.isSurrogate(s.charAt(0)) && !Character.isSurrogate((char)t))
                    simpOf[t] = s.charAt(0);
            }
        }
        char[] tradOf = new char[0x10000];
        for (UnicodeSet.EntryRange r : toTrad.getSourceSet().ranges())
        {
            for (int s = r.codepoint; s <= r.codepointEnd && s < 0x10000; s++)
            {
                String t = toTrad.transliterate(String.valueOf((char)s));
                if (t.length() != 1 || t.charAt(0) == s || Character.isSurrogate(t.charAt(0)) || Character.isSurrogate((char)s))
                    continue;
                // A traditional char whose own simplified form is another char stays with that one.
                char c = t.charAt(0);
                // A later simplified char cannot take over a traditional char that already has a
                // different simplified form. In that case tradOf[s] stays 0, and every traditional
                // char of s gets rank 1 and is ordered by its own value.
                if (simpOf[c] == 0 || simpOf[c] == s)
                {
                    simpOf[c] = (char)s;
                    tradOf[s] = c;
                }
            }
        }
        for (int t = 0; t < 0x10000; t++)
        {
            if (simpOf[t] != 0)
                pairs[n++] = ((long)simpOf[t] << 32) | ((tradOf[simpOf[t]] == t ? 0L : 1L) << 16) | t;
        }
        // Only the first n slots are sorted. Ordering the packed longs sorts by simplified char,
        // then rank, then traditional char, which puts the rank-0 pair where indexOf finds it
        // first.
        java.util.Arrays.sort(pairs, 0, n);
        SimpChChars = new char[n];
        TradChChars = new char[n];
        for (int i = 0; i < n; i++)
        {
            // Unpacks each pair: the top bits give the simplified char, and the cast to char keeps
            // the low 16 bits, the traditional char.
            SimpChChars[i] = (char)(pairs[i] >>> 32);
            TradChChars[i] = (char)pairs[i];
        }
    }
}
