// Stand-in for System.Globalization.TextElementEnumerator of the .NET-style class library the code was written against:
// walks the text elements of a string (java.text.BreakIterator's character boundaries).
package system.Globalization;

import java.text.BreakIterator;

import system.InvalidOperationException;
import system.Objectpeer;

public class TextElementEnumerator extends Objectpeer
{
    private final String str;
    private final int startIndex;
    private final BreakIterator breaks;
    private int current = -1;
    private int next = -1;

    TextElementEnumerator(String str, int startIndex)
    {
        this.str = str;
        this.startIndex = startIndex;
        this.breaks = BreakIterator.getCharacterInstance();
        this.breaks.setText(str.substring(startIndex));
        Reset();
    }

    // Moves to the next element; false once past the last one.
    public boolean MoveNext()
    {
        int from = next < 0 ? 0 : next;
        if (from >= str.length() - startIndex)
        {
            current = str.length() - startIndex;
            next = current;
            return false;
        }
        int end = breaks.following(from);
        if (end == BreakIterator.DONE)
        {
            end = str.length() - startIndex;
        }
        current = from;
        next = end;
        return true;
    }

    public void Reset()
    {
        current = -1;
        next = -1;
    }

    private void CheckPositioned()
    {
        if (current < 0 || current >= str.length() - startIndex)
        {
            throw new InvalidOperationException("Enumeration has either not started or has already finished.");
        }
    }

    public int get_ElementIndex()
    {
        CheckPositioned();
        return startIndex + current;
    }
}
