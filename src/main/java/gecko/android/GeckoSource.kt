package gecko.android

import androidx.annotation.WorkerThread
import gecko.android.model.GeckoData

/**
 * Source of [GeckoData].
 */
fun interface GeckoSource {
    /**
     * Get metadata for a recorded call, if it exists.
     *
     * @return [GeckoData] instance corresponding to [id].
     * @throws IllegalArgumentException when metadata for [id] could not be found.
     */
    @WorkerThread
    fun getMetadata(id: Long): GeckoData
}
