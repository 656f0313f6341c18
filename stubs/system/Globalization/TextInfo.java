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

    public int get_OEMCodePage()
    {
        return data.oemCodePage;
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
        if (str == null)
        {
            throw new ArgumentNullException("Value cannot be null.\r\nParameter name: str");
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); )
        {
            int cp = str.codePointAt(i);
            i += Character.charCount(cp);
            sb.appendCodePoint(Lower(cp));
        }
        return sb.toString();
    }

    public String ToUpper(String str)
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
            sb.appendCodePoint(Upper(cp));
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
    // white space, punctuation and symbols end it.
    private static boolean IsWordChar(int c)
    {
        if (c == '\'')
        {
            return true;
        }
        switch (Character.getType(c))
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
                return false;
            default:
                return true;
        }
    }

    public String ToString()
    {
        return "TextInfo - " + data.name;
    }
}
