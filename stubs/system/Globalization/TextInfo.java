// Stand-in for System.Globalization.TextInfo of the .NET-style class library the code was written against:
// a culture's casing rules (one char for one char, with the Turkish dotted and dotless i) and its code pages.
package system.Globalization;

import system.ArgumentNullException;
import system.Objectpeer;

public class TextInfo extends Objectpeer
{
    private final CultureData data;
    private final boolean turkic;

    TextInfo(CultureData data)
    {
        this.data = data;
        String lang = data.locale.getLanguage();
        this.turkic = lang.equals("tr") || lang.equals("az");
    }

    public int get_ANSICodePage()
    {
        return data.ansiCodePage;
    }

    public char ToLower(char c)
    {
        return (char) Lower(c);
    }

    public char ToUpper(char c)
    {
        return (char) Upper(c);
    }

    public String ToLower(String str)
    {
        return Cased(str, false);
    }

    public String ToUpper(String str)
    {
        return Cased(str, true);
    }

    // str with each code point passed through Upper or Lower.
    private String Cased(String str, boolean upper)
    {
        if (str == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: str");
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); )
        {
            int cp = str.codePointAt(i);
            i += Character.charCount(cp);
            sb.appendCodePoint(upper ? Upper(cp) : Lower(cp));
        }
        return sb.toString();
    }

    private int Lower(int cp)
    {
        if (turkic && cp == 'I')
        {
            return 0x131;
        }
        return Character.toLowerCase(cp);
    }

    private int Upper(int cp)
    {
        if (turkic && cp == 'i')
        {
            return 0x130;
        }
        return Character.toUpperCase(cp);
    }

    // Each word gets its first letter in title case and the rest in lower case, except a word
    // that is all upper case, which is kept as an acronym. Words are runs of letters, marks,
    // numbers and apostrophes.
    public String ToTitleCase(String str)
    {
        if (str == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: str");
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        int n = str.length();
        while (i < n)
        {
            int cp = str.codePointAt(i);
            if (!Character.isLetter(cp))
            {
                sb.appendCodePoint(cp);
                i += Character.charCount(cp);
                continue;
            }
            int end = i;
            boolean allUpper = true;
            while (end < n)
            {
                int c = str.codePointAt(end);
                if (!IsWordChar(c))
                {
                    break;
                }
                if (Character.isLowerCase(c))
                {
                    allUpper = false;
                }
                end += Character.charCount(c);
            }
            String word = str.substring(i, end);
            if (allUpper)
            {
                sb.append(word);
            }
            else
            {
                int first = word.codePointAt(0);
                sb.appendCodePoint(turkic && first == 'i' ? 0x130 : Character.toTitleCase(first));
                sb.append(ToLower(word.substring(Character.charCount(first))));
            }
            i = end;
        }
        return sb.toString();
    }

    // Letters, marks, digits and other numbers carry a word on, and so does an apostrophe;
    // white space, punctuation and symbols (CompareInfo.IsSymbol) end it.
    private static boolean IsWordChar(int c)
    {
        return c == '\'' || !CompareInfo.IsSymbol(c);
    }

    public String ToString()
    {
        return "TextInfo - " + data.name;
    }
}
