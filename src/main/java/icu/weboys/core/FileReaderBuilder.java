/*
 * Turns one or two plain file callbacks into a running file watch. start builds an anonymous
 * listener that forwards file creation to the create consumer and, when one was given, file
 * changes to the change consumer. Start, stop and delete events are ignored. The listener runs
 * through a FileReaderAndTimer on the given path and interval with no filter, and that timer is
 * kept for stop.
 */
package icu.weboys.core;

import icu.weboys.filetimer.FileListenerAdaptor;

import java.io.File;
import java.util.function.Consumer;

/**
 * File reader builder
 */
public class FileReaderBuilder {
    private Consumer<? super File> create;
    private Consumer<? super File> change;
    private String path;
    /**
     * Auto-unboxed when passed to the long constructor in start, so a null here throws there.
     */
    private Long interval;
    private FileReaderAndTimer fm;


    public FileReaderBuilder(String path, Long interval, Consumer<? super File> create, Consumer<? super File> change) {
        this.create = create;
        this.change = change;
        this.path = path;
        this.interval = interval;
    }

    public FileReaderBuilder(String path, Long interval, Consumer<? super File> create) {
        this.create = create;
        this.path = path;
        this.interval = interval;
    }

    public void start() {
        FileListenerAdaptor fs = new FileListenerAdaptor() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onCreateFile(File file) {
                // Not null-checked, so a null create consumer fails on the first created file.
                create.accept(file);
            }

            @Override
            public void onDeleteFile(File file) {
            }

            @Override
            public void onChangeFile(File file) {
                // change stays null when the three-argument constructor is used; changes are then
                // dropped silently.
                if (change != null) {
                    change.accept(file);
                }
            }
        };
        // Each call replaces fm, so stop reaches only the timer from the latest start and fails if
        // start never ran.
        fm = new FileReaderAndTimer(path, interval);
        fm.start(fs);

    }

    public void stop() {
        this.fm.stop();
    }


}
