package gecko.android

internal class GeckoSourceFactoryDefault(
    private val database: GeckoDatabaseFactory,
) : GeckoSourceFactory {
    /**
     * Asks the database factory for a database on every call.
     */
    override fun getInstance(): GeckoSource = GeckoSourceDefault(database.getDatabase().call())
}
