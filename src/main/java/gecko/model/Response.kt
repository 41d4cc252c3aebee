package gecko.model

/**
 * The response of a finished call, as the host hands it in.
 */
class Response(
    val code: Int,
    val message: String,
    val protocol: String,
    val headers: Iterable<Pair<String, String>>,
    val length: Long,
    val contentType: String?,
    val body: ByteArray
)
