package unnamed

import java.util.concurrent.Executor

internal object CallerThreadExecutor: Executor {
    override fun execute(command: Runnable) {
        // Runs on the calling thread, so exceptions reach whoever called execute.
        command.run()
    }
}
