package top.wellalio.filewatch;

import java.nio.file.Path;

/**
 * This interface functions for {@link FileWatcher}
 * to perform exclusive path events.
 *
 * <p>When multiple paths exist in one monitor, this interface
 * indicates which path is excluded.
 */
public interface PathExclusive {

    /**
     * Optional methods, indicating the path of excluding this method call during event bridging.
     *
     * @return Default null, indicating no filtering, all events need to be processed.
     */
    default Path getPath() {
        // Implementations override this to bind themselves to one path; the default null leaves
        // events unfiltered.
        return null;
    }
}
