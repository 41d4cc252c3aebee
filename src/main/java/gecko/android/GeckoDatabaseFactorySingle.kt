/*
 * Wraps a database factory so the database is built once and then shared by all callers.
 */
package gecko.android

internal class GeckoDatabaseFactorySingle(private val factory: GeckoDatabaseFactory) :
    GeckoDatabaseFactory {

    @Volatile
    private var database: GeckoDatabase? = null

    /**
     * The volatile read skips the lock once the database is set, and the second check stops two
     * first callers from each building one.
     */
    override fun getDatabase(): GeckoDatabase =
        database ?: synchronized(this) { database ?: factory.getDatabase().also { database = it } }
}
