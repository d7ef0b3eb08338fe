package d;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

public abstract class d0 implements Closeable {

    public static d0 F(@Nullable final v contentType, final long contentLength, final e.e_2 source) {
        // A null source is rejected here rather than at the first read.
        if (source == null) throw new NullPointerException("source == null");
        return new d0() {
            @Override
            @Nullable
            public v u() {
                return contentType;
            }

            @Override
            public long r() {
                return contentLength;
            }

            @Override
            public e.e_2 H() {
                return source;
            }
        };
    }

    /**
     * The reported length is always content.length, for example 12 for a 12-byte array.
     */
    public static d0 G(@Nullable v contentType, byte[] content) {
        e.c_2 buffer = new e.c_2();
        buffer.b0(content);
        return F(contentType, content.length, buffer);
    }

    @Nullable
    public abstract v u();

    public abstract long r();

    public abstract e.e_2 H();


    /**
     * The reader is created once and cached; every call returns the same Reader over the same
     * single source, so the body can be read only once.
     */
    public final Reader b() {
        Reader r = reader;
        return r != null ? r : (reader = new b_2(H(), h()));
    }

    private Charset h() {
        v contentType = u();
        // With no content type, or none naming a charset, the d.g0.c_2.i default is used.
        return contentType != null ? contentType.a(d.g0.c_2.i) : d.g0.c_2.i;
    }

    @Override
    public void close() {
        // Closes the source directly, whether or not a reader was ever made.
        d.g0.c_2.c(H());
    }

    private Reader reader;

    static final class b_2 extends Reader {
        private final e.e_2 source;
        private final Charset charset;
        private boolean closed;
        private Reader delegate;

        b_2(e.e_2 source, Charset charset) {
            this.source = source;
            this.charset = charset;
        }

        @Override
        public int read(char[] cbuf, int off, int len) throws IOException {
            // Any read after close() fails, even if no data was ever read.
            if (closed) throw new IOException("Stream closed");

            Reader delegate = this.delegate;
            if (delegate == null) {
                // Resolved on the first read, not in the constructor, so making the reader does
                // not touch the source.
                Charset charset = d.g0.c_2.a(source, this.charset);
                delegate = this.delegate = new InputStreamReader(source.E(), charset);
            }
            return delegate.read(cbuf, off, len);
        }

        @Override
        public void close() throws IOException {
            // Marked closed before anything is closed, so the reader stays closed even if closing
            // throws.
            closed = true;
            // Closing the delegate closes the stream from source.E(); with no delegate yet, the
            // source itself is closed.
            if (delegate != null) {
                delegate.close();
            } else {
                source.close();
            }
        }
    }
}
