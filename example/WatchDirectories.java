import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import top.wellalio.filewatch.AmapleWatchEvent;
import top.wellalio.filewatch.FileWatcher;
import top.wellalio.filewatch.TriggerKind;
import top.wellalio.filewatch.TriggerKindMatchedFileWatchListener;

/**
 * Example: watches the directories given and prints each event's trigger kind and full path.
 */
public class WatchDirectories {

    /**
     * Runs until stopped.
     *
     * @param args Directories to watch.
     */
    public static void main(String[] args) {
        FileWatcher watcher = new FileWatcher();
        for (String directory : args) {
            watcher.watch(Paths.get(directory));
        }
        watcher.addListener(new TriggerKindMatchedFileWatchListener() {
            @Override
            protected List<TriggerKind> getSupportTriggerKinds(AmapleWatchEvent event) {
                return Arrays.asList(TriggerKind.values());
            }

            @Override
            public void onWatchEvent(AmapleWatchEvent event) {
                System.out.println(event.getTriggerKind() + " " + event.getFullPath());
            }
        });
        watcher.run();
    }
}
