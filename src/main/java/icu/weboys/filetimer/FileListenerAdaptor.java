package icu.weboys.filetimer;

import org.apache.commons.io.monitor.FileAlterationListenerAdaptor;
import org.apache.commons.io.monitor.FileAlterationObserver;

import java.io.File;

/**
 * Listener of one watched path: each check begins with onStart and ends with onStop, and reports
 * the files created, changed or deleted since the check before.
 */
public abstract class FileListenerAdaptor extends FileAlterationListenerAdaptor {

    /**
     * Every callback is abstract, so a listener implements all five, even with empty bodies.
     */
    public abstract void onStart();

    public abstract void onStop();

    public abstract void onCreateFile(File file);

    public abstract void onDeleteFile(File file);

    public abstract void onChangeFile(File file);

    /**
     * The observer is dropped here; folder events are not overridden, so folders created, changed
     * or deleted are never reported.
     */
    @Override
    public void onStart(FileAlterationObserver observer) {
        onStart();
    }

    @Override
    public void onStop(FileAlterationObserver observer) {
        onStop();
    }

    @Override
    public void onFileCreate(File file) {
        onCreateFile(file);
    }

    @Override
    public void onFileDelete(File file) {
        onDeleteFile(file);
    }

    @Override
    public void onFileChange(File file) {
        onChangeFile(file);
    }
}
