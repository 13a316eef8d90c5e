package top.wellalio.filewatch;

import java.util.List;

/**
 * General {@link FileWatchListener}, implementing
 * {@code FileWatchListener#supports} by matching the
 * {@link TriggerKind} of the event. The trigger kind is provided
 * by {@link AmapleWatchEvent}, so {@code supports(AmapleWatchEvent)}
 * is implemented here for easy filtering.
 *
 * <p>The listener that needs to support the types of all monitoring
 * events can use {@link TriggerKind#values()} to set the supported
 * event types together, and when monitoring for this type is required,
 * it can be deleted accordingly.
 */
public abstract class TriggerKindMatchedFileWatchListener extends AmpleFileWatchListener {

    @Override
    public boolean supports(AmapleWatchEvent event) {
        // The list is fetched for each event, so it may vary by event. An empty list rejects
        // everything, and a kind with no TriggerKind constant throws instead of returning false.
        return getSupportTriggerKinds(event).contains(event.getTriggerKind());
    }

    /**
     * Returns the trigger type set of monitoring events to be performed.
     *
     * @param event Occurred events.
     * @return Type list for trigger type.
     */
    protected abstract List<TriggerKind> getSupportTriggerKinds(AmapleWatchEvent event);
}
