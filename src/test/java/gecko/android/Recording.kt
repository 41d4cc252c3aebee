package gecko.android

import gecko.Gecko
import gecko.model.NetworkMetadata
import gecko.model.Request
import gecko.model.Response
import java.util.ServiceLoader
import kotlin.concurrent.thread

/**
 * Call [n] of the tests: method, url, headers, bodies, code, message and protocol all depend on [n].
 */
fun sampleCall(n: Int): NetworkMetadata {
    val requestBody = """{"item":$n}"""
    val responseBody = "stored item $n"
    return NetworkMetadata(
        Request(
            method = listOf("GET", "PUT", "POST")[n % 3],
            url = "https://example.com/items/$n",
            headers = listOf("Accept" to "text/plain", "X-Trace" to "a:$n"),
            length = requestBody.length.toLong(),
            contentType = "application/json",
            body = requestBody.encodeToByteArray()
        ),
        Response(
            code = 200 + n,
            message = "Status $n",
            protocol = "HTTP/1.$n",
            headers = listOf("Server" to "test $n"),
            length = responseBody.length.toLong(),
            contentType = "text/plain",
            body = responseBody.encodeToByteArray()
        )
    )
}

/**
 * Runs [block] on a thread of its own, as `@WorkerThread` and Room ask, and returns its result.
 */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}

/**
 * Records calls 1 to [count] through the [Gecko] that ServiceLoader finds, each once the one
 * before it is stored, so that no two share a creation time.
 */
fun recordCalls(count: Int): List<NetworkMetadata> {
    val gecko = ServiceLoader.load(Gecko::class.java).single()
    val call = GeckoDatabaseFactory.getInstance().getDatabase().call()
    return (1..count).map { n ->
        sampleCall(n).also { metadata ->
            gecko.process(metadata)
            val deadline = System.currentTimeMillis() + 10_000
            while (offMain { call.select(0, count).size } < n) {
                check(System.currentTimeMillis() < deadline) { "call $n was not stored" }
                Thread.sleep(10)
            }
            Thread.sleep(2)
        }
    }
}
