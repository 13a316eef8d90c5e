package top.wellalio.filewatch;

import java.nio.file.StandardWatchEventKinds;

/**
 * The trigger types of the monitored events, named exactly as
 * the {@link StandardWatchEventKinds} that are watched.
 */
public enum TriggerKind {

    /**
     * Directory entry created.
     */
    ENTRY_CREATE,

    /**
     * Directory entry modified.
     */
    ENTRY_MODIFY,

    /**
     * Directory entry deleted.
     */
    ENTRY_DELETE
}
