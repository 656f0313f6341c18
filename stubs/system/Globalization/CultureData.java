// Helper of the stand-in for System.Globalization.CultureInfo of the .NET-style class library the code was
// written against: which cultures exist (by LCID and by name), and the number and date data of each.
// The invariant culture, en-US, ja-JP, ko-KR, zh-CN and zh-TW carry the values .NET gives them; the
// other known cultures take theirs from the JDK's locale data.
package system.Globalization;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.time.chrono.IsoChronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.Currency;
import java.util.Locale;

import system.DayOfWeek;

final class CultureData
{
    final int lcid;
    final String name;
    final Locale locale;
    final int ansiCodePage;

    private CultureData(int lcid, String name, int ansiCodePage)
    {
        this.lcid = lcid;
        this.name = name;
        this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
        this.ansiCodePage = ansiCodePage;
    }

    // LCID, name, ANSI code page.
    private static final CultureData[] TABLE = {
        new CultureData(127, "", 1252),
        new CultureData(1033, "en-US", 1252),
        new CultureData(1041, "ja-JP", 932),
        new CultureData(1042, "ko-KR", 949),
        new CultureData(2052, "zh-CN", 936),
        new CultureData(1028, "zh-TW", 950),
        new CultureData(3076, "zh-HK", 950),
        new CultureData(4100, "zh-SG", 936),
        new CultureData(2057, "en-GB", 1252),
        new CultureData(3081, "en-AU", 1252),
        new CultureData(4105, "en-CA", 1252),
        new CultureData(5129, "en-NZ", 1252),
        new CultureData(6153, "en-IE", 1252),
        new CultureData(1031, "de-DE", 1252),
        new CultureData(2055, "de-CH", 1252),
        new CultureData(3079, "de-AT", 1252),
        new CultureData(1036, "fr-FR", 1252),
        new CultureData(2060, "fr-BE", 1252),
        new CultureData(3084, "fr-CA", 1252),
        new CultureData(4108, "fr-CH", 1252),
        new CultureData(1040, "it-IT", 1252),
        new CultureData(3082, "es-ES", 1252),
        new CultureData(2058, "es-MX", 1252),
        new CultureData(1043, "nl-NL", 1252),
        new CultureData(2067, "nl-BE", 1252),
        new CultureData(1046, "pt-BR", 1252),
        new CultureData(2070, "pt-PT", 1252),
        new CultureData(1053, "sv-SE", 1252),
        new CultureData(1030, "da-DK", 1252),
        new CultureData(1044, "nb-NO", 1252),
        new CultureData(1035, "fi-FI", 1252),
        new CultureData(1039, "is-IS", 1252),
        new CultureData(1045, "pl-PL", 1250),
        new CultureData(1029, "cs-CZ", 1250),
        new CultureData(1051, "sk-SK", 1250),
        new CultureData(1038, "hu-HU", 1250),
        new CultureData(1050, "hr-HR", 1250),
        new CultureData(1060, "sl-SI", 1250),
        new CultureData(1048, "ro-RO", 1250),
        new CultureData(1049, "ru-RU", 1251),
        new CultureData(1058, "uk-UA", 1251),
        new CultureData(1026, "bg-BG", 1251),
        new CultureData(1032, "el-GR", 1253),
        new CultureData(1055, "tr-TR", 1254),
        new CultureData(1037, "he-IL", 1255),
        new CultureData(1061, "et-EE", 1257),
        new CultureData(1062, "lv-LV", 1257),
        new CultureData(1063, "lt-LT", 1257),
        new CultureData(1066, "vi-VN", 1258),
        new CultureData(1057, "id-ID", 1252),
    };

    static CultureData ForLcid(int lcid)
    {
        for (CultureData d : TABLE)
        {
            if (d.lcid == lcid)
            {
                return d;
            }
        }
        return null;
    }

    // The culture for a JVM locale: the known one of the same language and country, else the
    // first known one of the same language, else en-US.
    static CultureData ForLocale(Locale loc)
    {
        String lang = loc.getLanguage();
        String country = loc.getCountry();
        if (lang.length() == 0 || lang.equals("en") && country.length() == 0)
        {
            return ForLcid(1033);
        }
        if (lang.equals("zh") && country.length() == 0)
        {
            String script = loc.getScript();
            return ForLcid(script.equals("Hant") ? 1028 : 2052);
        }
        // Unlike .NET, which has a separate nn-NO culture, a Nynorsk locale or a plain no locale
        // is looked up as nb here and so gets the nb-NO data.
        if (lang.equals("no") || lang.equals("nn"))
        {
            lang = "nb";
        }
        CultureData sameLanguage = null;
        for (CultureData d : TABLE)
        {
            if (d.locale.getLanguage().equals(lang))
            {
                if (d.locale.getCountry().equals(country))
                {
                    return d;
                }
                if (sameLanguage == null)
                {
                    sameLanguage = d;
                }
            }
        }
        return sameLanguage != null ? sameLanguage : ForLcid(1033);
    }

    // ----- numbers -----

    NumberFormatInfo MakeNumberFormat()
    {
        NumberFormatInfo n = new NumberFormatInfo();
        switch (lcid)
        {
            case 127:
                return n;
            case 1033:
                n.currencySymbol = "$";
                return n;
            case 1041:
                n.currencySymbol = "\u00a5";
                n.currencyDecimalDigits = 0;
                n.currencyNegativePattern = 1;
                n.percentNegativePattern = 1;
                n.percentPositivePattern = 1;
                n.naNSymbol = "NaN (\u975e\u6570\u5024)";
                n.positiveInfinitySymbol = "+\u221e";
                n.negativeInfinitySymbol = "-\u221e";
                return n;
            case 1042:
                n.currencySymbol = "\u20a9";
                n.currencyDecimalDigits = 0;
                n.currencyNegativePattern = 1;
                n.percentNegativePattern = 1;
                n.percentPositivePattern = 1;
                n.positiveInfinitySymbol = "\ubb34\ud55c\ub300";
                n.negativeInfinitySymbol = "-\ubb34\ud55c\ub300";
                return n;
            case 2052:
                n.currencySymbol = "\u00a5";
                n.currencyNegativePattern = 2;
                n.percentNegativePattern = 1;
                n.percentPositivePattern = 1;
                n.naNSymbol = "\u975e\u6570\u5b57";
                n.positiveInfinitySymbol = "\u6b63\u65e0\u7a77\u5927";
                n.negativeInfinitySymbol = "\u8d1f\u65e0\u7a77\u5927";
                return n;
            case 1028:
                n.currencySymbol = "NT$";
                n.currencyNegativePattern = 1;
                n.percentNegativePattern = 1;
                n.percentPositivePattern = 1;
                n.naNSymbol = "\u4e0d\u662f\u4e00\u500b\u6578\u5b57";
                n.positiveInfinitySymbol = "\u6b63\u7121\u7aae\u5927";
                n.negativeInfinitySymbol = "\u8ca0\u7121\u7aae\u5927";
                return n;
            default:
                break;
        }
        DecimalFormatSymbols sym = DecimalFormatSymbols.getInstance(locale);
        String dec = Sep(sym.getDecimalSeparator());
        String grp = Sep(sym.getGroupingSeparator());
        String mdec = Sep(sym.getMonetaryDecimalSeparator());
        n.numberDecimalSeparator = dec;
        n.numberGroupSeparator = grp;
        n.percentDecimalSeparator = dec;
        n.percentGroupSeparator = grp;
        n.currencyDecimalSeparator = mdec;
        n.currencyGroupSeparator = grp;
        n.currencySymbol = sym.getCurrencySymbol();
        try
        {
            Currency cur = Currency.getInstance(locale);
            if (cur.getDefaultFractionDigits() >= 0)
            {
                n.currencyDecimalDigits = cur.getDefaultFractionDigits();
            }
        }
        catch (RuntimeException e)
        {
            // No currency for the locale: keep two digits.
        }
        n.negativeSign = sym.getMinusSign() == '\u2212' ? "-" : String.valueOf(sym.getMinusSign());
        n.perMilleSymbol = String.valueOf(sym.getPerMill());
        NumberFormat cf = NumberFormat.getCurrencyInstance(locale);
        if (cf instanceof DecimalFormat)
        {
            String p = ((DecimalFormat) cf).toPattern();
            int semi = p.indexOf(';');
            if (semi >= 0)
            {
                p = p.substring(0, semi);
            }
            int sign = p.indexOf('\u00a4');
            int num = IndexOfDigit(p);
            if (sign >= 0 && num >= 0)
            {
                boolean before = sign < num;
                boolean space = before ? IsSpaceBetween(p, sign, num) : IsSpaceBetween(p, LastIndexOfDigit(p), sign);
                // $n, n$, $ n, n $; the negative forms -$n, -n$, -$ n, -n $.
                n.currencyPositivePattern = before ? (space ? 2 : 0) : (space ? 3 : 1);
                n.currencyNegativePattern = before ? (space ? 9 : 1) : (space ? 8 : 5);
            }
        }
        NumberFormat pf = NumberFormat.getPercentInstance(locale);
        if (pf instanceof DecimalFormat)
        {
            String p = ((DecimalFormat) pf).toPattern();
            int pct = p.indexOf('%');
            int num = IndexOfDigit(p);
            if (pct >= 0 && num >= 0)
            {
                boolean before = pct < num;
                boolean space = before ? IsSpaceBetween(p, pct, num) : IsSpaceBetween(p, LastIndexOfDigit(p), pct);
                // n %, n%, %n, % n; the negative forms -n %, -n%, -%n, -% n.
                n.percentPositivePattern = before ? (space ? 3 : 2) : (space ? 0 : 1);
                n.percentNegativePattern = before ? (space ? 11 : 2) : (space ? 0 : 1);
            }
        }
        return n;
    }

    // The narrow no-break space of newer locale data is written as the no-break space .NET uses.
    private static String Sep(char c)
    {
        return c == '\u202f' ? "\u00a0" : String.valueOf(c);
    }

    private static int IndexOfDigit(String p)
    {
        for (int i = 0; i < p.length(); i++)
        {
            char c = p.charAt(i);
            if (c == '#' || c == '0')
            {
                return i;
            }
        }
        return -1;
    }

    private static int LastIndexOfDigit(String p)
    {
        for (int i = p.length() - 1; i >= 0; i--)
        {
            char c = p.charAt(i);
            if (c == '#' || c == '0')
            {
                return i;
            }
        }
        return -1;
    }

    private static boolean IsSpaceBetween(String p, int from, int to)
    {
        for (int i = from + 1; i < to; i++)
        {
            if (Character.isSpaceChar(p.charAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    // ----- dates -----

    DateTimeFormatInfo MakeDateTimeFormat()
    {
        DateTimeFormatInfo f = new DateTimeFormatInfo();
        switch (lcid)
        {
            case 127:
                return f;
            case 1033:
                f.shortDatePattern = "M/d/yyyy";
                f.longDatePattern = "dddd, MMMM d, yyyy";
                f.shortTimePattern = "h:mm tt";
                f.longTimePattern = "h:mm:ss tt";
                f.fullDateTimePattern = "dddd, MMMM d, yyyy h:mm:ss tt";
                f.monthDayPattern = "MMMM d";
                f.yearMonthPattern = "MMMM yyyy";
                return f;
            case 1041:
                f.shortDatePattern = "yyyy/MM/dd";
                f.longDatePattern = "yyyy'\u5e74'M'\u6708'd'\u65e5'";
                f.shortTimePattern = "H:mm";
                f.longTimePattern = "H:mm:ss";
                f.fullDateTimePattern = "yyyy'\u5e74'M'\u6708'd'\u65e5' H:mm:ss";
                f.monthDayPattern = "M'\u6708'd'\u65e5'";
                f.yearMonthPattern = "yyyy'\u5e74'M'\u6708'";
                f.amDesignator = "\u5348\u524d";
                f.pmDesignator = "\u5348\u5f8c";
                f.monthNames = NumberedNames("\u6708");
                f.abbreviatedMonthNames = NumberedNames("");
                f.dayNames = Suffixed("\u65e5\u6708\u706b\u6c34\u6728\u91d1\u571f", "", "\u66dc\u65e5");
                f.abbreviatedDayNames = Suffixed("\u65e5\u6708\u706b\u6c34\u6728\u91d1\u571f", "", "");
                return f;
            case 1042:
                f.shortDatePattern = "yyyy-MM-dd";
                f.longDatePattern = "yyyy'\ub144' M'\uc6d4' d'\uc77c' dddd";
                f.shortTimePattern = "tt h:mm";
                f.longTimePattern = "tt h:mm:ss";
                f.fullDateTimePattern = "yyyy'\ub144' M'\uc6d4' d'\uc77c' dddd tt h:mm:ss";
                f.monthDayPattern = "M'\uc6d4' d'\uc77c'";
                f.yearMonthPattern = "yyyy'\ub144' M'\uc6d4'";
                f.amDesignator = "\uc624\uc804";
                f.pmDesignator = "\uc624\ud6c4";
                f.dateSeparator = "-";
                f.monthNames = NumberedNames("\uc6d4");
                f.abbreviatedMonthNames = NumberedNames("");
                f.dayNames = Suffixed("\uc77c\uc6d4\ud654\uc218\ubaa9\uae08\ud1a0", "", "\uc694\uc77c");
                f.abbreviatedDayNames = Suffixed("\uc77c\uc6d4\ud654\uc218\ubaa9\uae08\ud1a0", "", "");
                return f;
            case 2052:
            case 1028:
                f.shortDatePattern = "yyyy/M/d";
                f.longDatePattern = "yyyy'\u5e74'M'\u6708'd'\u65e5'";
                f.monthDayPattern = "M'\u6708'd'\u65e5'";
                f.yearMonthPattern = "yyyy'\u5e74'M'\u6708'";
                f.amDesignator = "\u4e0a\u5348";
                f.pmDesignator = "\u4e0b\u5348";
                f.monthNames = new String[] { "\u4e00\u6708", "\u4e8c\u6708", "\u4e09\u6708", "\u56db\u6708",
                    "\u4e94\u6708", "\u516d\u6708", "\u4e03\u6708", "\u516b\u6708", "\u4e5d\u6708", "\u5341\u6708",
                    "\u5341\u4e00\u6708", "\u5341\u4e8c\u6708", "" };
                f.dayNames = Suffixed("\u65e5\u4e00\u4e8c\u4e09\u56db\u4e94\u516d", "\u661f\u671f", "");
                if (lcid == 2052)
                {
                    f.shortTimePattern = "H:mm";
                    f.longTimePattern = "H:mm:ss";
                    f.fullDateTimePattern = "yyyy'\u5e74'M'\u6708'd'\u65e5' H:mm:ss";
                    f.abbreviatedMonthNames = NumberedNames("\u6708");
                    f.abbreviatedDayNames = Suffixed("\u65e5\u4e00\u4e8c\u4e09\u56db\u4e94\u516d", "\u5468", "");
                    f.firstDayOfWeek = DayOfWeek.Monday;
                }
                else
                {
                    f.shortTimePattern = "tt hh:mm";
                    f.longTimePattern = "tt hh:mm:ss";
                    f.fullDateTimePattern = "yyyy'\u5e74'M'\u6708'd'\u65e5' tt hh:mm:ss";
                    f.abbreviatedMonthNames = f.monthNames.clone();
                    f.abbreviatedDayNames = Suffixed("\u65e5\u4e00\u4e8c\u4e09\u56db\u4e94\u516d", "\u9031", "");
                }
                return f;
            default:
                break;
        }
        // From the JDK's locale data.
        java.time.DayOfWeek[] days = { java.time.DayOfWeek.SUNDAY, java.time.DayOfWeek.MONDAY,
            java.time.DayOfWeek.TUESDAY, java.time.DayOfWeek.WEDNESDAY, java.time.DayOfWeek.THURSDAY,
            java.time.DayOfWeek.FRIDAY, java.time.DayOfWeek.SATURDAY };
        for (int i = 0; i < 7; i++)
        {
            f.dayNames[i] = days[i].getDisplayName(TextStyle.FULL_STANDALONE, locale);
            f.abbreviatedDayNames[i] = days[i].getDisplayName(TextStyle.SHORT_STANDALONE, locale);
        }
        for (int i = 0; i < 12; i++)
        {
            java.time.Month m = java.time.Month.of(i + 1);
            f.monthNames[i] = Named(m.getDisplayName(TextStyle.FULL_STANDALONE, locale), m.getDisplayName(TextStyle.FULL, locale));
            f.abbreviatedMonthNames[i] = Named(m.getDisplayName(TextStyle.SHORT_STANDALONE, locale), m.getDisplayName(TextStyle.SHORT, locale));
        }
        java.text.DateFormatSymbols dfs = java.text.DateFormatSymbols.getInstance(locale);
        f.amDesignator = dfs.getAmPmStrings()[0];
        f.pmDesignator = dfs.getAmPmStrings()[1];
        String shortDate = JavaPattern(FormatStyle.SHORT, null);
        String longDate = JavaPattern(FormatStyle.FULL, null);
        String shortTime = JavaPattern(null, FormatStyle.SHORT);
        String longTime = JavaPattern(null, FormatStyle.MEDIUM);
        f.dateSeparator = SeparatorIn(shortDate, "dMy", "/");
        f.timeSeparator = SeparatorIn(shortTime, "hHkKms", ":");
        f.shortDatePattern = ToNetPattern(shortDate, true);
        f.longDatePattern = ToNetPattern(longDate, true);
        f.shortTimePattern = ToNetPattern(shortTime, false);
        f.longTimePattern = ToNetPattern(longTime, false);
        f.fullDateTimePattern = f.longDatePattern + " " + f.longTimePattern;
        f.monthDayPattern = ToNetPattern(BestPattern("MMMMd"), false);
        f.yearMonthPattern = ToNetPattern(BestPattern("yMMMM"), true);
        WeekFields wf = WeekFields.of(locale);
        f.firstDayOfWeek = new DayOfWeek(wf.getFirstDayOfWeek().getValue() % 7);
        int minDays = wf.getMinimalDaysInFirstWeek();
        f.calendarWeekRule = minDays >= 7 ? CalendarWeekRule.FirstFullWeek
            : minDays >= 4 ? CalendarWeekRule.FirstFourDayWeek : CalendarWeekRule.FirstDay;
        return f;
    }

    private static String[] NumberedNames(String suffix)
    {
        String[] names = new String[13];
        for (int i = 0; i < 12; i++)
        {
            names[i] = (i + 1) + suffix;
        }
        names[12] = "";
        return names;
    }

    private static String[] Suffixed(String chars, String prefix, String suffix)
    {
        String[] names = new String[chars.length()];
        for (int i = 0; i < names.length; i++)
        {
            names[i] = prefix + chars.charAt(i) + suffix;
        }
        return names;
    }

    // A stand-alone name, unless the locale data only has a number for it.
    private static String Named(String standalone, String format)
    {
        for (int i = 0; i < standalone.length(); i++)
        {
            if (!Character.isDigit(standalone.charAt(i)))
            {
                return standalone;
            }
        }
        return format;
    }

    private String JavaPattern(FormatStyle date, FormatStyle time)
    {
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(date, time, IsoChronology.INSTANCE, locale);
    }

    private String BestPattern(String skeleton)
    {
        try
        {
            return com.ibm.icu.text.DateTimePatternGenerator.getInstance(locale).getBestPattern(skeleton);
        }
        catch (RuntimeException | LinkageError e)
        {
            return skeleton.startsWith("y") ? "MMMM y" : "MMMM d";
        }
    }

    // The literal text between the first two fields of a pattern, e.g. "." in "dd.MM.yy".
    private static String SeparatorIn(String pattern, String fields, String fallback)
    {
        int i = 0;
        int n = pattern.length();
        while (i < n && fields.indexOf(pattern.charAt(i)) < 0)
        {
            i++;
        }
        char c = i < n ? pattern.charAt(i) : 0;
        while (i < n && pattern.charAt(i) == c)
        {
            i++;
        }
        int start = i;
        while (i < n && fields.indexOf(pattern.charAt(i)) < 0 && pattern.charAt(i) != '\'')
        {
            i++;
        }
        if (i < n && i > start && pattern.charAt(i) != '\'')
        {
            return pattern.substring(start, i).trim().length() == 0 ? pattern.substring(start, i) : pattern.substring(start, i).trim();
        }
        return fallback;
    }

    // Rewrites a JDK (CLDR) pattern with .NET's letters: y and u become yyyy (yy kept for times
    // where asked), E becomes ddd/dddd, a becomes tt, L becomes M, S becomes f; quoted text stays
    // quoted; letters .NET does not know are dropped.
    static String ToNetPattern(String p, boolean date)
    {
        StringBuilder sb = new StringBuilder();
        int n = p.length();
        int i = 0;
        while (i < n)
        {
            char c = p.charAt(i);
            if (c == '\'')
            {
                int j = i + 1;
                StringBuilder lit = new StringBuilder();
                while (j < n)
                {
                    if (p.charAt(j) == '\'')
                    {
                        if (j + 1 < n && p.charAt(j + 1) == '\'')
                        {
                            lit.append('\'');
                            j += 2;
                            continue;
                        }
                        break;
                    }
                    lit.append(p.charAt(j));
                    j++;
                }
                if (j == i + 1 && j < n)
                {
                    // '' is a quote character.
                    sb.append("\\'");
                }
                else
                {
                    AppendLiteral(sb, lit.toString());
                }
                i = j + 1;
                continue;
            }
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
            {
                int j = i;
                while (j < n && p.charAt(j) == c)
                {
                    j++;
                }
                int count = j - i;
                i = j;
                switch (c)
                {
                    case 'y':
                    case 'u':
                    case 'Y':
                        sb.append(count == 2 && !date ? "yy" : "yyyy");
                        break;
                    case 'M':
                    case 'L':
                        sb.append(Repeat('M', Math.min(count, 4)));
                        break;
                    case 'd':
                        sb.append(count >= 2 ? "dd" : "d");
                        break;
                    case 'E':
                    case 'c':
                    case 'e':
                        sb.append(count >= 4 ? "dddd" : "ddd");
                        break;
                    case 'a':
                    case 'b':
                    case 'B':
                        sb.append("tt");
                        break;
                    case 'h':
                    case 'K':
                        sb.append(count >= 2 ? "hh" : "h");
                        break;
                    case 'H':
                    case 'k':
                        sb.append(count >= 2 ? "HH" : "H");
                        break;
                    case 'm':
                        sb.append(count >= 2 ? "mm" : "m");
                        break;
                    case 's':
                        sb.append(count >= 2 ? "ss" : "s");
                        break;
                    case 'S':
                        sb.append(Repeat('f', Math.min(count, 7)));
                        break;
                    case 'G':
                        sb.append("gg");
                        break;
                    default:
                        // Time zones and other fields: dropped, with a space before them.
                        while (sb.length() > 0 && sb.charAt(sb.length() - 1) == ' ')
                        {
                            sb.setLength(sb.length() - 1);
                        }
                        break;
                }
                continue;
            }
            if (c == '/' || c == ':')
            {
                sb.append(c);
            }
            else
            {
                AppendLiteral(sb, String.valueOf(c));
            }
            i++;
        }
        return sb.toString().trim();
    }

    private static void AppendLiteral(StringBuilder sb, String lit)
    {
        for (int k = 0; k < lit.length(); k++)
        {
            char c = lit.charAt(k);
            if ("dfFghHKmMstyz:/\"'\\%".indexOf(c) >= 0)
            {
                sb.append('\\').append(c);
            }
            else
            {
                sb.append(c == '\u202f' ? ' ' : c);
            }
        }
    }

    private static String Repeat(char c, int count)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++)
        {
            sb.append(c);
        }
        return sb.toString();
    }
}
