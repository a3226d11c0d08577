package a2;

import java.io.File;

/**
 * A finished download: the file written and its length in bytes.
 */
public class b_2 {
    public final File file;
    public final long length;

    public b_2(File file, long length) {
        this.file = file;
        this.length = length;
    }
}
