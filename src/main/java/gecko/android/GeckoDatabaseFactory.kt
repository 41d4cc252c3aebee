package gecko.android

import android.content.Context

/**
 * Factory for [GeckoDatabase].
 */
interface GeckoDatabaseFactory {

    companion object {

        private var instance: GeckoDatabaseFactory? = null

        /**
         * Initialize factory to return [GeckoDatabase].
         */
        fun initialize(context: Context) {
            instance = GeckoDatabaseFactorySingle(GeckoDatabaseFactoryDefault(context))
        }

        /**
         * Get current factory instance.
         */
        fun getInstance(): GeckoDatabaseFactory {
            // Throws until initialize has run; every initialize call replaces the factory, so
            // later lookups use the newest context.
            return instance ?: throw IllegalArgumentException("Did you call initialize(Context)?")
        }
    }

    /**
     * Get current database instance.
     */
    fun getDatabase(): GeckoDatabase
}
