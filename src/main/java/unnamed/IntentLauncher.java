package unnamed;

import android.content.Intent;

final class IntentLauncher implements TaskOnCompleteListener {
    private final ActivityStarter launcher;
    private final Intent intent;

    IntentLauncher(ActivityStarter activityStarter, Intent intent) {
        this.launcher = activityStarter;
        this.intent = intent;
    }

    /**
     * Launches the intent whatever the task outcome; the result is never inspected.
     */
    @Override
    public final void handle(TaskResult task) {
        this.launcher.launch(this.intent);
    }
}
