package icu.weboys.filetimer;

import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;
import org.apache.commons.io.monitor.FileAlterationObserver;

import java.io.File;

/**
 * Compares the path with the previous check and tells the listener what changed.
 */
public class FileExecutorAdaptor extends FileAlterationObserver {

    /**
     * @param path   a folder (its files, subfolders included) or a single file (that file alone)
     * @param filter a file-name ending such as ".txt", or null for every file
     */
    public FileExecutorAdaptor(FileListenerAdaptor listener, String path, String filter) {
        // A single file is observed through its parent folder, narrowed by name: "/data/a.txt"
        // gives root "/data" and accepts only "a.txt". A missing path is taken as a folder.
        super(root(new File(path)), fileFilter(new File(path), filter));
        addListener(listener);
    }

    private static File root(File file) {
        // getAbsoluteFile first, so a bare name such as "a.txt" has a parent folder rather than
        // null.
        return file.isFile() ? file.getAbsoluteFile().getParentFile() : file;
    }

    private static IOFileFilter fileFilter(File file, String filter) {
        IOFileFilter names = filter == null ? TrueFileFilter.TRUE : FileFilterUtils.suffixFileFilter(filter);
        if (file.isFile()) {
            return FileFilterUtils.and(FileFilterUtils.nameFileFilter(file.getName()), names);
        }
        // Folders pass whatever their name, so subfolders are still walked; only files must end
        // with the filter.
        return FileFilterUtils.or(FileFilterUtils.directoryFileFilter(), names);
    }
}
