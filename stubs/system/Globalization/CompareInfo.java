// Stand-in for System.Globalization.CompareInfo of the .NET-style class library the code was written against:
// culture-aware string comparison and search. Ordinal options compare UTF-16 code units; the others
// first drop or fold what the options ignore (symbols, non-spacing marks, case, width, kana type) and
// the default-ignorable code points, then compare with the culture's collator (ICU4J's, as .NET itself
// uses ICU's collation) or search the folded text.
package system.Globalization;

import java.text.Normalizer;

import system.ArgumentException;
import system.ArgumentNullException;
import system.ArgumentOutOfRangeException;
import system.Objectpeer;

/**
 * Only Compare, IndexOf, LastIndexOf and ToString are offered here, with fewer overloads than
 * .NET's CompareInfo, which also has members such as IsPrefix, IsSuffix, GetSortKey, Name and
 * LCID.
 */
public class CompareInfo extends Objectpeer
{
    private static final int IgnoreCase = 1;
    private static final int IgnoreNonSpace = 2;
    private static final int IgnoreSymbols = 4;
    private static final int IgnoreKanaType = 8;
    private static final int IgnoreWidth = 0x10;
    private static final int OrdinalIgnoreCase = 0x10000000;
    private static final int StringSort = 0x20000000;
    private static final int Ordinal = 0x40000000;
    private static final int ValidMask = IgnoreCase | IgnoreNonSpace | IgnoreSymbols | IgnoreKanaType | IgnoreWidth | StringSort;

    private final CultureData data;
    private final com.ibm.icu.text.Collator collator;

    CompareInfo(CultureData data)
    {
        this.data = data;
        com.ibm.icu.text.Collator c = com.ibm.icu.text.Collator.getInstance(com.ibm.icu.util.ULocale.forLocale(data.locale));
        c.setStrength(com.ibm.icu.text.Collator.TERTIARY);
        c.setDecomposition(com.ibm.icu.text.Collator.CANONICAL_DECOMPOSITION);
        // Frozen, so that threads can share it.
        this.collator = c.freeze();
    }

    private static int Options(CompareOptions options)
    {
        long v = options == null ? 0 : options.value__;
        if (v == Ordinal || v == OrdinalIgnoreCase)
        {
            return (int) v;
        }
        if ((v & ~ValidMask) != 0)
        {
            throw new ArgumentException("Value of flags is invalid.\r\nParameter name: options");
        }
        return (int) v;
    }

    // ----- Compare -----

    public int Compare(String string1, String string2)
    {
        return Compare(string1, string2, CompareOptions.None);
    }

    // -1, 0 or 1; null sorts before any string.
    public int Compare(String string1, String string2, CompareOptions options)
    {
        int opts = Options(options);
        if (string1 == null)
        {
            return string2 == null ? 0 : -1;
        }
        if (string2 == null)
        {
            return 1;
        }
        if (opts == Ordinal)
        {
            return Integer.signum(string1.compareTo(string2));
        }
        if (opts == OrdinalIgnoreCase)
        {
            return Integer.signum(UpperInvariant(string1).compareTo(UpperInvariant(string2)));
        }
        String a = Fold(string1, opts, null);
        String b = Fold(string2, opts, null);
        return Integer.signum(collator.compare(a, b));
    }

    // ----- IndexOf -----

    public int IndexOf(String source, String value, CompareOptions options)
    {
        CheckNull(source, "source");
        return IndexOf(source, value, 0, source.length(), options);
    }

    public int IndexOf(String source, String value, int startIndex, CompareOptions options)
    {
        CheckNull(source, "source");
        if (startIndex > source.length())
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: startIndex");
        }
        return IndexOf(source, value, startIndex, source.length() - startIndex, options);
    }

    // The first index, from startIndex on and within count chars, where value matches; startIndex
    // for an empty value; -1 when not found.
    public int IndexOf(String source, String value, int startIndex, int count, CompareOptions options)
    {
        CheckNull(source, "source");
        CheckNull(value, "value");
        if (startIndex < 0 || startIndex > source.length())
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: startIndex");
        }
        if (count < 0 || startIndex > source.length() - count)
        {
            throw new ArgumentOutOfRangeException("Count must be positive and count must refer to a location within the string/array/collection.\r\nParameter name: count");
        }
        // Unlike .NET, whose IndexOf and LastIndexOf throw ArgumentException when given
        // StringSort, this stub lets StringSort through Options, and Fold then ignores it.
        int opts = Options(options);
        if (value.length() == 0)
        {
            return startIndex;
        }
        String region = source.substring(startIndex, startIndex + count);
        if (opts == Ordinal)
        {
            int i = region.indexOf(value);
            return i < 0 ? -1 : i + startIndex;
        }
        if (opts == OrdinalIgnoreCase)
        {
            int i = UpperInvariant(region).indexOf(UpperInvariant(value));
            return i < 0 ? -1 : i + startIndex;
        }
        int[] map = new int[region.length() * 4 + 1];
        String fs = Fold(region, opts, map);
        String fv = Fold(value, opts, null);
        if (fv.length() == 0)
        {
            return startIndex;
        }
        // Matching is by plain substring of the folded text, unlike .NET's culture-aware search,
        // which matches canonically equivalent spellings. Here a precomposed é and an e followed
        // by a combining acute accent match only when IgnoreNonSpace folds both to e.
        int i = fs.indexOf(fv);
        return i < 0 ? -1 : map[i] + startIndex;
    }

    // ----- LastIndexOf -----

    public int LastIndexOf(String source, String value, CompareOptions options)
    {
        CheckNull(source, "source");
        return LastIndexOf(source, value, source.length() - 1, source.length(), options);
    }

    // The last index where value matches entirely within the count chars that end at startIndex.
    public int LastIndexOf(String source, String value, int startIndex, int count, CompareOptions options)
    {
        CheckNull(source, "source");
        CheckNull(value, "value");
        int opts = Options(options);
        if (source.length() == 0 && (startIndex == -1 || startIndex == 0))
        {
            return value.length() == 0 ? 0 : -1;
        }
        if (startIndex < 0 || startIndex > source.length())
        {
            throw new ArgumentOutOfRangeException("Index was out of range. Must be non-negative and less than the size of the collection.\r\nParameter name: startIndex");
        }
        if (startIndex == source.length())
        {
            startIndex--;
            if (count > 0)
            {
                count--;
            }
        }
        if (count < 0 || startIndex - count + 1 < 0)
        {
            throw new ArgumentOutOfRangeException("Count must be positive and count must refer to a location within the string/array/collection.\r\nParameter name: count");
        }
        if (value.length() == 0)
        {
            return startIndex;
        }
        int begin = startIndex - count + 1;
        String region = source.substring(begin, startIndex + 1);
        if (opts == Ordinal)
        {
            int i = region.lastIndexOf(value);
            return i < 0 ? -1 : i + begin;
        }
        if (opts == OrdinalIgnoreCase)
        {
            int i = UpperInvariant(region).lastIndexOf(UpperInvariant(value));
            return i < 0 ? -1 : i + begin;
        }
        int[] map = new int[region.length() * 4 + 1];
        String fs = Fold(region, opts, map);
        String fv = Fold(value, opts, null);
        if (fv.length() == 0)
        {
            return startIndex;
        }
        int i = fs.lastIndexOf(fv);
        return i < 0 ? -1 : map[i] + begin;
    }

    // ----- helpers -----

    private static void CheckNull(String s, String name)
    {
        if (s == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: " + name);
        }
    }

    private static String UpperInvariant(String s)
    {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            sb.append(Character.toUpperCase(s.charAt(i)));
        }
        return sb.toString();
    }

    // The text with what the options ignore taken out or folded. When map is given, map[k] is set
    // to the index in s of the char that gave folded char k.
    private static String Fold(String s, int opts, int[] map)
    {
        StringBuilder sb = new StringBuilder(s.length());
        int i = 0;
        while (i < s.length())
        {
            int cp = s.codePointAt(i);
            int len = Character.charCount(cp);
            String piece = new String(Character.toChars(cp));
            // Default-ignorable code points (soft hyphen, zero-width chars...) weigh nothing in a
            // culture-aware search, as in the collator.
            if ((opts & IgnoreSymbols) != 0 && IsSymbol(cp) || com.ibm.icu.lang.UCharacter.hasBinaryProperty(cp, com.ibm.icu.lang.UProperty.DEFAULT_IGNORABLE_CODE_POINT))
            {
                piece = "";
            }
            if ((opts & IgnoreWidth) != 0 && piece.length() > 0 && (cp == 0x3000 || cp >= 0xff00 && cp <= 0xffef))
            {
                piece = Normalizer.normalize(piece, Normalizer.Form.NFKC);
            }
            if ((opts & IgnoreNonSpace) != 0 && piece.length() > 0)
            {
                String d = Normalizer.normalize(piece, Normalizer.Form.NFD);
                StringBuilder kept = new StringBuilder();
                for (int k = 0; k < d.length(); k++)
                {
                    int t = Character.getType(d.charAt(k));
                    if (t != Character.NON_SPACING_MARK && t != Character.ENCLOSING_MARK)
                    {
                        kept.append(d.charAt(k));
                    }
                }
                piece = kept.length() > 0 ? Normalizer.normalize(kept.toString(), Normalizer.Form.NFC) : "";
            }
            if ((opts & (IgnoreKanaType | IgnoreCase)) != 0 && piece.length() > 0)
            {
                StringBuilder folded = new StringBuilder();
                for (int k = 0; k < piece.length(); )
                {
                    int c = piece.codePointAt(k);
                    k += Character.charCount(c);
                    if ((opts & IgnoreKanaType) != 0 && (c >= 0x3041 && c <= 0x3096 || c == 0x309d || c == 0x309e))
                    {
                        c += 0x60;
                    }
                    if ((opts & IgnoreCase) != 0)
                    {
                        c = Character.toLowerCase(Character.toUpperCase(c));
                    }
                    folded.appendCodePoint(c);
                }
                piece = folded.toString();
            }
            for (int k = 0; k < piece.length(); k++)
            {
                if (map != null)
                {
                    map[sb.length()] = i;
                }
                sb.append(piece.charAt(k));
            }
            i += len;
        }
        if (map != null)
        {
            map[sb.length()] = s.length();
        }
        return sb.toString();
    }

    // What IgnoreSymbols skips: white space, punctuation, symbols and control chars.
    static boolean IsSymbol(int cp)
    {
        switch (Character.getType(cp))
        {
            case Character.SPACE_SEPARATOR:
            case Character.LINE_SEPARATOR:
            case Character.PARAGRAPH_SEPARATOR:
            case Character.CONTROL:
            case Character.FORMAT:
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
            case Character.MATH_SYMBOL:
            case Character.CURRENCY_SYMBOL:
            case Character.MODIFIER_SYMBOL:
            case Character.OTHER_SYMBOL:
                return true;
            default:
                return false;
        }
    }

    public String ToString()
    {
        return "CompareInfo - " + data.name;
    }
}
