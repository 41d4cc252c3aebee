/*
 * Lazily creates one process-wide source factory that caches a single GeckoSource built on the
 * shared database factory.
 */
package gecko.android

/**
 * [GeckoSource] factory.
 */
interface GeckoSourceFactory {

    companion object {

        @Volatile
        private var instance: GeckoSourceFactory? = null

        /**
         * Get current [GeckoSourceFactory] instance.
         */
        fun getInstance(): GeckoSourceFactory = instance ?: synchronized(this) {
            // If GeckoDatabaseFactory was never initialized, this throws before anything is
            // cached, so a later call can try again.
            instance ?: GeckoSourceFactorySingle(
                GeckoSourceFactoryDefault(
                    GeckoDatabaseFactory.getInstance()
                )
            ).also { instance = it }
        }
    }

    /**
     * Get current [GeckoSource] instance.
     */
    fun getInstance(): GeckoSource
}
