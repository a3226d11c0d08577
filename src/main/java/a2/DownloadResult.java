package a2;

import java.io.File;

/**
 * A finished download: the file written and its length in bytes.
 */
public class DownloadResult {
    public final File file;
    public final long length;

    public DownloadResult(File file, long length) {
        this.file = file;
        this.length = length;
    }
}
