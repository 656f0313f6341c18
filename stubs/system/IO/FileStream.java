// Stand-in for System.IO.FileStream of the .NET-style class library the code was written against:
// a seekable byte stream over a file, here a java.io.RandomAccessFile.
package system.IO;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Writes go straight to the file, so every stream open on it sees them at once; reads are served
 * from a small window that any write to the file, through any stream, invalidates. The share mode
 * and the region locks are kept per file for this process (a read or write inside a region another
 * stream locked fails, as on Windows); region locks are also taken on the file itself through its
 * channel, so other processes that lock see them.
 */
public class FileStream extends Stream
{
    private static final String LockViolation = "The process cannot access the file because another process has locked a portion of the file.";

    /** What the streams open on one file share: who has it open, the locked regions, a write count. */
    private static final class SharedFile
    {
        final ArrayList<FileStream> open = new ArrayList<FileStream>();
        final ArrayList<Region> locks = new ArrayList<Region>();
        long version;
    }

    private static final class Region
    {
        FileStream owner;
        long start;
        long length;
        FileLock fileLock;

        boolean Overlaps(long otherStart, long otherLength)
        {
            return start < otherStart + otherLength && otherStart < start + length;
        }
    }

    private static final HashMap<String, SharedFile> files = new HashMap<String, SharedFile>();

    private RandomAccessFile raf;
    private final String name;
    private final String key;
    private final boolean canRead;
    private final boolean canWrite;
    private final long share;
    private SharedFile shared;
    private long position;

    private final byte[] window = new byte[4096];
    private long windowStart;
    private int windowLength;
    private long windowVersion = -1;

    public FileStream(String path, FileMode mode, FileAccess access, FileShare share)
    {
        if (path == null)
            throw new system.ArgumentNullException("Path cannot be null.");
        if (path.length() == 0)
            throw new system.ArgumentException("Empty path name is not legal.");
        if (mode == null || mode.value__ < 1 || mode.value__ > 6)
            throw new system.ArgumentOutOfRangeException("Enum value was out of legal range.");
        if (access == null || access.value__ < 1 || access.value__ > 3)
            throw new system.ArgumentOutOfRangeException("Enum value was out of legal range.");
        if (share == null || (share.value__ & ~(3L | 4L | 16L)) != 0)
            throw new system.ArgumentOutOfRangeException("Enum value was out of legal range.");

        long m = mode.value__;
        canRead = (access.value__ & 1) != 0;
        canWrite = (access.value__ & 2) != 0;
        this.share = share.value__;
        if (!canWrite && (m == 1 || m == 2 || m == 5 || m == 6))
            throw new system.ArgumentException("Combining FileMode: " + ModeName(m) + " with FileAccess: Read is invalid.");
        if (m == 6 && canRead)
            throw new system.ArgumentException("Append access can be requested only in write-only mode.");

        File f;
        try
        {
            f = new File(path).getAbsoluteFile().toPath().normalize().toFile();
        }
        catch (java.nio.file.InvalidPathException ex)
        {
            throw new system.ArgumentException("Illegal characters in path.", ex);
        }
        name = f.getPath();
        if (f.isDirectory())
            throw new system.UnauthorizedAccessException("Access to the path '" + name + "' is denied.");
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory())
            throw new DirectoryNotFoundException("Could not find a part of the path '" + name + "'.");
        boolean exists = f.exists();
        if (m == 1 && exists)
            throw new iOException("The file '" + name + "' already exists.");
        if ((m == 3 || m == 5) && !exists)
            throw new FileNotFoundException("Could not find file '" + name + "'.");

        String k;
        try
        {
            k = f.getCanonicalPath();
        }
        catch (IOException ex)
        {
            k = name;
        }
        key = k;

        synchronized (files)
        {
            SharedFile sf = files.get(key);
            if (sf != null)
            {
                for (FileStream other : sf.open)
                {
                    if ((canRead && (other.share & 1) == 0) || (canWrite && (other.share & 2) == 0)
                        || (other.canRead && (this.share & 1) == 0) || (other.canWrite && (this.share & 2) == 0))
                        throw new iOException("The process cannot access the file '" + name + "' because it is being used by another process.");
                }
            }
            try
            {
                // Unlike .NET, OpenOrCreate with read-only access does not create a missing file.
                // Mode "r" cannot create one, so the open fails with UnauthorizedAccessException,
                // where .NET would make an empty file. The other modes either need write access or
                // were already checked for existence.
                raf = new RandomAccessFile(f, canWrite ? "rw" : "r");
            }
            catch (java.io.FileNotFoundException ex)
            {
                throw new system.UnauthorizedAccessException("Access to the path '" + name + "' is denied.", ex);
            }
            try
            {
                if (m == 2 || m == 5)
                    raf.setLength(0);
                // In Append mode .NET remembers the end found at open and throws IOException on
                // any later seek or SetLength below it. This stub keeps no such floor, so
                // set_Position and SetLength can move below that point and earlier bytes can be
                // overwritten.
                if (m == 6)
                    position = raf.length();
            }
            catch (IOException ex)
            {
                try
                {
                    raf.close();
                }
                catch (IOException ignored)
                {
                }
                throw new iOException(ex.getMessage(), ex);
            }
            if (sf == null)
            {
                sf = new SharedFile();
                files.put(key, sf);
            }
            sf.open.add(this);
            sf.version++;
            shared = sf;
        }
    }

    private static String ModeName(long m)
    {
        String[] names = { "", "CreateNew", "Create", "Open", "OpenOrCreate", "Truncate", "Append" };
        return names[(int)m];
    }

    public boolean get_CanRead()
    {
        return raf != null && canRead;
    }

    public boolean get_CanWrite()
    {
        return raf != null && canWrite;
    }

    public boolean get_CanSeek()
    {
        return raf != null;
    }

    public long get_Length()
    {
        CheckOpen();
        try
        {
            return raf.length();
        }
        catch (IOException ex)
        {
            throw new iOException(ex.getMessage(), ex);
        }
    }

    public long get_Position()
    {
        CheckOpen();
        return position;
    }

    /**
     * A position past the end is allowed: a read there finds nothing, a write there extends the
     * file.
     */
    public void set_Position(long value)
    {
        CheckOpen();
        if (value < 0)
            throw new system.ArgumentOutOfRangeException("Non-negative number required.");
        position = value;
    }

    /**
     * Truncates or extends the file; a position past the new end moves to the end.
     */
    public void SetLength(long value)
    {
        CheckOpen();
        if (value < 0)
            throw new system.ArgumentOutOfRangeException("Non-negative number required.");
        if (!canWrite)
            throw new system.NotSupportedException("Stream does not support writing.");
        try
        {
            raf.setLength(value);
        }
        catch (IOException ex)
        {
            throw new iOException(ex.getMessage(), ex);
        }
        synchronized (files)
        {
            shared.version++;
        }
        if (position > value)
            position = value;
    }

    public int Read(byte[] buffer, int offset, int count)
    {
        CheckBuffer(buffer, offset, count);
        CheckOpen();
        if (!canRead)
            throw new system.NotSupportedException("Stream does not support reading.");
        if (count == 0)
            return 0;
        CheckLocks(position, count);
        try
        {
            if (!InWindow(position))
            {
                if (count >= window.length)
                {
                    raf.seek(position);
                    int n = raf.read(buffer, offset, count);
                    if (n <= 0)
                        return 0;
                    position += n;
                    return n;
                }
                FillWindow();
                if (!InWindow(position))
                    return 0;
            }
            int at = (int)(position - windowStart);
            int n = Math.min(count, windowLength - at);
            System.arraycopy(window, at, buffer, offset, n);
            position += n;
            return n;
        }
        catch (IOException ex)
        {
            throw new iOException(ex.getMessage(), ex);
        }
    }

    public int ReadByte()
    {
        CheckOpen();
        if (!canRead)
            throw new system.NotSupportedException("Stream does not support reading.");
        CheckLocks(position, 1);
        try
        {
            if (!InWindow(position))
            {
                FillWindow();
                if (!InWindow(position))
                    return -1;
            }
            return window[(int)(position++ - windowStart)] & 0xff;
        }
        catch (IOException ex)
        {
            throw new iOException(ex.getMessage(), ex);
        }
    }

    public void Write(byte[] buffer, int offset, int count)
    {
        CheckBuffer(buffer, offset, count);
        CheckOpen();
        if (!canWrite)
            throw new system.NotSupportedException("Stream does not support writing.");
        if (count == 0)
            return;
        CheckLocks(position, count);
        boolean windowWasValid = InWindow(windowStart);
        try
        {
            raf.seek(position);
            raf.write(buffer, offset, count);
        }
        catch (IOException ex)
        {
            throw new iOException(ex.getMessage(), ex);
        }
        synchronized (files)
        {
            shared.version++;
            if (windowWasValid)
            {
                // Keeps this stream's own window in step with what it just wrote.
                long from = Math.max(position, windowStart);
                long to = Math.min(position + count, windowStart + windowLength);
                if (from < to)
                    System.arraycopy(buffer, offset + (int)(from - position), window, (int)(from - windowStart), (int)(to - from));
                windowVersion = shared.version;
            }
        }
        position += count;
    }

    /**
     * Writes are not held back, so there is nothing to hand on.
     */
    public void Flush()
    {
        CheckOpen();
    }

    /**
     * Releases this stream's region locks and the file. Closing again does nothing.
     */
    public void Close()
    {
        if (raf == null)
            return;
        synchronized (files)
        {
            for (int i = shared.locks.size() - 1; i >= 0; i--)
            {
                Region r = shared.locks.get(i);
                if (r.owner == this)
                {
                    ReleaseFileLock(r);
                    shared.locks.remove(i);
                }
            }
            shared.open.remove(this);
            if (shared.open.isEmpty())
                files.remove(key);
        }
        try
        {
            raf.close();
        }
        catch (IOException ex)
        {
            throw new iOException(ex.getMessage(), ex);
        }
        finally
        {
            raf = null;
        }
    }

    /**
     * Keeps other streams from reading or writing length bytes from position until Unlock with the
     * same two numbers. A region overlapping one already locked, by this stream or another, fails.
     */
    public void Lock(long position, long length)
    {
        if (position < 0 || length < 0)
            throw new system.ArgumentOutOfRangeException("Non-negative number required.");
        CheckOpen();
        synchronized (files)
        {
            for (Region r : shared.locks)
            {
                if (r.Overlaps(position, length))
                    throw new iOException(LockViolation);
            }
            Region region = new Region();
            region.owner = this;
            region.start = position;
            region.length = length;
            if (length > 0)
            {
                try
                {
                    // A shared lock for a stream that cannot write, since an exclusive one needs
                    // write access to the channel.
                    region.fileLock = raf.getChannel().tryLock(position, length, !canWrite);
                }
                catch (OverlappingFileLockException ex)
                {
                    throw new iOException(LockViolation, ex);
                }
                catch (IOException ex)
                {
                    throw new iOException(ex.getMessage(), ex);
                }
                if (region.fileLock == null)
                    throw new iOException(LockViolation);
            }
            shared.locks.add(region);
        }
    }

    public void Unlock(long position, long length)
    {
        if (position < 0 || length < 0)
            throw new system.ArgumentOutOfRangeException("Non-negative number required.");
        CheckOpen();
        synchronized (files)
        {
            for (int i = 0; i < shared.locks.size(); i++)
            {
                Region r = shared.locks.get(i);
                if (r.owner == this && r.start == position && r.length == length)
                {
                    ReleaseFileLock(r);
                    shared.locks.remove(i);
                    return;
                }
            }
        }
        throw new iOException("The segment is already unlocked.");
    }

    private static void ReleaseFileLock(Region r)
    {
        if (r.fileLock == null)
            return;
        try
        {
            r.fileLock.release();
        }
        catch (IOException ex)
        {
        }
    }

    private void CheckOpen()
    {
        if (raf == null)
            throw new system.ObjectDisposedException("Cannot access a closed file.");
    }

    private void CheckLocks(long start, long count)
    {
        synchronized (files)
        {
            for (Region r : shared.locks)
            {
                if (r.owner != this && r.Overlaps(start, count))
                    throw new iOException(LockViolation);
            }
        }
    }

    private boolean InWindow(long pos)
    {
        synchronized (files)
        {
            if (windowVersion != shared.version)
                return false;
        }
        return pos >= windowStart && pos < windowStart + windowLength;
    }

    private void FillWindow() throws IOException
    {
        long version;
        synchronized (files)
        {
            version = shared.version;
        }
        raf.seek(position);
        int n = raf.read(window, 0, window.length);
        windowStart = position;
        windowLength = Math.max(n, 0);
        windowVersion = version;
    }
}
