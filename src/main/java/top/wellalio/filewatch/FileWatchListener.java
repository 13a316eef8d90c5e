package top.wellalio.filewatch;

import java.nio.file.Path;
import java.nio.file.WatchEvent;

/**
 * The implementation listener interface for callback a method
 * for {@link FileWatcher}.
 *
 * @param <E> The type of {@link WatchEvent} involved in the processing.
 */
public interface FileWatchListener<E extends WatchEvent<Path>> extends PathExclusive {

    /**
     * Returns whether the incoming event is supported.
     *
     * @param event Occurred events.
     * @return bool value.
     */
    boolean supports(E event);

    /**
     * Perform listener callbacks for corresponding WatchEvent incidents.
     *
     * @param event Occurred events.
     */
    void onWatchEvent(E event);
}
