package top.wellalio.filewatch;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_DELETE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;
import static java.nio.file.StandardWatchEventKinds.OVERFLOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchEvent;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * Tests of {@link AmapleWatchEvent} and {@link TriggerKindMatchedFileWatchListener}.
 */
public class AmapleWatchEventTest {

    /**
     * Builds an event of the given kind for the given context.
     */
    @SuppressWarnings("unchecked")
    private static AmapleWatchEvent event(WatchEvent.Kind<?> kind, String parent, String context) {
        WatchEvent<Path> event = new WatchEvent<Path>() {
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
                return Paths.get(context);
            }
        };
        return new AmapleWatchEvent(Paths.get(parent), event);
    }

    /**
     * The context is resolved against the parent directory.
     */
    @Test
    public void resolvesContextAgainstParent() {
        AmapleWatchEvent event = event(ENTRY_CREATE, "data", "a.txt");
        assertEquals(Paths.get("data", "a.txt"), event.getFullPath());
        assertEquals(new File("data", "a.txt"), event.getFile());
    }

    /**
     * The kind maps to the trigger kind of the same name.
     */
    @Test
    public void mapsKindToTriggerKind() {
        AmapleWatchEvent event = event(ENTRY_MODIFY, "data", "a.txt");
        assertEquals(TriggerKind.ENTRY_MODIFY, event.getTriggerKind());
        assertTrue(event.isHopeEvent(TriggerKind.ENTRY_MODIFY));
        assertFalse(event.isHopeEvent(TriggerKind.ENTRY_DELETE));
    }

    /**
     * A kind with no trigger kind constant throws.
     */
    @Test(expected = IllegalArgumentException.class)
    public void overflowHasNoTriggerKind() {
        event(OVERFLOW, "data", "a.txt").getTriggerKind();
    }

    /**
     * A listener accepts the kinds it lists and rejects the others; an empty list rejects all.
     */
    @Test
    public void listenerSupportsListedKindsOnly() {
        assertTrue(listener(TriggerKind.ENTRY_CREATE).supports(event(ENTRY_CREATE, "d", "f")));
        assertFalse(listener(TriggerKind.ENTRY_CREATE).supports(event(ENTRY_DELETE, "d", "f")));
        assertFalse(listener().supports(event(ENTRY_CREATE, "d", "f")));
    }

    /**
     * Builds a listener that supports the given kinds.
     */
    private static TriggerKindMatchedFileWatchListener listener(TriggerKind... kinds) {
        List<TriggerKind> list = Arrays.asList(kinds);
        return new TriggerKindMatchedFileWatchListener() {
            @Override
            protected List<TriggerKind> getSupportTriggerKinds(AmapleWatchEvent event) {
                return list;
            }

            @Override
            public void onWatchEvent(AmapleWatchEvent event) {
            }
        };
    }
}
