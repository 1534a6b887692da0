/* Stand-in for the Qiniu upload SDK (com.qiniu:qiniu-android-sdk is served, but the app names the fixed zone FixedZone.zoneNa0, whose hosts no setting can move): form uploads (POST multipart token/key/file, answer {"key","hash"}) sent by HTTP to the host named by the system property "qiniu.upload.host" (e.g. http://127.0.0.1:8080); without it the upload fails with no network use. */
package com.qiniu.android.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Keeps upload records as files in a folder. */
public final class FileRecorder implements Recorder {
    private final File directory;

    public FileRecorder(String directory) throws IOException {
        this.directory = new File(directory);
        if (!this.directory.exists() && !this.directory.mkdirs()) throw new IOException("mkdir failed: " + directory);
        if (!this.directory.isDirectory()) throw new IOException("does not mkdir: " + directory);
    }

    @Override public void set(String key, byte[] data) {
        try (OutputStream out = new FileOutputStream(new File(directory, key))) {
            out.write(data);
        } catch (IOException ignored) {
        }
    }

    @Override public byte[] get(String key) {
        File f = new File(directory, key);
        if (!f.isFile()) return null;
        byte[] data = new byte[(int) f.length()];
        try (InputStream in = new FileInputStream(f)) {
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    @Override public void del(String key) { new File(directory, key).delete(); }
}
