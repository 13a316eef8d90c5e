package top.wellalio.filewatch;

/**
 * This type of exception occurs when {@link FileWatcher} monitoring the path.
 */
public class FileWatchException extends RuntimeException {

    /**
     * Fixed so serialized instances stay compatible when the class is recompiled.
     */
    private static final long serialVersionUID = 3940082905782260652L;

    /**
     * Construct a new file monitoring exception object.
     *
     * @param message message
     * @param cause   cause
     */
    public FileWatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
