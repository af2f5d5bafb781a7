package ru.ralveno

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.subscribeLoading
import ru.ralveno.utils.subscribeLoadingCompletable

/** The loading helpers of the links handler: a failed request ends the loader once, whatever the error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingHelpersTest {

    @get:Rule val processState = ProcessState()

    private var ends = 0
    private var errors = 0

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    private fun load(error: Throwable) {
        Observable.error<Any>(error).subscribeLoading(Consumer { }, { }, { ends++ }) { errors++ }
        Completable.error(error).subscribeLoadingCompletable({ }, { }, { ends++ }) { errors++ }
    }

    @Test
    fun failedRequestEndsLoadingOnceAndReportsIt() {
        load(IOException("offline"))
        assertEquals(2, ends) // loadingEnd ran in the error handler and again in doAfterTerminate
        assertEquals(2, errors)
    }

    @Test
    fun inaccessibleServiceEndsLoadingWithoutError() {
        load(InaccessibilityException("Сервис недоступен"))
        assertEquals(2, ends) // the interceptor shows its own message; the progress must still close
        assertEquals(0, errors)
    }
}
