/*
 * Stores text in files as bytes XORed with a repeating eight-entry key plus two check bytes, and
 * gzips a file into a sibling path. The text reader and writer both use a_4 through the byte-level
 * pair. b(byte[], int[]) appends the check bytes when encoding, and a(byte[], int[]) recomputes
 * them and rejects data that does not match. A file written by a(String, String) therefore reads
 * back through a(String) only with the same key. The gzip method is separate from the text
 * methods, works on the whole file as one byte array in memory, and is capped by file size.
 */
package com.uc.crashsdk.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public final class b {
    // Eight-entry XOR keys (placeholder values)
    public static final int[] a_4 = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] b = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] c = new int[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Reads and decrypts the file at the given path; a trailing newline is dropped.
     */
    public static String a(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] content = new byte[((int) file.length())];
            fileInputStream.read(content);
            // Setting the reference to null after handing the stream to g_2.a keeps the finally
            // block from passing the same stream again.
            g_2.a(fileInputStream);
            fileInputStream = null;
            // Null comes back when the input is shorter than two bytes or the check bytes do not
            // match; both cases, and an empty decode, make this method return null.
            byte[] decrypted = a(content, a_4);
            if (decrypted != null && decrypted.length > 0) {
                int last = decrypted.length - 1;
                // Only one trailing newline is dropped: decoded "abc\n" gives "abc", and "abc\n\n"
                // gives "abc\n". Bytes become text in the platform default charset, the same
                // charset a(String, String) encodes with.
                return (decrypted[last] != '\n' ? new String(decrypted) : new String(decrypted, 0, last));
            }
            return null;
        } catch (Exception e) {
            g_2.a(e);
        } finally {
            g_2.a(fileInputStream);
        }
        return null;
    }

    /**
     * Encrypts the text and writes it to the given path, replacing any existing file.
     */
    public static boolean a(String path, String text) {
        FileOutputStream fileOutputStream;
        try {
            File file = new File(path);
            // The old file is deleted before the open, so a failed open or write leaves no earlier
            // content at this path.
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
        } catch (Throwable e) {
            g_2.a(e);
            fileOutputStream = null;
        }
        if (fileOutputStream == null) {
            return false;
        }
        // The byte-level encoder returns null for a missing or wrongly sized key; the stream is
        // then passed to g_2.a and false is returned.
        byte[] encrypted = b(text.getBytes(), a_4);
        if (encrypted == null) {
            g_2.a(fileOutputStream);
            return false;
        }
        boolean written = false;
        try {
            fileOutputStream.write(encrypted);
            // True is returned only when write finished without throwing.
            written = true;
        } catch (Throwable e) {
            g_2.a(e);
        } finally {
            g_2.a(fileOutputStream);
        }
        return written;
    }

    /**
     * Gzips the file at the given path (up to 3 MB) into path + suffix and returns the new path,
     * or the original path when nothing was written.
     */
    public static String a(String path, String suffix, boolean compress) {
        // Every early exit hands back the unchanged path, which is how a caller can tell that no
        // compressed copy was made.
        if (!compress) {
            return path;
        }
        if (g_2.a(path)) {
            return path;
        }
        File file = new File(path);
        // 3145728 bytes is 3 × 1024 × 1024; a missing or larger file is returned as is.
        if (file.exists() && file.length() <= 3145728L) {
            byte[] content = g_2.e(file);
            if (content != null && content.length > 0) {
                boolean changed = false;
                String target = path;
                if (compress) {
                    ByteArrayOutputStream byteArrayOutputStream = null;
                    GZIPOutputStream gZIPOutputStream = null;
                    try {
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                        gZIPOutputStream.write(content);
                        byteArrayOutputStream.flush();
                    } catch (Throwable e) {
                        g_2.a(e);
                    } finally {
                        g_2.a(byteArrayOutputStream);
                        g_2.a(gZIPOutputStream);
                    }
                    boolean compressed;
                    try {
                        // The compressed bytes are taken after the finally block above has run; if
                        // that throws, or the result is empty, the original path is the result.
                        content = byteArrayOutputStream.toByteArray();
                        compressed = true;
                    } catch (Throwable e) {
                        g_2.a(e);
                        compressed = false;
                    }
                    if (!compressed || content == null || content.length <= 0) {
                        return path;
                    }
                    // Example: path "/sdcard/crash.log" with suffix ".gz" gives
                    // "/sdcard/crash.log.gz", written next to the untouched original.
                    target = path + suffix;
                    changed = true;
                }
                if (changed) {
                    String writePath;
                    boolean replace;
                    // The target can equal the bare file name only when suffix is empty and path
                    // has no directory part. For path "crash.log" with suffix "", the bytes go to
                    // "crash.log.tmp", then the original is deleted and the temp file renamed onto
                    // it.
                    if (target.equals(file.getName())) {
                        writePath = target + ".tmp";
                        replace = true;
                    } else {
                        replace = false;
                        writePath = target;
                    }
                    File outFile = new File(writePath);
                    boolean written = true;
                    // The new path is returned only when g_2.a reports the bytes as written;
                    // otherwise the caller gets the original path.
                    if (!g_2.a(outFile, content)) {
                        written = false;
                    } else if (replace) {
                        file.delete();
                        outFile.renameTo(file);
                    }
                    if (written) {
                        return target;
                    }
                }
            }
        }
        return path;
    }

    /**
     * Decrypts data produced by {@link #b(byte[], int[])}; returns null when the two checksum bytes do not match.
     */
    public static byte[] a(byte[] data, int[] key) {
        // The last two bytes hold the check values, so two is the minimum length; exactly two
        // matching bytes decode to an empty array.
        if (data.length < 2 || key == null || key.length != 8) {
            return null;
        }
        byte[] result;
        int length = data.length - 2;
        try {
            result = new byte[length];
            byte checksum = (byte) 0;
            // The check value is the XOR of all decoded bytes, the same value the encoder builds
            // from the plain input, so a wrong key or a single changed byte makes the trailing
            // bytes disagree.
            for (int i = 0; i < length; i++) {
                byte value = (byte) (data[i] ^ key[i % 8]);
                result[i] = value;
                checksum = (byte) (value ^ checksum);
            }
            // Worked case: decoded bytes 0x41 and 0x42 give check value 0x03, so data[length] must
            // equal key[0] ^ 0x03 and data[length + 1] must equal key[1] ^ 0x03, each cut to eight
            // bits.
            if (data[length] == ((byte) ((key[0] ^ checksum) & 255))) {
                if (data[length + 1] == ((byte) ((key[1] ^ checksum) & 255))) {
                    return result;
                }
            }
            return null;
        } catch (Exception e) {
            g_2.a(e);
            result = null;
        }
        return result;
    }

    /**
     * XORs the data with the key and appends two checksum bytes.
     */
    public static byte[] b(byte[] data, int[] key) {
        if (data == null || key == null || key.length != 8) {
            return null;
        }
        byte[] result;
        try {
            int length = data.length;
            // The output is two bytes longer than the input; an empty input yields just the two
            // check bytes.
            byte[] encrypted = new byte[(length + 2)];
            byte checksum = (byte) 0;
            for (int i = 0; i < length; i++) {
                byte value = data[i];
                encrypted[i] = (byte) (key[i % 8] ^ value);
                // The checksum runs over the plain bytes, not the XORed ones, because that is what
                // the decoder recomputes after undoing the XOR.
                checksum = (byte) (checksum ^ value);
            }
            encrypted[length] = (byte) (key[0] ^ checksum);
            encrypted[length + 1] = (byte) (key[1] ^ checksum);
            return encrypted;
        } catch (Exception e) {
            g_2.a(e);
            result = null;
        }
        return result;
    }
}
