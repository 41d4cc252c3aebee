/*
 * Builds a new GeckoDatabase on every call, with a file name taken from the app's package name and
 * destructive migration enabled.
 */
package gecko.android

import android.content.Context
import androidx.room.Room
import java.lang.ref.WeakReference

internal class GeckoDatabaseFactoryDefault private constructor(
    private val context: WeakReference<Context>
) : GeckoDatabaseFactory {

    constructor(context: Context) : this(WeakReference(context))

    override fun getDatabase(): GeckoDatabase {
        // Only a weak reference to the Context is kept, so once it is collected requireNotNull
        // throws IllegalArgumentException.
        val context = requireNotNull(context.get())
        return Room
            .databaseBuilder(
                context,
                GeckoDatabase::class.java,
                "${context.packageName}.gecko"
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
