/*
 * Tests the watching classes on a temporary folder with 50 ms check periods. Every callback,
 * whether from the builder's consumers or from the shared listener, puts a text such as "create
 * a.txt" on one queue. Each test reads that queue through next, which waits up to five seconds and
 * skips a repeat of the previous event. A closing next(200) that returns null shows that no
 * further event arrived.
 */
package icu.weboys.core;

import icu.weboys.filetimer.FileListenerAdaptor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FileWatchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The callbacks write to this queue and the test thread reads it, and the blocking queue lets
     * next wait for an event.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private String last;

    private String next() throws InterruptedException {
        return next(5000);
    }

    /**
     * Skips a repeat of the event before: a check that reads a file while it is written reports
     * the change once more at the next check.
     */
    private String next(long millis) throws InterruptedException {
        // poll gives null on timeout, which also ends the loop. Example: with "create a.txt",
        // "create a.txt", "change a.txt" queued, the first next returns create and the second
        // skips the repeat and returns change.
        String event = events.poll(millis, TimeUnit.MILLISECONDS);
        while (event != null && event.equals(last)) {
            event = events.poll(millis, TimeUnit.MILLISECONDS);
        }
        // Storing null as last after a timeout means any later event counts as new.
        return last = event;
    }

    private static void append(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private final FileListenerAdaptor listener = new FileListenerAdaptor() {
        public void onStart() {
        }

        public void onStop() {
        }

        public void onCreateFile(File file) {
            events.add("create " + file.getName());
        }

        public void onDeleteFile(File file) {
            events.add("delete " + file.getName());
        }

        public void onChangeFile(File file) {
            events.add("change " + file.getName());
        }
    };

    @Test
    public void builderHandsCreatedThenChangedFiles() throws Exception {
        File file = new File(tmp.getRoot(), "a.txt");
        // The first append is expected to come as a creation, and the second write to the same
        // file as a change.
        FileReaderBuilder builder = new FileReaderBuilder(tmp.getRoot().getPath(), 50L,
                f -> events.add("create " + f.getName()), f -> events.add("change " + f.getName()));
        builder.start();
        try {
            append(file, "one");
            assertEquals("create a.txt", next());
            append(file, " two");
            assertEquals("change a.txt", next());
        } finally {
            builder.stop();
        }
    }

    @Test
    public void filterReportsOnlyMatchingFiles() throws Exception {
        File txt = new File(tmp.getRoot(), "a.txt");
        // With the ".txt" filter, the b.log made beside a.txt must give no event, which the final
        // next(200) checks.
        FileReaderAndTimer timer = new FileReaderAndTimer(tmp.getRoot().getPath(), ".txt", 50);
        timer.start(listener);
        try {
            tmp.newFile("a.txt");
            tmp.newFile("b.log");
            assertEquals("create a.txt", next());
            txt.delete();
            assertEquals("delete a.txt", next());
            assertNull(next(200));
        } finally {
            timer.stop();
        }
    }

    @Test
    public void singleFilePathReportsThatFileAlone() throws Exception {
        File file = tmp.newFile("a.txt");
        // A single file path: a.txt exists before start, so writing it is a change, and b.txt in
        // the same folder must give no event.
        FileReaderAndTimer timer = new FileReaderAndTimer(file.getPath(), 50);
        timer.start(listener);
        try {
            append(tmp.newFile("b.txt"), "one");
            append(file, "one");
            assertEquals("change a.txt", next());
            assertNull(next(200));
        } finally {
            timer.stop();
        }
    }
}
