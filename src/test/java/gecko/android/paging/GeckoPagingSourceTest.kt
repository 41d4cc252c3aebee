/*
 * Checks GeckoPagingSource against three recorded calls. Keys are row offsets into the calls,
 * newest first, and they step by the load size. A failing query comes back as an error result, not
 * as a thrown exception.
 */
package gecko.android.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import gecko.android.GeckoDatabaseFactory
import gecko.android.model.GeckoMetadata
import gecko.android.offMain
import gecko.android.recordCalls
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoPagingSourceTest {

    @Before
    fun initialize() {
        GeckoDatabaseFactory.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun pagesThroughRecordedCallsNewestFirst(): Unit = runBlocking {
        val calls = recordCalls(3)
        val source = GeckoPagingSource()

        // A refresh with a null key starts at offset 0. An append with key 2 and size 2 asks for
        // rows 2 and 3, and only row 2, the oldest call, exists.
        val first = source.load(LoadParams.Refresh(null, 2, false)) as LoadResult.Page
        val second = source.load(LoadParams.Append(2, 2, false)) as LoadResult.Page
        // Offset 4 is past the three rows, so the page is empty and has no next key.
        val end = source.load(LoadParams.Append(4, 2, false)) as LoadResult.Page

        assertEquals(listOf(3L, 2L), first.data.map { it.id })
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
        // Newest first means descending creation time, so call 3 comes before call 2.
        assertTrue(first.data[0].requestCreatedAt > first.data[1].requestCreatedAt)
        val newest = first.data[0]
        val expected = GeckoMetadata(
            id = 3,
            requestCreatedAt = newest.requestCreatedAt,
            requestMethod = calls[2].request.method,
            requestUrl = "https://example.com/items/3",
            requestLength = 10,
            responseCode = 203,
            responseLength = 13
        )
        assertEquals(expected, newest)
        assertEquals(listOf(1L), second.data.map { it.id })
        assertEquals(emptyList<Any>(), end.data)
        assertNull(end.nextKey)
        // A refresh at a mid offset still leads back to the rows before it.
        assertEquals(0, (source.load(LoadParams.Refresh(1, 2, false)) as LoadResult.Page).prevKey)
        // Anchored on the second page, a refresh starts again at its offset.
        val state = PagingState(listOf(first, second), 2, PagingConfig(pageSize = 2), 0)
        // Position 2 is the first item of the second page, which was loaded at offset 2.
        assertEquals(2, source.getRefreshKey(state))
    }

    @Test
    fun aFailingQueryComesBackAsAnError(): Unit = runBlocking {
        val database = GeckoDatabaseFactory.getInstance().getDatabase()
        // Without the view, the query that load runs on call_metadata fails.
        offMain { database.openHelper.writableDatabase.execSQL("drop view call_metadata") }

        val result = GeckoPagingSource().load(LoadParams.Refresh(null, 2, false))

        // The failure must come back as an Error result, not escape into the coroutine.
        assertTrue(result is LoadResult.Error)
    }
}
