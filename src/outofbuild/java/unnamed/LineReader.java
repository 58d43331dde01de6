/*
 * Reads newline-terminated lines from a file stream in one supported charset, using an 8192-byte
 * buffer. Fields pos and end mark the unread window. readLine and close both lock on the stream.
 * Close sets the buffer to null, which marks the reader closed, so later reads throw IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public int end;
    public int pos;
    public final FileInputStream stream;

    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only the single charset CharsetUtil.SUPPORTED is accepted. Any other charset fails here.
        if (charset.equals(CharsetUtil.SUPPORTED)) {
            this.stream = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
            return;
        }
        Errors.fail("Unsupported encoding");
        throw null;
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] buffer = this.buf;
            if (buffer != null) {
                int start = this.pos;
                int limit = this.end;
                // An empty window is refilled first. End of stream at this point throws
                // EOFException.
                if (start >= limit) {
                    InputStream inputStream = this.stream;
                    int read = inputStream.read(buffer, 0, buffer.length);
                    if (read != -1) {
                        this.pos = 0;
                        this.end = read;
                    } else {
                        throw new EOFException();
                    }
                }
                // Scans the window for a line feed (byte 10).
                for (int index = this.pos; index != this.end; index++) {
                    if (this.buf[index] == 10) {
                        int lineStart = this.pos;
                        // Drops a carriage return before the line feed
                        int lineEnd = (index == lineStart || buffer[index + -1] != 13) ? index : index - 1;
                        String line = new String(buffer, lineStart, lineEnd - lineStart, this.charset.name());
                        this.pos = index + 1;
                        return line;
                    }
                }
                // No line feed in the window, so the rest is copied into an accumulator sized to
                // the leftover bytes plus 80, and the buffer is refilled until one appears.
                ByteAccumulator byteAccumulator = new ByteAccumulator(this, (this.end - this.pos) + 80);
                while (true) {
                    byte[] pending = this.buf;
                    int pendingStart = this.pos;
                    byteAccumulator.write(pending, pendingStart, this.end - pendingStart);
                    this.end = -1;
                    InputStream inputStream2 = this.stream;
                    byte[] refill = this.buf;
                    int read2 = inputStream2.read(refill, 0, refill.length);
                    // End of stream here throws, so bytes already gathered for a last line with no
                    // line feed are not returned.
                    if (read2 == -1) {
                        throw new EOFException();
                    }
                    this.pos = 0;
                    this.end = read2;
                    for (int index = 0; index != this.end; index++) {
                        if (this.buf[index] == 10) {
                            int chunkStart = this.pos;
                            // Bytes before the line feed are appended only when there are any, and
                            // pos then moves past the line feed.
                            if (index != chunkStart) {
                                byteAccumulator.write(this.buf, chunkStart, index - chunkStart);
                            }
                            this.pos = index + 1;
                            return byteAccumulator.toString();
                        }
                    }
                }
            } else {
                throw new IOException("LineReader is closed");
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            // Only the first call closes the stream. Later calls find a null buffer and do
            // nothing.
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }
}
