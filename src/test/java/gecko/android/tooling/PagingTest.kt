/*
 * Checks offset-based paging keys from LoadParams: prevKey and nextKey must move the offset by one
 * load size, and a null key counts as the first page.
 */
package gecko.android.tooling

import androidx.paging.PagingSource.LoadParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PagingTest {

    @Test
    fun theFirstPageHasNoPreviousKey() {
        // A null key acts as offset 0, so the next key is 0 + 10 = 10.
        val params = LoadParams.Refresh<Int>(key = null, loadSize = 10, placeholdersEnabled = false)

        assertNull(params.prevKey())
        assertEquals(10, params.nextKey(listOf(1)))
    }

    @Test
    fun aLaterPageStepsOnePageBothWays() {
        val params = LoadParams.Append(key = 20, loadSize = 10, placeholdersEnabled = false)

        assertEquals(10, params.prevKey())
        assertEquals(30, params.nextKey(listOf(1)))
        // The page before the second one is the first page, at offset 0.
        assertEquals(0, LoadParams.Append(key = 10, loadSize = 10, placeholdersEnabled = false).prevKey())
    }

    @Test
    fun anEmptyPageHasNoNextKey() {
        // With items, this key would give a next key of 30 + 10 = 40, so only the empty list makes
        // it null.
        val params = LoadParams.Append(key = 30, loadSize = 10, placeholdersEnabled = false)

        assertNull(params.nextKey(emptyList<Any>()))
    }
}
