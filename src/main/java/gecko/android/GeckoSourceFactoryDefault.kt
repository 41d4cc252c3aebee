/*
 * Creates a new GeckoSource over the database's call DAO on every request.
 */
package gecko.android

internal class GeckoSourceFactoryDefault(
    private val databaseFactory: GeckoDatabaseFactory,
) : GeckoSourceFactory {
    override fun getInstance(): GeckoSource = GeckoSourceDefault(databaseFactory.getDatabase().call())
}
