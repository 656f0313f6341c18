/*
 * Drives VB6BinaryFile against real files in a temporary folder, covering typed Put and Get with
 * their byte sizes, comma-separated Input parsing, access and end-of-file errors, byte-range
 * locks, and record layouts shaped by fixed-string and fixed-array attributes. Each test opens its
 * own channels through open(), which always passes OpenShare.Shared so that two channels can hold
 * one file, and closes them at the end. Positions given to Get, Put, Seek and Lock count from 1,
 * and -1 means the current position.
 */
package Microsoft.VisualBasic.CompilerServices;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import Microsoft.VisualBasic.FileSystem;
import Microsoft.VisualBasic.OpenAccess;
import Microsoft.VisualBasic.OpenShare;
import Microsoft.VisualBasic.Strings;
import Microsoft.VisualBasic.VBFixedArrayAttribute;
import Microsoft.VisualBasic.VBFixedStringAttribute;
import system.Decimal;
import system.DateTime;
import system.Reflection.Assembly;
import system.ValueType;
import system.exception;
import utils.ByrefPtr;
import utils.CustomAttribute;

class FileChannelTest
{
    @TempDir
    Path dir;

    /**
     * A record whose Name is fixed at 5 characters and whose Scores array is fixed at 3 shorts
     * (upper bound 2).
     */
    public static class Row extends ValueType
    {
        public int Id;
        @CustomAttribute(type = VBFixedStringAttribute.class, args = 5)
        public String Name;
        @CustomAttribute(type = VBFixedArrayAttribute.class, args = 2)
        public short[] Scores;
        public double Amount;
    }

    /**
     * Byte, int, byte: these are laid out close together at pack 1 but padded apart at pack 4.
     */
    public static class Padded extends ValueType
    {
        public byte A;
        public int B;
        public byte C;
    }

    /**
     * A dynamic string array whose elements are each fixed at 3 characters, followed by a short.
     */
    public static class Tagged extends ValueType
    {
        @CustomAttribute(type = VBFixedStringAttribute.class, args = 3)
        public String[] Tags;
        public short N;
    }

    /**
     * Calls OpenFile before returning, so callers get a channel that is ready to use.
     */
    private VB6BinaryFile open(String name, OpenAccess access)
    {
        VB6BinaryFile f = new VB6BinaryFile(dir.resolve(name).toString(), access, OpenShare.Shared);
        f.OpenFile();
        return f;
    }

    @Test
    void binaryChannel() throws Exception
    {
        VB6BinaryFile f = open("data.bin", OpenAccess.ReadWrite);
        AssemblyData channels = ProjectData.GetProjectData().GetAssemblyData(Assembly.GetCallingAssembly());
        // Registering the channel as number 1 lets CloseAllFiles find it and close it at the end
        // of the test.
        channels.SetChannelObj(1, f);
        assertSame(f, channels.GetChannelObj(1));

        f.Put(42, -1);
        f.Put(2.5, -1);
        f.Put("Hello", -1, false);
        f.Put('x', -1);
        f.Put(new Decimal(new java.math.BigDecimal("12.34")), -1);
        f.Put(new DateTime(2024, 2, 29), -1);
        f.Put((short) -7, -1);
        // The byte sizes are int 4, double 8, one byte for each of the 5 characters, char 2,
        // Decimal 16, DateTime 8 and short 2, which is 45 in all. LOC equals LOF because every Put
        // appended at the current position.
        assertEquals(4 + 8 + 5 + 2 + 16 + 8 + 2, f.LOF());
        assertEquals(f.LOF(), f.LOC());

        // Seek(1) returns to the first byte; each Get then reads at the current position and moves
        // past the bytes it read.
        f.Seek(1);
        ByrefPtr p = new ByrefPtr(null);
        f.Get(0, p, -1);
        assertEquals(42, (int) p.value);
        f.Get(0.0, p, -1);
        assertEquals(2.5, p.value, 0.0);
        // With a five-character string given both as the template and in p.obj, the Get reads five
        // bytes and gets Hello.
        p.obj = "12345";
        f.Get("12345", p, -1, false);
        assertEquals("Hello", p.obj);
        f.Get('\0', p, -1);
        assertEquals('x', (char) p.value);
        f.Get(Decimal.Zero, p, -1);
        assertEquals("12.34", p.obj.toString());
        f.Get(new DateTime(0L), p, -1);
        assertEquals(29, ((DateTime) p.obj).get_Day());
        f.Get((short) 0, p, -1);
        assertEquals(-7, (short) p.value);
        assertEquals(f.LOF(), f.LOC());

        // Explicit positions: the double starts at byte 5, after the 4-byte int. Hello fills bytes
        // 13 to 17, so reading three characters from byte 15 gives llo.
        f.Get(0.0, p, 5);
        assertEquals(2.5, p.value, 0.0);
        f.Get(0, p, 1);
        assertEquals(42, (int) p.value);
        p.obj = "xyz";
        f.Get("xyz", p, 15, true);
        assertEquals("llo", p.obj);
        // Reading stopped after byte 17 of 45, so EOF is still false.
        assertFalse(f.EOF());

        FileSystem.CloseAllFiles(Assembly.GetCallingAssembly());
        assertEquals(null, channels.GetChannelObj(1));
        // Closing the channel clears its slot and leaves all 45 bytes on disk.
        assertEquals(45, Files.size(dir.resolve("data.bin")));
    }

    @Test
    void inputReadsQuotedAndUnquotedFields() throws Exception
    {
        // Fields are split at commas and at line ends. The quotes keep the inner comma as part of
        // the text, and the spaces around the unquoted 42 are skipped.
        Files.writeString(dir.resolve("in.txt"), "\"quoted, text\",plain field, 42 ,-7.5,300\r\nlast\r\n");
        VB6BinaryFile f = open("in.txt", OpenAccess.Read);
        ByrefPtr p = new ByrefPtr(null);
        f.Input("", p);
        assertEquals("quoted, text", p.obj);
        f.Input("", p);
        assertEquals("plain field", p.obj);
        f.Input(0, p);
        assertEquals(42, (int) p.value);
        f.Input(0.0, p);
        assertEquals(-7.5, p.value, 0.0);
        f.Input((short) 0, p);
        assertEquals(300, (short) p.value);
        f.Input("", p);
        assertEquals("last", p.obj);
        // EOF turns true only after the last field and its line end have been read; Seek(1)
        // rewinds the channel and clears it again.
        assertTrue(f.EOF());
        f.Seek(1);
        assertFalse(f.EOF());
        f.CloseFile();
        Files.writeString(dir.resolve("abc.txt"), "abc");
        VB6BinaryFile g = open("abc.txt", OpenAccess.Read);
        g.Seek(1);
        // InputString asks for 5 characters but the file holds only 3, so it returns abc and
        // leaves Seek at 4, one past the end, with LOC at 3.
        assertEquals("abc", g.InputString(5));
        assertEquals(4, g.Seek());
        assertEquals(3, g.LOC());
        g.CloseFile();
    }

    @Test
    void channelErrors() throws Exception
    {
        VB6BinaryFile w = open("w.bin", OpenAccess.Write);
        w.Put("5", -1, false);
        // Position 0 is below the range, which starts at 1, so Seek(0) fails with VB error 63; a
        // read on this write-only channel fails with the FileOpenedNoRead message.
        assertVbError(63, () -> w.Seek(0));
        exception noRead = assertThrows(exception.class, () -> w.Get(0, new ByrefPtr(null), 1));
        assertEquals(Utils.GetResourceString("FileOpenedNoRead"), noRead.get_Message());
        w.CloseFile();
        VB6BinaryFile r = open("w.bin", OpenAccess.Read);
        ByrefPtr p = new ByrefPtr(null);
        // The file holds only the text 5, so the first Input reads it and the second, with nothing
        // left to read, fails with error 62.
        r.Input(0, p);
        assertVbError(62, () -> r.Input(0, p));
        assertThrows(exception.class, () -> r.Put(1, -1));
        r.CloseFile();
    }

    @Test
    void lockCoversTheLastRecordOfTheRange()
    {
        VB6BinaryFile a = open("lock.bin", OpenAccess.ReadWrite);
        a.Put("abcdef", -1, false);
        VB6BinaryFile b = open("lock.bin", OpenAccess.Read);
        ByrefPtr p = new ByrefPtr(null);
        // Lock(2, 4) covers bytes 2 through 4 inclusive, so the other channel cannot read byte 4
        // but can read byte 5 (e). After Unlock(2, 4), byte 4 (d) can be read again.
        a.Lock(2, 4);
        assertThrows(exception.class, () -> b.Get_U0((byte) 0, p, 4));
        b.Get_U0((byte) 0, p, 5);
        assertEquals('e', (int) p.value);
        a.Unlock(2, 4);
        b.Get_U0((byte) 0, p, 4);
        assertEquals('d', (int) p.value);
        a.CloseFile();
        b.CloseFile();
    }

    /**
     * Compares the thrown message with the resource text for the number, so the test checks which
     * VB error was raised whatever the exception type.
     */
    private static void assertVbError(int number, Runnable r)
    {
        exception ex = assertThrows(exception.class, r::run);
        assertEquals(Utils.GetResourceString(number), ex.get_Message());
    }

    @Test
    void recordsWithFixedStringsAndArrays()
    {
        Row row = new Row();
        row.Id = 7;
        row.Name = "Ann";
        row.Scores = new short[] { 10, 20, 30 };
        row.Amount = 1.25;
        // At pack size 1 the fields sit back to back: 4 + 5 + 3 * 2 + 8 = 23, the same figure that
        // Strings.Len gives.
        assertEquals(4 + 5 + 6 + 8, StructUtils.GetRecordLength(row, 1));
        assertEquals(23, Strings.Len(row));

        VB6BinaryFile f = open("rec.bin", OpenAccess.ReadWrite);
        // Writing at record 1 and then at the current position stores two 23-byte copies, so LOF
        // is 46 and the second copy starts at byte 24.
        f.Put(row, 1);
        f.Put(row, -1);
        assertEquals(46, f.LOF());
        Row got = new Row();
        f.Get(got, new ByrefPtr(got), 24);
        assertEquals(7, got.Id);
        // Ann is padded with spaces to the fixed 5 characters.
        assertEquals("Ann  ", got.Name);
        assertArrayEquals(new short[] { 10, 20, 30 }, got.Scores);
        assertEquals(1.25, got.Amount, 0.0);
        f.CloseFile();
    }

    @Test
    void recordLengthPadsEachFieldAndTheEndToThePackSize()
    {
        Row row = new Row();
        // At pack 4, Id sits at 0 and Name at 4 to 8; one pad byte moves Scores to 10 through 15,
        // and Amount, whose alignment is capped at 4, sits at 16, so the record ends at 24. For
        // Padded the layout is 1 + 3 pad + 4 + 1 + 3 end pad = 12.
        assertEquals(24, StructUtils.GetRecordLength(row, 4));
        assertEquals(12, StructUtils.GetRecordLength(new Padded(), 4));
    }

    @Test
    void dynamicArrayOfFixedStringsKeepsTheFixedLength()
    {
        Tagged rec = new Tagged();
        rec.Tags = new String[] { "ab", "cdef" };
        rec.N = 9;
        VB6BinaryFile f = open("tags.bin", OpenAccess.ReadWrite);
        f.Put(rec, 1);
        // Ten bytes precede the elements of the dynamic array; each element is then cut or padded
        // to 3 characters (cdef loses the f, ab gains a space), and N takes the last 2 bytes.
        assertEquals(2 + 8 + 3 + 3 + 2, f.LOF());
        Tagged got = new Tagged();
        f.Get(got, new ByrefPtr(got), 1);
        assertArrayEquals(new String[] { "ab ", "cde" }, got.Tags);
        assertEquals(9, got.N);
        f.CloseFile();
    }
}
