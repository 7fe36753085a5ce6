/*
 * Writes a single value through ValueWriter into the file at this scope's path, which is opened
 * read-write for each call. It throws IllegalStateException once the inherited closed flag is set.
 * The use blocks close the sink and the file handle even when writing throws.
 */
package unnamed

import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

class FileWriteScope(settings: ScopeSettings, path: FilePath) : StorageReadScope(settings, path) {
    suspend fun writeFile(data: Any?) {
        val f = closed.value as AtomicBoolean
        if (f.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        val handle = RandomAccessHandle(true, RandomAccessFile(path.toFile(), "rw"))
        handle.use {
            BufferedDataSink(RandomAccessHandle.openSink(handle)).use { os ->
                ValueWriter.write(data, os)
                handle.flush()
            }
        }
    }
}
