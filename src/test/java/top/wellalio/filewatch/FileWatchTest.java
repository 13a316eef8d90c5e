package top.wellalio.filewatch;

import static org.junit.Assert.*;
import static top.wellalio.filewatch.TriggerKind.*;

import java.io.File;
import java.nio.file.*;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of the events, the listeners and {@link FileWatcher} on temporary directories.
 */
public class FileWatchTest {

    /** Directories to watch. */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Monitor under test. */
    private final FileWatcher watcher = new FileWatcher();

    /** Closes the monitor, which ends its thread. */
    @After
    public void close() throws Exception {
        watcher.close();
    }

    /** A created then deleted file reaches the listener with its full path. */
    @Test
    public void bridgesCreateThenDelete() throws Exception {
        Path directory = folder.newFolder().toPath();
        Recorder recorder = new Recorder(null, ENTRY_CREATE, ENTRY_DELETE);
        new Thread(watcher.watch(directory).addListener(recorder)).start();
        Path file = Files.createFile(directory.resolve("a.txt"));
        recorder.expect(ENTRY_CREATE, file);
        Files.delete(file);
        recorder.expect(ENTRY_DELETE, file);
    }

    /** A listener bound to one directory gets only its events; an unbound one gets all. */
    @Test
    public void boundListenerGetsOnlyItsDirectory() throws Exception {
        Path own = folder.newFolder().toPath();
        Path other = folder.newFolder().toPath();
        Recorder bound = new Recorder(own, ENTRY_CREATE);
        Recorder unbound = new Recorder(null, ENTRY_CREATE);
        new Thread(watcher.watch(own).watch(other).addListener(bound).addListener(unbound)).start();
        Path otherFile = Files.createFile(other.resolve("b.txt"));
        unbound.expect(ENTRY_CREATE, otherFile);
        Path ownFile = Files.createFile(own.resolve("a.txt"));
        unbound.expect(ENTRY_CREATE, ownFile);
        bound.expect(ENTRY_CREATE, ownFile);
        assertNull(bound.events.poll());
    }

    /** A missing directory cannot be watched. */
    @Test(expected = FileWatchException.class)
    public void missingDirectoryThrows() {
        watcher.watch(folder.getRoot().toPath().resolve("missing"));
    }

    /** The context resolves against the parent, and the kind maps to its trigger kind. */
    @Test
    public void eventResolvesPathAndKind() {
        AmapleWatchEvent event = event(StandardWatchEventKinds.ENTRY_MODIFY);
        assertEquals(new File("data", "a.txt"), event.getFile());
        assertTrue(event.isHopeEvent(ENTRY_MODIFY));
        assertFalse(event.isHopeEvent(ENTRY_DELETE));
    }

    /** A kind with no trigger kind constant throws. */
    @Test(expected = IllegalArgumentException.class)
    public void overflowHasNoTriggerKind() {
        event(StandardWatchEventKinds.OVERFLOW).getTriggerKind();
    }

    /** A listener accepts the kinds it lists and rejects the others; an empty list rejects all. */
    @Test
    public void listenerSupportsListedKindsOnly() {
        AmapleWatchEvent event = event(StandardWatchEventKinds.ENTRY_MODIFY);
        assertTrue(new Recorder(null, ENTRY_CREATE, ENTRY_MODIFY).supports(event));
        assertFalse(new Recorder(null, ENTRY_CREATE).supports(event));
        assertFalse(new Recorder(null).supports(event));
    }

    /** Builds an event of the given kind for data/a.txt. */
    @SuppressWarnings("unchecked")
    private static AmapleWatchEvent event(WatchEvent.Kind<?> kind) {
        return new AmapleWatchEvent(Paths.get("data"), new WatchEvent<Path>() {
            @Override
            public Kind<Path> kind() {
                return (Kind<Path>) kind;
            }

            @Override
            public int count() {
                return 1;
            }

            @Override
            public Path context() {
                return Paths.get("a.txt");
            }
        });
    }

    /** Listener bound to a directory, or to none, that records the events of the kinds given. */
    private static class Recorder extends TriggerKindMatchedFileWatchListener {

        /** Events received. */
        final BlockingQueue<AmapleWatchEvent> events = new LinkedBlockingQueue<>();

        /** Bound directory, or null. */
        private final Path path;

        /** Supported trigger kinds. */
        private final List<TriggerKind> kinds;

        /** Constructor. */
        Recorder(Path path, TriggerKind... kinds) {
            this.path = path;
            this.kinds = Arrays.asList(kinds);
        }

        @Override
        public Path getPath() {
            return path;
        }

        @Override
        protected List<TriggerKind> getSupportTriggerKinds(AmapleWatchEvent event) {
            return kinds;
        }

        @Override
        public void onWatchEvent(AmapleWatchEvent event) {
            events.add(event);
        }

        /** Waits at most five seconds for the next event and checks its kind and full path. */
        void expect(TriggerKind kind, Path file) throws InterruptedException {
            AmapleWatchEvent event = events.poll(5, TimeUnit.SECONDS);
            assertEquals(kind + " " + file, event == null ? null : event.getTriggerKind() + " " + event.getFullPath());
        }
    }
}
