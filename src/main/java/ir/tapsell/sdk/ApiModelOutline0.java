/*
 * Static helpers that return, without throwing, exceptions that wrap an IOException or are built
 * from file names; they hold no state and need no call order.
 */
package ir.tapsell.sdk;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.FileSystemException;

public final class ApiModelOutline0
{
    public static DirectoryIteratorException toDirectoryIteratorException(final IOException ex) {
        return new DirectoryIteratorException(ex);
    }
    
    public static UncheckedIOException toUncheckedIOException(final IOException ex) {
        return new UncheckedIOException(ex);
    }
    
    public static void noOp() {
    }
    
    /**
     * FileSystemException accepts null for either file name or the reason.
     */
    public static FileSystemException newFileSystemException(final String file, final String otherFile, final String reason) {
        return new FileSystemException(file, otherFile, reason);
    }
}
