/*
 * Checks the stored path of the Gecko service. Exactly one Gecko, a GeckoPersisted, must be
 * registered. Two recorded calls must read back field by field under ids 1 and 2. A constraint
 * failure while storing a call must leave neither its calls row nor its request row behind. Each
 * test first gives the database factory the Robolectric application.
 */
package gecko.android

import android.database.sqlite.SQLiteConstraintException
import gecko.Gecko
import gecko.android.model.GeckoData
import gecko.android.model.snapshotResponse
import gecko.model.ByteData
import java.util.Base64
import java.util.Date
import java.util.ServiceLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoPersistedTest {

    @Before
    fun initialize() {
        GeckoDatabaseFactory.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun recordedCallsReadBackInFull() {
        // single() fails unless exactly one Gecko is registered, so a second service entry breaks
        // this test.
        assertTrue(ServiceLoader.load(Gecko::class.java).single() is GeckoPersisted)
        val start = Date()
        val calls = recordCalls(2)
        val source = GeckoSourceFactory.getInstance().getInstance()

        calls.forEachIndexed { index, call ->
            val n = index + 1
            // Calls are recorded in order into an empty table with an AUTOINCREMENT key, so call n
            // is read with id n.
            val data = offMain { source.getMetadata(n.toLong()) }

            // Headers come back as "Name: value" strings, and X-Trace keeps the colon inside its
            // value "a:1". The lengths are the bodies' character counts: {"item":1} has 10 and
            // "stored item 1" has 13. The creation time is copied from the result and checked
            // separately.
            val expected = GeckoData(
                id = n.toLong(),
                link = ByteData.from(call).output,
                requestCreatedAt = data.requestCreatedAt,
                requestMethod = call.request.method,
                requestUrl = "https://example.com/items/$n",
                requestHeaders = setOf("Accept: text/plain", "X-Trace: a:$n"),
                requestLength = 10,
                requestContentType = "application/json",
                requestBody = """{"item":$n}""",
                responseCode = 200 + n,
                responseMessage = "Status $n",
                responseProtocol = "HTTP/1.$n",
                responseHeaders = setOf("Server: test $n"),
                responseLength = 13,
                responseContentType = "text/plain",
                responseBody = "stored item $n"
            )
            assertEquals(expected, data)
            assertTrue(data.requestCreatedAt in start..Date())
            // The link is the call's bytes in URL-safe Base64, on one line.
            val bytes = Base64.getUrlDecoder().decode(data.link).decodeToString()
            assertTrue(bytes.startsWith("${call.request.method} https://example.com/items/$n\r\n"))
        }
        // An id with no stored call raises IllegalArgumentException, which offMain rethrows on the
        // test's thread.
        assertThrows(IllegalArgumentException::class.java) { offMain { source.getMetadata(99) } }
    }

    @Test
    fun aFailedInsertRollsBackTheWholeCall() {
        val database = GeckoDatabaseFactory.getInstance().getDatabase()
        // A response already stored under the id that the next call gets makes its insert fail.
        offMain { database.response().insert(sampleCall(1).response.snapshotResponse(1)) }

        // The response insert for id 1 collides with the row stored above. The test requires that
        // the rows written for that call before the collision do not survive.
        assertThrows(SQLiteConstraintException::class.java) {
            offMain { GeckoPersisted().processAsync(sampleCall(1)) }
        }

        val stored = offMain {
            // The sum of both counts is 0 only if neither table holds a row.
            database.query("select (select count(*) from calls) + (select count(*) from requests)", null)
                .use { it.moveToFirst(); it.getInt(0) }
        }
        assertEquals(0, stored)
    }
}
