package gecko.model

import gecko.Base64Encoder
import java.io.ByteArrayOutputStream
import java.util.ServiceLoader

/**
 * A call as bytes: the request line, headers and body, then the status line, headers and body, in
 * the layout of an HTTP/1.1 message.
 */
class ByteData private constructor(private val bytes: ByteArray) {

    /**
     * The bytes through the [Base64Encoder] that ServiceLoader finds.
     */
    val output: String
        get() = encoder.encode(bytes).decodeToString()

    companion object {

        private val encoder: Base64Encoder by lazy {
            ServiceLoader.load(Base64Encoder::class.java, Base64Encoder::class.java.classLoader).first()
        }

        fun from(metadata: NetworkMetadata): ByteData {
            val out = ByteArrayOutputStream()
            with(metadata.request) { out.writeMessage("$method $url", headers, body) }
            with(metadata.response) { out.writeMessage("$protocol $code $message", headers, body) }
            return ByteData(out.toByteArray())
        }

        private fun ByteArrayOutputStream.writeMessage(
            startLine: String,
            headers: Iterable<Pair<String, String>>,
            body: ByteArray
        ) {
            val head = headers.joinToString(separator = "") { (name, value) -> "$name: $value\r\n" }
            write("$startLine\r\n$head\r\n".encodeToByteArray())
            write(body)
        }
    }
}
