/*
 * Static pass-throughs to android.system.Os for closing, seeking and duplicating file descriptors;
 * errors surface as ErrnoException.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class OsFileDescriptors {
    public static void close(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        // Returns the resulting offset; whence is one of SEEK_SET, SEEK_CUR or SEEK_END.
        return Os.lseek(fd, offset, whence);
    }

    public static FileDescriptor duplicate(FileDescriptor oldFd) throws ErrnoException {
        return Os.dup(oldFd);
    }
}
