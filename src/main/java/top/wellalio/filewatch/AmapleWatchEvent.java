package top.wellalio.filewatch;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.util.Objects;

/**
 * Enhanced abstract operation of {@link WatchEvent}.
 */
public class AmapleWatchEvent implements WatchEvent<Path> {

    /**
     * {@link WatchEvent#context()} parent directory.
     */
    private final Path parent;

    /**
     * Watch Events to be enhanced.
     */
    private final WatchEvent<Path> event;

    /**
     * Constructor, constructs an enhanced {@link WatchEvent} object.
     *
     * @param parent {@link WatchEvent#context()} parent directory, not null.
     * @param event  Watch Events to be enhanced, not null.
     */
    public AmapleWatchEvent(Path parent, WatchEvent<Path> event) {
        // Both references are checked here, so accessors such as getFullPath and kind fail at
        // construction rather than on first use.
        this.parent = Objects.requireNonNull(parent, "parent");
        this.event = Objects.requireNonNull(event, "event");
    }

    /**
     * Returns {@link WatchEvent#context()} parent directory.
     *
     * @return Returns {@link WatchEvent#context()} parent directory.
     */
    public Path getParent() {
        return parent;
    }

    /**
     * Returns {@link WatchEvent#context()}, the full path through the parent directory.
     *
     * @return Full path.
     */
    public Path getFullPath() {
        // The context is resolved against the parent: parent /data with context a.txt gives
        // /data/a.txt, and an absolute context comes back unchanged.
        return parent.resolve(context());
    }

    /**
     * Returns the file object corresponding to {@link #getFullPath()}
     *
     * @return File object.
     */
    public File getFile() {
        return getFullPath().toFile();
    }

    /**
     * Returns the trigger type of the event.
     *
     * @return Trigger Type.
     * @see #kind()
     */
    public TriggerKind getTriggerKind() {
        // Mapping is by constant name, so a kind whose name has no matching TriggerKind constant
        // throws IllegalArgumentException.
        return TriggerKind.valueOf(kind().name());
    }

    /**
     * Returns whether this event is the expected event.
     *
     * @param hopeKind Expected Event Type.
     * @return bool value.
     * @see #getTriggerKind()
     */
    public boolean isHopeEvent(TriggerKind hopeKind) {
        // Enum constants are compared by identity; a null hopeKind never matches.
        return getTriggerKind() == hopeKind;
    }

    @Override
    public Kind<Path> kind() {
        return event.kind();
    }

    @Override
    public int count() {
        return event.count();
    }

    @Override
    public Path context() {
        return event.context();
    }
}
