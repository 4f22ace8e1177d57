package icu.weboys.filetimer;

import org.apache.commons.io.monitor.FileAlterationMonitor;

/**
 * Runs the executor's check every interval milliseconds on a background thread.
 */
public class FileMonitorAdaptor {
    private final FileAlterationMonitor monitor;

    public FileMonitorAdaptor(FileExecutorAdaptor executor, long interval) {
        // interval is the pause in milliseconds between checks; executor is the only observer.
        monitor = new FileAlterationMonitor(interval, executor);
    }

    public void start() throws Exception {
        monitor.start();
    }

    /**
     * Ends the checks; the checked exceptions of the monitor are rethrown unchecked.
     */
    public void stop() {
        try {
            monitor.stop();
        } catch (Exception e) {
            // Unchecked exceptions from stop are wrapped too, each becoming the cause.
            throw new IllegalStateException(e);
        }
    }
}
