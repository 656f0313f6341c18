// Stand-in for System.Globalization.NumberStyles of the .NET-style class library the code was
// written against: the flags telling a number parser which parts the text may carry.
package system.Globalization;

public class NumberStyles extends system.Enum
{
    public static NumberStyles None;
    public static NumberStyles AllowLeadingWhite;
    public static NumberStyles AllowTrailingWhite;
    public static NumberStyles AllowLeadingSign;
    public static NumberStyles AllowTrailingSign;
    public static NumberStyles AllowParentheses;
    public static NumberStyles AllowDecimalPoint;
    public static NumberStyles AllowThousands;
    public static NumberStyles AllowExponent;
    public static NumberStyles AllowCurrencySymbol;
    public static NumberStyles AllowHexSpecifier;
    public static NumberStyles Integer;
    public static NumberStyles HexNumber;
    public static NumberStyles Number;
    public static NumberStyles Float;
    public static NumberStyles Currency;
    public static NumberStyles Any;

    static
    {
        None = new NumberStyles(0L);
        AllowLeadingWhite = new NumberStyles(1L);
        AllowTrailingWhite = new NumberStyles(2L);
        AllowLeadingSign = new NumberStyles(4L);
        AllowTrailingSign = new NumberStyles(8L);
        AllowParentheses = new NumberStyles(16L);
        AllowDecimalPoint = new NumberStyles(32L);
        AllowThousands = new NumberStyles(64L);
        AllowExponent = new NumberStyles(128L);
        AllowCurrencySymbol = new NumberStyles(256L);
        AllowHexSpecifier = new NumberStyles(512L);
        Integer = new NumberStyles(7L);
        HexNumber = new NumberStyles(515L);
        Number = new NumberStyles(111L);
        Float = new NumberStyles(167L);
        Currency = new NumberStyles(383L);
        Any = new NumberStyles(511L);
    }

    public NumberStyles()
    {
    }

    public NumberStyles(long value)
    {
        super(value);
    }
}
