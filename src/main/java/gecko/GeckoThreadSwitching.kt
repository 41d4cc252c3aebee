package gecko

import gecko.model.NetworkMetadata
import java.util.concurrent.Executors

/**
 * [Gecko] that returns at once and handles every call on one background thread, in the order the
 * calls were handed in.
 */
abstract class GeckoThreadSwitching : Gecko {

    private val executor = Executors.newSingleThreadExecutor { task ->
        // A daemon, so that recording never keeps the host's process alive.
        Thread(task, "gecko").apply { isDaemon = true }
    }

    override fun process(metadata: NetworkMetadata) {
        executor.execute { processAsync(metadata) }
    }

    /**
     * Handle [metadata] on the background thread.
     */
    abstract fun processAsync(metadata: NetworkMetadata)
}
