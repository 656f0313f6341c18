/*
 * Turns primitive, decimal, date and IConvertible values into strings, compares strings, and
 * matches strings against Like patterns. StrLike picks one of two pattern scanners: StrLikeBinary
 * compares raw chars, and StrLikeText compares through the CompareInfo of Utils.GetCultureInfo().
 * Both walk the pattern once and keep the state of any open bracket list in local flags. On each
 * '*' outside a list they ask AsteriskSkip how far to jump, and that helper can call back into
 * StrLike through MultipleAsteriskSkip. The rest are helpers: MidStmtStr overwrites part of a
 * string, and IsHexOrOctValue parses "&H" and "&O" text after ToHalfwidthNumbers has mapped its
 * digits.
 */
package Microsoft.VisualBasic.CompilerServices;

import Microsoft.VisualBasic.CompareMethod;
import Microsoft.VisualBasic.Strings;

import system.ArgumentException;
import system.BYte;
import system.Char;
import system.Convert;
import system.DOuble;
import system.DateTime;
import system.Decimal;
import system.FormatException;
import system.Globalization.CompareInfo;
import system.Globalization.CompareOptions;
import system.Globalization.CultureInfo;
import system.IConvertible;
import system.IFormatProvider;
import system.Int16;
import system.Int32;
import system.Int64;
import system.InvalidCastException;
import system.Objectpeer;
import system.Single;
import system.Threading.thread;
import system.TypeCode;
import system.array;
import system.string;

import utils.ByrefPtr;

public class StringType extends Objectpeer
{
    public static final String AN_iNET = "microsoft.visualbasic";
    private static String GENERAL_FORMAT = "G";
    /**
     * Public, static and not final, so any assignment changes the options StrCmp uses for every
     * later text comparison.
     */
    public static CompareOptions OptionCompareTextFlags = new CompareOptions(25L);
    /**
     * Passing null for both format and provider leaves the choice of formatting to BYte.ToString.
     * FromObject routes signed-byte values here as well.
     */
    public static String FromByte_U0(byte Value)
    {
        return BYte.ToString(Value, null, null);
    }
    public static String FromBoolean(boolean Value)
    {
        // Fixed, capitalised words that do not depend on culture, unlike Java's own "true" and
        // "false".
        return Value ? "True" : "False";
    }
    public static String FromChar(char Value)
    {
        return String.valueOf(Value);
    }
    /**
     * Repeats Value Count times, so ('a', 3) gives "aaa" and a Count of 0 gives an empty string. A
     * negative Count fails when the array is allocated.
     */
    public static String FromCharAndCount(char Value, int Count)
    {
        char[] chars = new char[Count];
        for(int i = 0; i < Count; i++)
            chars[i] = Value;
        return new String(chars);
    }
    public static String FromShort(short Value)
    {
        return Int16.ToString(Value, null, null);
    }
    public static String FromLong(long Value)
    {
        return Int64.ToString(Value, null, null);
    }
    /**
     * Each overload without a provider delegates with null, so the provider-taking overload is the
     * one place where the number is formatted.
     */
    public static String FromSingle(float Value)
    {
        return FromSingle(Value, null);
    }
    public static String FromSingle(float Value, IFormatProvider provider)
    {
        return Single.ToString(Value, null, provider);
    }
    public static String FromDouble(double Value)
    {
        return FromDouble(Value, null);
    }
    public static String FromDouble(double Value, IFormatProvider provider)
    {
        return DOuble.ToString(Value, null, provider);
    }
    private static String FromCharArray(char[] Value)
    {
        return new String(Value);
    }
    /**
     * The String constructor rejects a StartIndex or Length that falls outside Value.
     */
    private static String FromCharArraySubset(char[] Value, int StartIndex, int Length)
    {
        return new String(Value, StartIndex, Length);
    }
    public static String FromDecimal(Decimal Value)
    {
        return FromDecimal(Value, null);
    }
    public static String FromDecimal(Decimal Value, IFormatProvider provider)
    {
        return Value.ToString(null, provider);
    }
    public static String FromInteger(int Value)
    {
        return Int32.ToString(Value, null, null);
    }
    /**
     * Picks one of three formats: "d" when the time of day is exactly midnight, "G" when both a
     * date and a time are present, and "T" when the date part is zero or is the base date tested
     * below.
     */
    public static String FromDate(DateTime Value)
    {
        // Ticks since midnight. When they equal the total ticks, the date part of Value is zero.
        long lTimeTicks = Value.get_TimeOfDay().get_Ticks();
        // a value carrying only a time of day (no date, or the 1899-12-30 base date) is shown as time
        if(lTimeTicks != Value.get_Ticks() && (Value.get_Year() != 1899 || Value.get_Month() != 12 || Value.get_Day() != 30))
        {
            // Zero time ticks means the value falls exactly at midnight, so only the short date is
            // written. Any other time gives the general date-and-time form.
            return lTimeTicks == 0 ? Value.ToString("d") : Value.ToString("G");
        }
        return Value.ToString("T");
    }
    /**
     * Tries the cases in this order: null gives "", a String is returned as it is, an IConvertible
     * is converted by its type code, an array wrapper is unwrapped, and a char[] is copied.
     * Anything else throws InvalidCastException with the friendly type name of the value.
     */
    public static String FromObject(Object Value)
    {
        if(Value == null)
            return "";
        if(Value instanceof String)
            return (String)Value;
        if(Value instanceof IConvertible)
        {
            IConvertible ic = (IConvertible)Value;
            TypeCode typ = ic.GetTypeCode_IConvertible();
            // Each handled code calls the From method that matches the getter it uses, so booleans
            // become "True"/"False" and dates follow FromDate. The last case uses the value's own
            // ToString_IConvertible.
            switch((int) typ.value__)
            {
            case 3:
                return FromBoolean(ic.ToBoolean_IConvertible(null));
            case 4:
                return FromChar(ic.ToChar_IConvertible(null));
            case 6:
                return FromByte_U0(ic.ToSByte_IConvertible(null));
            case 7:
                return FromShort(ic.ToInt16_IConvertible(null));
            case 9:
                return FromInteger(ic.ToInt32_IConvertible(null));
            case 11:
                return FromLong(ic.ToInt64_IConvertible(null));
            case 13:
                return FromSingle(ic.ToSingle_IConvertible(null));
            case 14:
                return FromDouble(ic.ToDouble_IConvertible(null));
            case 15:
                return FromDecimal(ic.ToDecimal_IConvertible(null));
            case 16:
                return FromDate(ic.ToDateTime_IConvertible(null));
            case 18:
                return ic.ToString_IConvertible(null);
            }
            // An IConvertible whose code is not listed above throws here and never reaches the
            // array checks below.
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "String"));
        }
        if(Value instanceof array)
        {
            array temp = (array)Value;
            // Only a wrapper whose get_Lows() is null is unwrapped. Any other wrapper stays an
            // array, fails the char[] test and throws.
            if(temp.get_Lows() == null)
            {
                Value = temp.value;
            } 
        } 
        if(Value instanceof char[])
            return new String(CharArrayType.FromObject(Value));
        else
            throw new InvalidCastException(Utils.GetResourceString("InvalidCast_FromTo", Utils.VBFriendlyName(Value), "String"));
    }
    /**
     * Null on either side is treated as "", so StrCmp(null, "", false) returns 0. The sign of the
     * result orders the two strings.
     */
    public static int StrCmp(String sLeft, String sRight, boolean TextCompare)
    {
        if(sLeft == null)
            sLeft = "";
        if(sRight == null)
            sRight = "";
        if(!TextCompare)
        {
            // equals is a fast path for identical text. Otherwise CompareOrdinal orders the
            // strings by char code.
            if(sLeft.equals(sRight))
                return 0;
            else
                return string.CompareOrdinal(sLeft, sRight);
        } 
        else
        {
            // Text mode ignores the ordinal path entirely and always uses the shared
            // OptionCompareTextFlags.
            return Utils.GetCultureInfo().get_CompareInfo().Compare(sLeft, sRight, OptionCompareTextFlags);
        }
    }
    public static boolean StrLike(String Source, String Pattern, CompareMethod CompareOption)
    {
        // A value__ of 0 selects raw char comparison, and any other value selects culture-aware
        // text matching.
        return CompareOption.value__ == 0 ? StrLikeBinary(Source, Pattern) : StrLikeText(Source, Pattern);
    }

    // Builds a regular expression from a Like pattern.
    protected static String convert(String s)
    {
        String result = "\\b";
        int len = s.length();
        char[] chars = s.toCharArray();
        int index=0;
        int from = 0;

        for(int i = 0;i < len;i++){
            if(chars[i] == '*')
            {
                result = result.concat(".*");
            }
            else if(chars[i] == '?')
            {
                result = result.concat(".{1}");
            }
            else if(chars[i] == '#')
            {
                result = result.concat("\\d{1}");
            }
            else if(chars[i] == '[' && (index = s.indexOf(']', i)) != -1 && i < (from = s.indexOf('-', i)) && from < index && chars[i + 1] == '!')
            {
                result = result.concat("[^");
                // Skips the '!' so that it becomes the '^' of "[^" rather than a literal.
                i++;
            }
            else
            {
                result = result.concat(String.valueOf(chars[i]));
            }
        }

        result = result.concat("\\b");
        return result;

    }


    /**
     * ppos walks Pattern and spos walks Source, and sch holds the Source char at spos. When Source
     * runs out, sch keeps its last char, or stays '\0' if Source is empty. Inside a list, isleftq
     * is set, isrightq marks that a member has been read, qch keeps the last member as a possible
     * range start, isjoin marks a pending '-', isnoseen marks a leading '!', and ismatch holds the
     * list's running result. Example: "abc" against "a?c": 'a' equals sch, '?' skips 'b', 'c'
     * equals sch, and spos reaches 3, so the result is true.
     */
    public static boolean StrLikeBinary(String Source, String Pattern)
    {
        boolean isleftq = false;
        boolean isjoin = false;
        boolean isrightq = false;
        boolean isnoseen = false;
        boolean ismatch = false;
        // A null Pattern or Source is treated as empty. For example, an empty source matches only
        // an empty pattern or one made of '*' or empty lists.
        int pleng = Pattern == null ? 0 : Pattern.length();
        int sleng = Source == null ? 0 : Source.length();
        int ppos = 0;
        int spos = 0;
        char sch = '\0';
        char qch = '\0';
        if(sleng > 0)
            sch = Source.charAt(0);
        for(; ppos < pleng; ppos++)
        {
            char ch = Pattern.charAt(ppos);
            if(ch == '*')
            {
                if(isleftq)
                {
                    // Inside a list, '*' is an ordinary member, compared with sch like any other
                    // char.
                    ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    isrightq = true;
                } 
                else
                {
                    // AsteriskSkip gets the rest of the pattern and the source left over, and
                    // returns how many chars the star absorbs. A negative count means the fixed
                    // part of the pattern cannot fit, so the match fails at once.
                    int cou = AsteriskSkip(Pattern.substring(ppos + 1), Source == null ? "" : Source.substring(spos), sleng - spos, CompareMethod.Binary, Strings.m_InvariantCompareInfo);
                    if(cou < 0)
                        return false;
                    if(cou > 0)
                    {
                        spos += cou;
                        if(spos < sleng)
                            sch = Source.charAt(spos);
                    } 
                } 
            }
            else if(ch == '?')
            {
                // Outside a list, '?' consumes one source char without checking it. If the source
                // is already used up, spos passes sleng and the final equality fails. For example,
                // "ab" does not match "a??".
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        // A range whose start has a greater char code than its end is rejected.
                        // For example, "[a-?]" throws, because 'a' comes after '?'.
                        if(qch > ch)
                            throw ExceptionUtils.VbMakeException(93);
                        // The range is only tested while the list is undecided. A plain list
                        // starts with both flags false, and a negated list with both true. After
                        // that, the result is inverted for a negated list.
                        if(isnoseen == ismatch)
                        {
                            ismatch = sch >= qch && sch <= ch;
                            if(isnoseen)
                                ismatch = !ismatch;
                        } 
                    }
                    else
                    {
                        qch = ch;
                        isrightq = true;
                        // A lone member: it is recorded as a possible range start and compared
                        // with sch directly.
                        ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    } 
                }
                else if(++spos < sleng)
                    sch = Source.charAt(spos);
            }
            else if(ch == '#')
            {
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        if(qch > ch)
                            throw ExceptionUtils.VbMakeException(93);
                        if(isnoseen == ismatch)
                        {
                            ismatch = sch >= qch && sch <= ch;
                            if(isnoseen)
                                ismatch = !ismatch;
                        } 
                    }
                    else
                    {
                        qch = ch;
                        isrightq = true;
                        ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    } 
                }
                else
                if(!Char.IsDigit(sch))
                {
                    // Outside a list, '#' requires a digit. Once the source is used up, sch is
                    // '\0' or the already-consumed last char, and the final spos check rejects the
                    // pattern either way.
                    break;
                } 
                else
                {
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
            }
            else if(ch == '-' && isleftq)
            {
                // A second '-' after a pending range, as in "[a--b]", makes the pattern invalid.
                if(isjoin && isrightq)
                    throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Pattern"));
                // Before any member, '-' is an ordinary char and consumes one source char. Outside
                // a list it is a plain literal, matched by the last branch.
                if(!isrightq && !isjoin)
                {
                    ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
                // The next member closes a range that starts at qch.
                isjoin = true;
            }
            else if(ch == '!' && isleftq)
            {
                // Only the first '!' right inside a list negates it. A later one is a member, and
                // outside a list '!' is a plain literal, matched by the last branch.
                if(!isnoseen)
                {
                    // Starting ismatch at true puts the negated list in the undecided state that
                    // StrLikeCompareBinary and the range tests check for. The list then passes
                    // unless some member hits.
                    isnoseen = true;
                    ismatch = true;
                }
                else
                {
                    isrightq = true;
                    ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
            }
            else if(ch == '[')
            {
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        if(qch > ch)
                            throw ExceptionUtils.VbMakeException(93);
                        if(isnoseen == ismatch)
                        {
                            ismatch = sch >= qch && sch <= ch;
                            if(isnoseen)
                                ismatch = !ismatch;
                        } 
                    }
                    else
                    {
                        qch = ch;
                        isrightq = true;
                        ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    } 
                } 
                else
                {
                    // Opens a list. Clearing qch stops a range from starting at a member left over
                    // from an earlier list.
                    isleftq = true;
                    isrightq = false;
                    ch = qch = '\0';
                }
            }
            else if(ch == ']')
            {
                // Inside a list, ']' closes it. Outside a list, it is a literal whose ismatch is
                // just (']' == sch), since the list flags are all false there.
                if(isleftq)
                {
                    isleftq = false;
                } else
                {
                    ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    isrightq = true;
                } 
                // A list with members consumes exactly one source char if it matched.
                if(isrightq)
                {
                    if(!ismatch)
                        break;
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
                else if(isjoin)
                {
                    // A list holding only '-' has already consumed its char at the '-' branch, so
                    // here it only checks the result.
                    if(!ismatch)
                        break;
                }
                else if(isnoseen)
                {
                    // "[!]" with no members matches a literal '!'. An empty "[]" consumes nothing,
                    // so "a" matches "[]a".
                    if(sch != '!')
                        break;
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
                // Clears the list state so that the next list or literal starts fresh.
                isrightq = false;
                ismatch = false;
                isjoin = false;
                isnoseen = false;
            }
            else
            {
                isrightq = true;
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        if(qch > ch)
                            throw ExceptionUtils.VbMakeException(93);
                        if(isnoseen == ismatch)
                        {
                            // Here the start of the range is excluded. A source char equal to qch
                            // was already decided when qch was read as a member, so the list was
                            // no longer undecided.
                            ismatch = sch > qch && sch <= ch;
                            if(isnoseen)
                                ismatch = !ismatch;
                        } 
                    }
                    else
                    {
                        qch = ch;
                        ismatch = StrLikeCompareBinary(isnoseen, ismatch, ch, sch);
                    } 
                }
                else
                {
                    // Outside a list, a literal must equal sch, and a mismatch ends the scan with
                    // ppos short of pleng, which makes the result false.
                    if(ch != sch && !isnoseen)
                        break;
                    isnoseen = false;
                    // sch is not cleared at the end of the source. A literal that matches the
                    // stale last char pushes spos past sleng and fails here. For example, "a"
                    // against "aa" gives spos 2 > 1, so the result is false.
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                    else
                    if(spos > sleng)
                        return false;
                } 
            } 
        }
            // Every break happens outside a list, so isleftq here means the pattern ended with a
            // '[' still open. An empty source just fails, and any other source throws.
            if(isleftq)
            {
                if(sleng == 0)
                {
                    return false;
                } else
                {
                    throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Pattern"));
                } 
            } else
            {
                // Both strings must be fully used. A break leaves ppos below pleng, and extra
                // source chars leave spos below sleng.
                return sleng == spos && ppos == pleng;
            } 
        }
    /**
     * Runs the same state machine as StrLikeBinary, but tests membership and literals through
     * CompareInfo.Compare instead of ==. The order check for ranges still compares raw char codes.
     */
    public static boolean StrLikeText(String Source, String Pattern)
    {
        boolean isleftq = false;
        boolean ismatch = false;
        boolean isjoin = false;
        boolean isrightq = false;
        boolean isnoseen = false;
        int spos = 0;
        int ppos = 0;
        int pleng = Pattern == null ? 0 : Pattern.length();
        int sleng = Source == null ? 0 : Source.length();
        char sch = '\0';
        char qch = '\0';
        char pch = '\0';
        if(sleng > 0)
            sch = Source.charAt(0);
        // The comparer is fetched once and reused for every char test in this call.
        CompareInfo compareinfo = Utils.GetCultureInfo().get_CompareInfo();
        // This one options value is passed to every Compare below except the check for "[!]".
        CompareOptions option = new CompareOptions(27L);
        for(; ppos < pleng; ppos++)
        {
            pch = string.get_Chars(Pattern, ppos);
            if(pch == '*')
            {
                if(isleftq)
                {
                    ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    isrightq = true;
                }
                else
                {
                    int cou = AsteriskSkip(Pattern.substring(ppos + 1), Source == null ? "" : Source.substring(spos), sleng - spos, CompareMethod.Text, compareinfo);
                    if(cou < 0)
                        return false;
                    if(cou > 0)
                    {
                        spos += cou;
                        if(spos < sleng)
                            sch = Source.charAt(spos);
                    } 
                } 
            }
            else if(pch == '?')
            {
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        if(qch > pch)
                            throw ExceptionUtils.VbMakeException(93);
                        if(isnoseen == ismatch)
                        {
                            // Under culture ordering, sch must sort strictly after qch and at or
                            // before the range end. The start itself was already tested when it
                            // was read as a member.
                            ismatch = compareinfo.Compare(FromChar(qch), FromChar(sch), option) < 0 && compareinfo.Compare(FromChar(pch), FromChar(sch), option) >= 0;
                            if(isnoseen)
                                ismatch = !ismatch;
                        } 
                    }
                    else
                    {
                        qch = pch;
                        isrightq = true;
                        ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    } 
                }
                else
                {
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
            }
            else
            if(pch == '#')
            {
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        if(qch > pch)
                            throw ExceptionUtils.VbMakeException(93);
                        if(isnoseen == ismatch)
                        {
                            ismatch = compareinfo.Compare(FromChar(qch), FromChar(sch), option) < 0 && compareinfo.Compare(FromChar(pch), FromChar(sch), option) >= 0;
                            if(isnoseen)
                                ismatch = !ismatch;
                        } 
                    }
                    else
                    {
                        qch = pch;
                        isrightq = true;
                        ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    } 
                }
                else
                if(!Char.IsDigit(sch))
                {
                    break;
                }
                else
                {
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
            }
            else
            if(pch == '-' && isleftq)
            {
                if(isjoin && isrightq)
                    throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Pattern"));
                if(!isrightq && !isjoin)
                {
                    ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
                isjoin = true;
            }
            else
            if(pch == '!' && isleftq)
            {
                if(!isnoseen)
                {
                    isnoseen = true;
                    ismatch = true;
                }
                else
                {
                    isrightq = true;
                    ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
            }
            else
            if(pch == '[')
            {
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        if(qch > pch)
                            throw ExceptionUtils.VbMakeException(93);
                        if(isnoseen == ismatch)
                        {
                            ismatch = compareinfo.Compare(FromChar(qch), FromChar(sch), option) < 0 && compareinfo.Compare(FromChar(pch), FromChar(sch), option) >= 0;
                            if(isnoseen)
                                ismatch = !ismatch;
                        } 
                    }
                    else
                    {
                        qch = pch;
                        isrightq = true;
                        ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    } 
                }
                else
                {
                    isleftq = true;
                    isrightq = false;
                    pch = qch = '\0';
                }
			}
            else
            if(pch == ']')
            {
                if(isleftq)
                    isleftq = false;
                else
                {
                    ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    isrightq = true;
                } 
                if(isrightq)
                {
                    if(!ismatch)
                        break;
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
                else
                if(isjoin)
                {
                    if(!ismatch)
                        break;
                }
                else
                if(isnoseen)
                {
                    // Calls Compare without options, so the test for a lone '!' uses the
                    // comparer's default rules.
                    if(compareinfo.Compare("!", FromChar(sch)) != 0)
                        break;
                    if(++spos < sleng)
                        sch = Source.charAt(spos);
                } 
                isrightq = false;
                ismatch = false;
                isjoin = false;
                isnoseen = false;
            }
            else
            {
                isrightq = true;
                if(isleftq)
                {
                    if(isjoin)
                    {
                        isjoin = false;
                        if(qch > pch)
                            throw ExceptionUtils.VbMakeException(93);
                        if(isnoseen == ismatch)
                        {
                            if(option.value__ == 1073741824)
                                ismatch = sch > qch && sch <= pch;
                            else
                                ismatch = compareinfo.Compare(FromChar(qch), FromChar(sch), option) < 0 && compareinfo.Compare(FromChar(pch), FromChar(sch), option) >= 0;
                            if(isnoseen)
                                ismatch = !ismatch;
                        }
                    }
                    else
                    {
                        qch = pch;
                        ismatch = StrLikeCompare(compareinfo, isnoseen, ismatch, pch, sch, option);
                    } 
                }
                else
                {
                    if(option.value__ == 1073741824)
                    {
                        if(pch != sch && !isnoseen)
                            break;
                    } else
                    if(compareinfo.Compare(FromChar(pch), FromChar(sch), option) != 0 && !isnoseen)
                        break;
                    isnoseen = false;
                    if(++spos < sleng)
                    {
                         sch =Source.charAt(spos); 
                    }else if(spos > sleng)
                        return false;
                } 
            } 
        }
            if(isleftq)
            {
                if(sleng == 0)
                {
                    return false;
                } else
                {
                    throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Pattern"));
                } 
            } else
            {
                return sleng == spos && ppos == pleng;
            } 
        }
    /**
     * Once the list is decided (SeenNot != Match), the result stays as it is. In a plain list, a
     * member hits when p == s. In a negated list both flags start true, and a hit turns the result
     * false. For example, "[!a]" against 'a' returns false.
     */
    private static boolean StrLikeCompareBinary(boolean SeenNot, boolean Match, char p, char s)
    {
        return SeenNot != Match ? Match : !Match ? p == s : p != s;
    }
    private static boolean StrLikeCompare(CompareInfo ci, boolean SeenNot, boolean bMatch, char p, char s, CompareOptions Options)
    {
        // The same decision as StrLikeCompareBinary, except that equality is tested through
        // ci.Compare with Options.
        return SeenNot != bMatch ? bMatch : !bMatch ? Options.value__ == 1073741824 ? p == s : ci.Compare(FromChar(p), FromChar(s), Options) == 0 : Options.value__ == 1073741824 ? p != s : ci.Compare(FromChar(p), FromChar(s), Options) != 0;
    }
    /**
     * Scans the pattern after a '*' and counts in lastIndex how many source chars its fixed part
     * uses. Literals, '?', '#' and closed lists that have members count one each. If no later '*'
     * appears, it returns SourceEndIndex - lastIndex so the star absorbs everything except that
     * tail. Example: "*bc" on "abc" gives 3 - 2 = 1. "*abcd" on "ab" gives -2, so the match fails.
     */
    private static int AsteriskSkip(String Pattern, String Source, int SourceEndIndex, CompareMethod CompareOption, CompareInfo ci)
    {
        boolean isleftq = false;
        boolean isrightq = false;
        boolean isend = false;
        int lastIndex = 0;
        int leng = Strings.Len(Pattern);
        for(int i = 0; i < leng; i++)
        {
            char ch = Pattern.charAt(i);
            if(ch == '*')
            {
                // A '*' reached before any counted char, as in "**", is skipped and the scan
                // continues.
                if(lastIndex > 0)
                    if(isend)
                    {
                        lastIndex = MultipleAsteriskSkip(Pattern, Source, lastIndex, CompareOption);
                        return SourceEndIndex - lastIndex;
                    } else
                    {
                        // A fixed part made only of literals is found by its last occurrence in
                        // Source. If that search returns -1, the caller fails the match.
                        lastIndex = ci.LastIndexOf(Source, Pattern.substring(0, i), CompareOption.value__ == 0 ? new CompareOptions(1073741824L) : new CompareOptions(27L));
                        return lastIndex;
                    } 
            } else
            if(ch == '-' && isleftq)
            {
                if(i + 1 < leng && Pattern.charAt(i + 1) == ']')
                    isrightq = true;
            } else
            if(ch == '!' && isleftq)
            {
                if(i + 1 < leng && Pattern.charAt(i + 1) == ']')
                    isrightq = true;
                else
                    isend = true;
            } else
            if(ch == '[')
            {
                if(isleftq)
                    isrightq = true;
                else
                    isleftq = true;
            } else
            if(ch == ']')
            {
                // A list counts as one char only if a member was read. "[]" counts zero, which
                // agrees with the scanners.
                if(isrightq || !isleftq)
                {
                    lastIndex++;
                    isend = true;
                } 
                isrightq = false;
                isleftq = false;
            } else
            if(ch == '?' || ch == '#')
            {
                if(isleftq)
                    isrightq = true;
                else
                {
                    lastIndex++;
                    isend = true;
                } 
            } else
            if(isleftq)
                isrightq = true;
            else
                lastIndex++;
        }
        // For example, when SourceEndIndex is 5 and the tail needs 2 chars, the scanner jumps 3
        // chars.
        return SourceEndIndex - lastIndex;
    }
    /**
     * Tries suffixes of Source whose lengths run from Count up to one less than its length. Each
     * suffix is matched against the whole remaining Pattern through StrLike, and the first length
     * that matches is returned. If none matches, the source length is returned.
     */
    private static int MultipleAsteriskSkip(String Pattern, String Source, int Count, CompareMethod CompareOption)
    {
        int leng = Strings.Len(Source);
        for(; Count < leng; Count++)
        {
            String sourceEndPartr = Source.substring(leng - Count);
            try
            {
                // A malformed pattern throws inside StrLike. The exception is swallowed so the
                // next suffix length is tried.
                if(StrLike(sourceEndPartr, Pattern, CompareOption))
                    return Count;
            }
                catch(Exception e) {}
        }
        return Count;
    }
    /**
     * Overwrites sDest from the 1-based StartPosition with at most MaxInsertLength chars of
     * sInsert, never changing the length, and stores the result in ref.obj. Example: "abcdef", 2,
     * 3, "XYZW" gives "aXYZef". When nothing is copied, ref is left untouched.
     */
    public static void MidStmtStr(String sDest, ByrefPtr ref, int StartPosition, int MaxInsertLength, String sInsert)
    {
        int leng = 0;
        if(sDest != null)
            leng = sDest.length();
        int inslen = 0;
        if(sInsert != null)
            inslen = sInsert.length();
        // Converts the position to 0-based. A null or empty sDest makes every position invalid, so
        // those inputs always throw.
        StartPosition--;
        if(StartPosition < 0 || StartPosition >= leng)
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Start"));
        if(MaxInsertLength < 0)
            throw new ArgumentException(Utils.GetResourceString("Argument_InvalidValue1", "Length"));
        if(inslen > MaxInsertLength)
            inslen = MaxInsertLength;
        // Clips the insert so it never reaches past the end of sDest.
        if(inslen > leng - StartPosition)
            inslen = leng - StartPosition;
        if(inslen != 0)
        {
            StringBuffer buf = new StringBuffer(leng);
            if(StartPosition > 0)
                buf.append(sDest.substring(0, StartPosition));
            buf.append(sInsert.substring(0, inslen));
            int end = leng - (StartPosition + inslen);
            if(end > 0)
                buf.append(sDest.substring(StartPosition + inslen));
            // Built as prefix, insert and the rest of sDest, so the new string has the same length
            // as sDest.
            ref.obj = buf.toString();
        } 
    }
    /**
     * Maps s through Strings.vbLCMapString only for the three culture ids listed below, and
     * returns any other input unchanged.
     */
    public static String ToHalfwidthNumbers(String s)
    {
        CultureInfo cultureinfo = thread.get_CurrentThread().get_CurrentCulture();
        // Masking with 0x3ff keeps the low ten bits of the LCID, which are the part compared
        // below.
        int id = cultureinfo.get_LCID() & 0x3ff;
        if(id == 4 || id == 17 || id == 18)
            return Strings.vbLCMapString(cultureinfo, 0x400000, s);
        else
            return s;
    }
    /**
     * Skips leading ordinary and Utils.chIntlSpace spaces, then requires '&'. The letter after it
     * chooses base 16 for 'h' or base 8 for 'o', ignoring case. For example, "  &H1F" puts 31 in
     * ref.value and returns true. Text that does not start with '&' returns false.
     */
    public static boolean IsHexOrOctValue(String Value, long i64Value, ByrefPtr ref)
    {
        int leng = Value.length();
        for(int i = 0; i < leng; i++)
        {
            char ch = Value.charAt(i);
            if(ch == '&')
            {
                // A trailing '&' with no letter after it is a format error rather than a plain
                // false.
                if(i + 1 == leng)
                    throw new FormatException();
                ch = Char.ToLower(Value.charAt(i + 1));
                // The digits are mapped to halfwidth before parsing. Any error from
                // Convert.ToInt64 propagates to the caller.
                String str = ToHalfwidthNumbers(Value.substring(i + 2));
                if(ch == 'h')
                    ref.value = Convert.ToInt64(str, 16);
                else
                if(ch == 'o')
                    ref.value = Convert.ToInt64(str, 8);
                else
                    throw new FormatException();
                return true;
            } else
            if(ch != ' ' && ch != Utils.chIntlSpace)
                return false;
        }
        return false;
    }
        
}
