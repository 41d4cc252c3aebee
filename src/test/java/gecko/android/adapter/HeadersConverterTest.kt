/*
 * Checks HeadersConverter round trips. A ':' inside a value survives because reading splits at the
 * first colon only. An empty list is stored as an empty string and reads back empty.
 */
package gecko.android.adapter

import org.junit.Assert.assertEquals
import org.junit.Test

class HeadersConverterTest {

    private val converter = HeadersConverter()

    @Test
    fun valuesKeepTheirColonsThroughTheDatabase() {
        val headers = listOf("Host" to "example.com:8080", "Accept" to "*/*")

        val stored = converter.toDatabase(headers)

        assertEquals("Host:example.com:8080|Accept:*/*", stored)
        assertEquals(headers, converter.fromDatabase(stored))
    }

    @Test
    fun anEmptyListIsStoredAsAnEmptyString() {
        assertEquals("", converter.toDatabase(emptyList()))
        assertEquals(emptyList<Pair<String, String>>(), converter.fromDatabase(""))
    }
}
