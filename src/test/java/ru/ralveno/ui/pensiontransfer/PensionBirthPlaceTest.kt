package ru.ralveno.ui.pensiontransfer

import android.app.Application
import android.os.Looper
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.mockingDetails
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralveno.data.models.postbankdbo.model.common.AddressModel
import ru.ralveno.data.repositories.SuggestAddressRepository
import ru.ralveno.esia.data.models.response.BirthPlace
import ru.ralveno.esia.data.models.response.PfrRegion
import ru.ralveno.esia.data.models.response.pension.PensionTransferDraftResponse
import ru.ralveno.esia.domain.repository.EsiaRepository
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.pensiontransfer.personalinfo.PersonalInfoPresenter
import ru.ralveno.ui.pensiontransfer.selectbirthplace.SelectBirthPlacePresenter
import ru.ralveno.ui.pensiontransfer.selectbirthplace.SelectBirthPlaceView

/** The birth place of a pension transfer application: what the user picks or types reaches the draft that is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PensionBirthPlaceTest {

    @get:Rule val processState = ProcessState()

    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            Thread.sleep(10)
        }
    }

    @Test
    fun cityWithAThirteenDigitRegionKladrIdGetsItsRegionFund() {
        val place = BirthPlace("", "", null, null, "", null)
        val draft = mock<PensionTransferDraftResponse> { on { birthPlace } doReturn place }
        val esia = mock<EsiaRepository> {
            on { draftResponse } doReturn draft
            on { getRegions() } doReturn Single.just(emptyList())
            on { getPfrRegions(any()) } doReturn Single.just(listOf(PfrRegion("087", "Moscow fund")))
        }
        // a Moscow suggestion: its region KLADR id has the usual 13 digits
        val moscow = AddressModel(city = "Moscow", regionKladrId = "7700000000000")
        val suggest = mock<SuggestAddressRepository> { on { suggestAddresses(any(), any(), any()) } doReturn Single.just(listOf(moscow)) }
        val view = mock<SelectBirthPlaceView>()
        val presenter = SelectBirthPlacePresenter(esia, suggest).apply { setCurrentStep(2); attachView(view) }

        presenter.onSearchQueryChanged("Mosc")
        waitUntil("city suggestions") { mockingDetails(view).invocations.any { it.method.name == "showSuggestions" } }
        presenter.onItemSelected(0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Moscow", place.cityName)
        assertEquals("087", place.pfrCode)
        assertEquals("RUS", place.countryCode)
    }

    @Test
    fun foreignBirthRegionNameTypedIsTheOneTheApplicationSends() {
        val esia = mock<EsiaRepository>()
        // PfrSelectionPresenter sends esiaRepository.email as the birth region name of a foreign birth place
        PersonalInfoPresenter(esia).setBirthRegionName("Bavaria")
        verify(esia).email = "Bavaria"
    }
}
