/*
 * Watches a path for file events and delivers them to a caller-supplied listener. The constructors
 * fix the path, an optional name filter (null by default) and a polling interval (1000 by
 * default). Each start wraps the listener and settings in an executor, hands that to a monitor
 * running at the interval, and keeps the monitor. stop acts on that kept monitor, so start must
 * come first.
 */
package icu.weboys.core;

import icu.weboys.filetimer.FileExecutorAdaptor;
import icu.weboys.filetimer.FileListenerAdaptor;
import icu.weboys.filetimer.FileMonitorAdaptor;

/**
 * 使用文件读取类，该工具比较适合做定时任务
 */
public class FileReaderAndTimer {
    private String path;
    private String filter = null;
    /**
     * Used when a constructor without an interval argument is chosen.
     */
    private long interval = 1000;
    private FileMonitorAdaptor mon;

    public FileReaderAndTimer(String path, long interval) {
        this.path = path;
        this.interval = interval;
    }

    public FileReaderAndTimer(String path) {
        this.path = path;
    }

    public FileReaderAndTimer(String path, String filter) {
        this.path = path;
        this.filter = filter;
    }

    public FileReaderAndTimer(String path, String filter, long interval) {
        this.path = path;
        this.filter = filter;
        this.interval = interval;
    }

    /**
     * Builds a new monitor on every call; exceptions from starting it are rethrown unchecked.
     */
    protected void start(FileListenerAdaptor fileListenerAdaptor) {
        FileExecutorAdaptor fa = new FileExecutorAdaptor(fileListenerAdaptor, path, filter);
        mon = new FileMonitorAdaptor(fa, interval);
        try {
            mon.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        // Stops only the monitor built by the most recent start; earlier monitors from repeated
        // starts stay referenced nowhere here.
        mon.stop();
    }
}
