/*
 * Moves file contents to and from Base64 text. readerEncode reads a whole file into memory and
 * returns its bytes as Base64, or null if opening or reading fails. The readerDecode methods turn
 * such text back into a string in UTF-8 or a named charset, or into raw bytes.
 * readerDecodeForFileOut writes the decoded bytes to a path, so its output matches the original
 * file's bytes.
 */
package icu.weboys.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

import org.apache.commons.codec.binary.Base64;

public class SFileUtills {
    public static String readerEncode(File file) throws IOException {

        // Stays null when the try block fails, which is what callers receive in that case.
        String encodeString = null;
        FileInputStream fileInputStream = null;
        FileChannel channel = null;
        try {
            fileInputStream = new FileInputStream(file);
            channel = fileInputStream.getChannel();

            // Sized from the length at call time, so bytes appended afterwards are not read.
            ByteBuffer buffer = ByteBuffer.allocate((int) file.length());

            // read may fill only part of the buffer, so it loops until the buffer is full or the
            // file ends, and only the bytes read are encoded.
            while (buffer.hasRemaining() && channel.read(buffer) != -1) {
            }

            // position counts only the bytes actually read; a file that shrinks from 10 to 6 bytes
            // yields an encoding of 6.
            encodeString = Base64.encodeBase64String(Arrays.copyOf(buffer.array(), buffer.position()));

        } catch (Exception e) {
            // Only read errors are swallowed here; errors from closing in finally still propagate
            // as IOException.
            System.out.println(file.getAbsoluteFile() + "---> Error:" + e.getMessage());
        } finally {
            if (channel != null) {
                channel.close();
            }
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
        return encodeString;
    }

    public static String readerDecode(String context) throws UnsupportedEncodingException {
        return new String(Base64.decodeBase64(context), "UTF-8");
    }

    public static String readerDecode(String context, String charsetName) throws UnsupportedEncodingException {
        return new String(Base64.decodeBase64(context), charsetName);
    }

    public static byte[] readerDecodeForByte(String context) {
        return Base64.decodeBase64(context);
    }

    public static File readerDecodeForFileOut(String context, String path) throws IOException {
        byte[] bt = Base64.decodeBase64(context);
        RandomAccessFile aFile = new RandomAccessFile(path, "rw");
        try {
            // Truncates a longer existing file, so a 100-byte file receiving 40 decoded bytes ends
            // at 40 with no stale tail.
            aFile.setLength(bt.length);
            FileChannel outChannel = aFile.getChannel();
            ByteBuffer buf = ByteBuffer.allocate(bt.length);
            buf.clear();
            buf.put(bt);
            // Resets position to 0 and limit to bt.length so the write sends exactly the decoded
            // bytes.
            buf.flip();
            // A single write may send only part of the buffer, so it repeats until all bytes are
            // out.
            while (buf.hasRemaining()) {
                outChannel.write(buf);
            }
            outChannel.close();
        } finally {
            // Closing the file also closes its channel, so a failed write leaks no handle.
            aFile.close();
        }
        return new File(path);
    }
}
