package gecko.model

/**
 * The request of a finished call, as the host hands it in.
 */
class Request(
    val method: String,
    val url: String,
    val headers: Iterable<Pair<String, String>>,
    val length: Long,
    val contentType: String?,
    val body: ByteArray
)
