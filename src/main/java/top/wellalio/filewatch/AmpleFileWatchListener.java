package top.wellalio.filewatch;

/**
 * Enhanced {@link FileWatchListener} to the default event type
 * of {@link AmapleWatchEvent}.
 */
public abstract class AmpleFileWatchListener implements FileWatchListener<AmapleWatchEvent> {
}
