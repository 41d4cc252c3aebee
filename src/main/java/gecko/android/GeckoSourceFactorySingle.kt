/*
 * Wraps a source factory so the first GeckoSource it returns is reused by every later caller.
 */
package gecko.android

internal class GeckoSourceFactorySingle(private val factory: GeckoSourceFactory) :
    GeckoSourceFactory {

    @Volatile
    private var source: GeckoSource? = null

    override fun getInstance(): GeckoSource =
        source ?: synchronized(this) { source ?: factory.getInstance().also { source = it } }
}
