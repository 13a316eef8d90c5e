package top.wellalio.filewatch;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_DELETE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;
import static java.nio.file.StandardWatchEventKinds.OVERFLOW;

import java.io.Closeable;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Monitor of one or more directories, bridging each event of
 * {@link WatchService} to the {@link FileWatchListener}s as an
 * {@link AmapleWatchEvent}.
 */
public class FileWatcher implements Runnable, Closeable {

    /**
     * Watch service of the monitored directories.
     */
    private final WatchService watchService;

    /**
     * Listeners called for each event.
     */
    private final List<FileWatchListener<AmapleWatchEvent>> listeners = new CopyOnWriteArrayList<>();

    /**
     * Constructor, creates the watch service of the default file system.
     *
     * @throws FileWatchException if the watch service cannot be created.
     */
    public FileWatcher() {
        try {
            watchService = FileSystems.getDefault().newWatchService();
        } catch (IOException e) {
            throw new FileWatchException("Unable to create the watch service", e);
        }
    }

    /**
     * Monitors the created, modified and deleted entries of a directory.
     *
     * @param directory Directory to monitor.
     * @return This monitor.
     * @throws FileWatchException if the directory cannot be monitored.
     */
    public FileWatcher watch(Path directory) {
        try {
            directory.register(watchService, ENTRY_CREATE, ENTRY_MODIFY, ENTRY_DELETE);
        } catch (IOException e) {
            throw new FileWatchException("Unable to watch " + directory, e);
        }
        return this;
    }

    /**
     * Adds a listener called for the events it supports.
     *
     * @param listener Listener to add.
     * @return This monitor.
     */
    public FileWatcher addListener(FileWatchListener<AmapleWatchEvent> listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * Bridges the events to the listeners until this monitor is closed
     * or the thread is interrupted.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        try {
            while (true) {
                WatchKey key = watchService.take();
                Path directory = (Path) key.watchable();
                for (WatchEvent<?> event : key.pollEvents()) {
                    if (event.kind() == OVERFLOW) {
                        continue;
                    }
                    AmapleWatchEvent amapleEvent = new AmapleWatchEvent(directory, (WatchEvent<Path>) event);
                    for (FileWatchListener<AmapleWatchEvent> listener : listeners) {
                        Path path = listener.getPath();
                        if ((path == null || path.equals(directory)) && listener.supports(amapleEvent)) {
                            listener.onWatchEvent(amapleEvent);
                        }
                    }
                }
                key.reset();
            }
        } catch (ClosedWatchServiceException e) {
            // Closed by close(): the loop ends quietly.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Closes the watch service, which ends {@link #run()}.
     *
     * @throws IOException if the watch service cannot be closed.
     */
    @Override
    public void close() throws IOException {
        watchService.close();
    }
}
