package ru.ralveno.data.db

import android.app.Application
import android.graphics.Point
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState

/** The local cache table, unpacked from the shipped asset, keeps values by group and key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StorageDBTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun valuesRoundTripByGroupAndKeyAndLeaveByGroup() {
        stopKoin()
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
        val db = StorageDB.obtainInstance()

        assertTrue(db.putSerializable("profile", "name", "Иван"))
        assertTrue(db.putSerializable("profile", "name", "Пётр")) // the second put updates the row
        assertTrue(db.putSerializable("profile", "limits", arrayListOf(100L, 200L)))
        assertEquals("Пётр", db.getSerializable("profile", "name"))
        assertEquals(arrayListOf(100L, 200L), db.getSerializable("profile", "limits"))
        assertNull(db.getSerializable("other", "name"))

        assertTrue(db.remove("profile", "name"))
        assertFalse(db.contains("profile", "name"))
        assertTrue(db.removeGroup("profile"))
        assertNull(db.getSerializable("profile", "limits"))
    }

    @Test
    fun parcelableListTaskStoresItsValues() {
        stopKoin()
        startKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }
        val db = StorageDB.obtainInstance()

        val task = object : DbPutParcelableListTask("templates", "points", listOf(Point(1, 2), Point(3, 4))) {
            override fun onComplete() {}
        }
        task.setStorageDB(db)
        task.run()
        assertEquals(listOf(Point(1, 2), Point(3, 4)), db.getParcelableList("templates", "points", Point.CREATOR))
    }
}
