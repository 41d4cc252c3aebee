/*
 * Loads a stored call by ID and converts it to GeckoData.
 */
package gecko.android

import gecko.android.model.GeckoData
import gecko.android.model.asGeckoData

internal class GeckoSourceDefault(private val call: DaoCall) : GeckoSource {
    override fun getMetadata(id: Long): GeckoData {
        val view = call.select(id)
        // Throws IllegalArgumentException when no row matches id.
        return requireNotNull(view?.asGeckoData())
    }
}
