/*
 * Checks that the factory rejects getInstance before initialize. Once given the application, it
 * must hand back one shared database whose file name is the package name plus ".gecko".
 */
package gecko.android

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GeckoDatabaseFactoryTest {

    @Test
    fun initializeGivesOneDatabaseNamedAfterThePackage() {
        assertThrows(IllegalArgumentException::class.java) { GeckoDatabaseFactory.getInstance() }
        val context = RuntimeEnvironment.getApplication()

        GeckoDatabaseFactory.initialize(context)
        val database = GeckoDatabaseFactory.getInstance().getDatabase()

        assertSame(database, GeckoDatabaseFactory.getInstance().getDatabase())
        assertEquals("${context.packageName}.gecko", database.openHelper.databaseName)
    }
}
