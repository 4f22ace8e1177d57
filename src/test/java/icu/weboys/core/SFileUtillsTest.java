/*
 * Checks the SFileUtills round trip: a file's bytes are encoded to a string and decoded back as
 * default text, as text in another charset, as raw bytes, or written to a file. A missing file is
 * expected to encode to null.
 */
package icu.weboys.core;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SFileUtillsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encodedFileDecodesToItsTextAndBytes() throws Exception {
        File file = tmp.newFile();
        // Accented and CJK characters take several UTF-8 bytes each, so a lossy step anywhere in
        // the round trip would change the result.
        byte[] bytes = "héllo 世界".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), bytes);
        String encoded = SFileUtills.readerEncode(file);
        assertEquals("héllo 世界", SFileUtills.readerDecode(encoded));
        // Expected to equal new String over the same bytes, so the charset applies only at decode
        // time.
        assertEquals(new String(bytes, "UTF-16"), SFileUtills.readerDecode(encoded, "UTF-16"));
        assertArrayEquals(bytes, SFileUtills.readerDecodeForByte(encoded));
    }

    @Test
    public void fileOutLeavesExactlyTheDecodedBytes() throws Exception {
        File in = tmp.newFile();
        File out = tmp.newFile();
        Files.write(in.toPath(), "changed\n".getBytes());
        // The old content is longer than the new one, so any leftover tail would show in the final
        // comparison.
        Files.write(out.toPath(), "a much longer older content".getBytes());
        File written = SFileUtills.readerDecodeForFileOut(SFileUtills.readerEncode(in), out.getPath());
        // The returned File is expected to be the output path given.
        assertEquals(out, written);
        assertEquals("changed\n", new String(Files.readAllBytes(out.toPath())));
    }

    @Test
    public void encodingAMissingFileGivesNull() throws Exception {
        assertNull(SFileUtills.readerEncode(new File(tmp.getRoot(), "missing")));
    }
}
