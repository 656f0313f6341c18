// Stand-in for System.Globalization.UnicodeCategory of the .NET-style class library the code was
// written against: the Unicode general category of a character, with the .NET numbering.
package system.Globalization;

public class UnicodeCategory extends system.Enum
{
    /**
     * These fields are not final, so any code can assign a different object to a category, unlike
     * .NET, where UnicodeCategory members are enum constants that cannot change.
     */
    public static UnicodeCategory UppercaseLetter;
    public static UnicodeCategory LowercaseLetter;
    public static UnicodeCategory TitlecaseLetter;
    public static UnicodeCategory ModifierLetter;
    public static UnicodeCategory OtherLetter;
    public static UnicodeCategory NonSpacingMark;
    public static UnicodeCategory SpacingCombiningMark;
    public static UnicodeCategory EnclosingMark;
    public static UnicodeCategory DecimalDigitNumber;
    public static UnicodeCategory LetterNumber;
    public static UnicodeCategory OtherNumber;
    public static UnicodeCategory SpaceSeparator;
    public static UnicodeCategory LineSeparator;
    public static UnicodeCategory ParagraphSeparator;
    public static UnicodeCategory Control;
    public static UnicodeCategory Format;
    public static UnicodeCategory Surrogate;
    public static UnicodeCategory PrivateUse;
    public static UnicodeCategory ConnectorPunctuation;
    public static UnicodeCategory DashPunctuation;
    public static UnicodeCategory OpenPunctuation;
    public static UnicodeCategory ClosePunctuation;
    public static UnicodeCategory InitialQuotePunctuation;
    public static UnicodeCategory FinalQuotePunctuation;
    public static UnicodeCategory OtherPunctuation;
    public static UnicodeCategory MathSymbol;
    public static UnicodeCategory CurrencySymbol;
    public static UnicodeCategory ModifierSymbol;
    public static UnicodeCategory OtherSymbol;
    public static UnicodeCategory OtherNotAssigned;

    static
    {
        UppercaseLetter = new UnicodeCategory(0L);
        LowercaseLetter = new UnicodeCategory(1L);
        TitlecaseLetter = new UnicodeCategory(2L);
        ModifierLetter = new UnicodeCategory(3L);
        OtherLetter = new UnicodeCategory(4L);
        NonSpacingMark = new UnicodeCategory(5L);
        SpacingCombiningMark = new UnicodeCategory(6L);
        EnclosingMark = new UnicodeCategory(7L);
        DecimalDigitNumber = new UnicodeCategory(8L);
        LetterNumber = new UnicodeCategory(9L);
        OtherNumber = new UnicodeCategory(10L);
        SpaceSeparator = new UnicodeCategory(11L);
        LineSeparator = new UnicodeCategory(12L);
        ParagraphSeparator = new UnicodeCategory(13L);
        Control = new UnicodeCategory(14L);
        Format = new UnicodeCategory(15L);
        Surrogate = new UnicodeCategory(16L);
        PrivateUse = new UnicodeCategory(17L);
        ConnectorPunctuation = new UnicodeCategory(18L);
        DashPunctuation = new UnicodeCategory(19L);
        OpenPunctuation = new UnicodeCategory(20L);
        ClosePunctuation = new UnicodeCategory(21L);
        InitialQuotePunctuation = new UnicodeCategory(22L);
        FinalQuotePunctuation = new UnicodeCategory(23L);
        OtherPunctuation = new UnicodeCategory(24L);
        MathSymbol = new UnicodeCategory(25L);
        CurrencySymbol = new UnicodeCategory(26L);
        ModifierSymbol = new UnicodeCategory(27L);
        OtherSymbol = new UnicodeCategory(28L);
        OtherNotAssigned = new UnicodeCategory(29L);
    }

    public UnicodeCategory()
    {
    }

    public UnicodeCategory(long value)
    {
        super(value);
    }

    /** Maps a java.lang.Character general category to the .NET numbering. */
    public static UnicodeCategory FromJavaType(int javaType)
    {
        switch (javaType)
        {
        case Character.UPPERCASE_LETTER: return UppercaseLetter;
        case Character.LOWERCASE_LETTER: return LowercaseLetter;
        case Character.TITLECASE_LETTER: return TitlecaseLetter;
        case Character.MODIFIER_LETTER: return ModifierLetter;
        case Character.OTHER_LETTER: return OtherLetter;
        case Character.NON_SPACING_MARK: return NonSpacingMark;
        case Character.COMBINING_SPACING_MARK: return SpacingCombiningMark;
        case Character.ENCLOSING_MARK: return EnclosingMark;
        case Character.DECIMAL_DIGIT_NUMBER: return DecimalDigitNumber;
        case Character.LETTER_NUMBER: return LetterNumber;
        case Character.OTHER_NUMBER: return OtherNumber;
        case Character.SPACE_SEPARATOR: return SpaceSeparator;
        case Character.LINE_SEPARATOR: return LineSeparator;
        case Character.PARAGRAPH_SEPARATOR: return ParagraphSeparator;
        case Character.CONTROL: return Control;
        case Character.FORMAT: return Format;
        case Character.SURROGATE: return Surrogate;
        case Character.PRIVATE_USE: return PrivateUse;
        case Character.CONNECTOR_PUNCTUATION: return ConnectorPunctuation;
        case Character.DASH_PUNCTUATION: return DashPunctuation;
        case Character.START_PUNCTUATION: return OpenPunctuation;
        case Character.END_PUNCTUATION: return ClosePunctuation;
        case Character.INITIAL_QUOTE_PUNCTUATION: return InitialQuotePunctuation;
        case Character.FINAL_QUOTE_PUNCTUATION: return FinalQuotePunctuation;
        case Character.OTHER_PUNCTUATION: return OtherPunctuation;
        case Character.MATH_SYMBOL: return MathSymbol;
        case Character.CURRENCY_SYMBOL: return CurrencySymbol;
        case Character.MODIFIER_SYMBOL: return ModifierSymbol;
        case Character.OTHER_SYMBOL: return OtherSymbol;
        default: return OtherNotAssigned;
        }
    }
}
