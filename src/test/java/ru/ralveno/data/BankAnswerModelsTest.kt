package ru.ralveno.data

import android.app.Application
import com.google.gson.JsonParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.mappers.ShopperCardsMapper
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.SupportValueParameter
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.models.statements.StatementResponseModel
import ru.ralveno.example.applications.depositDraft.domain.mapper.ApplicationsToDepositDraftApplicationContainerMapper
import ru.ralveno.test_utils.ProcessState

/** Models read from the bank's answers, on plain input: menu items, payment parameters, shopper cards, statements, drafts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankAnswerModelsTest {

    @get:Rule val processState = ProcessState()

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    @Test
    fun equalMenuItemsAreOneInASet() {
        val first = ItemMenu().apply { id = "7"; displayName = "Internet"; score = 1.0 }
        val second = ItemMenu().apply { id = "7"; displayName = "Internet"; score = 2.0; totalCount = 3L }
        assertEquals(1, hashSetOf(first, second).size)
    }

    @Test
    fun supportValueGivesTheNameTheBankSent() {
        val parameter = PaymentParameter.from(json(
            """{"name":"confirmation","type":{"@name":"supportValues","allowedValue":[{"name":"Back","value":"back"}]}}"""
        )) as SupportValueParameter
        assertEquals("Back", parameter.getNameForValue("back"))
    }

    @Test
    fun shopperCardWithoutStatusIsListedAsUndefined() {
        val cards = ShopperCardsMapper().map(json("""{"agreements":[{"cardUid":"1","productName":"Card"}]}"""))
        assertEquals(ShopperType.UNDEFINED, cards.agreements.single().shopperType)
    }

    @Test
    fun certificateAnswerWithDeeplinkIsSerialized() {
        val deeplink = StatementResponseModel.Deeplink("chat", listOf(Parameter("text", "Hello")))
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(CertificateResponseModel(null, null, deeplink, null)) }
        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject() as CertificateResponseModel
        assertEquals(deeplink, read.deeplink)
    }

    @Test
    fun malformedDraftIsSkippedAndTheOthersLoad() {
        val drafts = ApplicationsToDepositDraftApplicationContainerMapper().map(json(
            """{"depositDraftApplications":["{not a draft","{\"name\":\"Deposit\",\"id\":\"5\"}"]}"""
        ))
        assertEquals(listOf("5"), drafts.map { it.application?.id })
    }
}
