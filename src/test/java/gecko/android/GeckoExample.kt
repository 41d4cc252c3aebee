/*
 * Walks through the host's part from end to end. It initializes the database factory, finds the
 * Gecko service and hands in three example calls. After each call it polls the paging source until
 * that call shows up, then prints the list and one call read in full. Because process returns
 * before the call is stored, each round waits until the page grows past the index of the call just
 * handed in.
 */
package gecko.android

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import gecko.Gecko
import gecko.android.model.GeckoMetadata
import gecko.android.paging.GeckoPagingSource
import gecko.model.NetworkMetadata
import gecko.model.Request
import gecko.model.Response
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The host's part, with Robolectric as the Android app: mvn -q test -Dtest=GeckoExample
 */
@RunWith(RobolectricTestRunner::class)
class GeckoExample {

    @Test
    fun run(): Unit = runBlocking {
        GeckoDatabaseFactory.initialize(RuntimeEnvironment.getApplication())
        val gecko = ServiceLoader.load(Gecko::class.java).first()
        val calls = listOf(
            exchange("GET", "https://example.com/users/7", "", 200, "OK", """{"id":7,"name":"Ada"}"""),
            exchange("POST", "https://example.com/users", """{"name":"Grace"}""", 201, "Created", """{"id":8}"""),
            exchange("DELETE", "https://example.com/users/7", "", 204, "No Content", "")
        )
        var page: List<GeckoMetadata> = emptyList()
        for ((index, call) in calls.withIndex()) {
            gecko.process(call)
            // The call is written on Gecko's own thread; wait for it as a list screen would.
            while (page.size <= index) {
                delay(20)
                // A refresh with a null key loads from the first row, which is the newest call.
                page = (GeckoPagingSource().load(LoadParams.Refresh(null, 10, false)) as LoadResult.Page).data
            }
        }

        println("Recorded calls, newest first:")
        page.forEach { println("  #${it.id} ${it.requestMethod} ${it.requestUrl} -> ${it.responseCode}") }
        val source = GeckoSourceFactory.getInstance().getInstance()
        // The page is newest first, so page.last() is the oldest call, the GET. The read runs on
        // the IO dispatcher, off the main thread, as the tests also do it.
        val data = withContext(Dispatchers.IO) { source.getMetadata(page.last().id) }
        println("Call #${data.id} in full:")
        println("  ${data.requestMethod} ${data.requestUrl} ${data.requestHeaders} ${data.requestBody}")
        println("  ${data.responseProtocol} ${data.responseCode} ${data.responseMessage} ${data.responseHeaders} ${data.responseBody}")
        println("  link: ${data.link}")
    }

    /**
     * Each side carries one JSON header and a length equal to the body's character count, which
     * matches its byte count for this ASCII text.
     */
    private fun exchange(
        method: String,
        url: String,
        requestBody: String,
        code: Int,
        message: String,
        responseBody: String
    ) = NetworkMetadata(
        Request(method, url, listOf("Accept" to "application/json"), requestBody.length.toLong(), "application/json", requestBody.encodeToByteArray()),
        Response(code, message, "HTTP/1.1", listOf("Content-Type" to "application/json"), responseBody.length.toLong(), "application/json", responseBody.encodeToByteArray())
    )
}
