package gecko

/**
 * Encodes bytes as Base64; the platform's implementation is found with [java.util.ServiceLoader].
 */
interface Base64Encoder {
    fun encode(data: ByteArray): ByteArray
}
