package gecko

import gecko.model.NetworkMetadata

/**
 * Receives every finished network call of the host. Hosts find the implementation with
 * [java.util.ServiceLoader].
 */
interface Gecko {

    /**
     * Handle one finished call.
     */
    fun process(metadata: NetworkMetadata)
}
