package ru.ralveno.data.models

import android.app.Application
import android.os.Parcel
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.DepositContractModel
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.investments.AlfaCapitalInvestContract
import ru.ralveno.data.models.loan.NotificationResponseActionModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.test_utils.ProcessState

/** Product and offer models as the bank sends them: through a Parcel, in minor units, back as a response. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductModelsTest {

    @get:Rule val processState = ProcessState()

    @Test
    fun depositKeepsReplenishDateAndIszhDataThroughAParcel() {
        val deposit = ContractDbo2Model.create(JsonParser.parseString("""{"id": "d1", "type": "deposit", "displayName": "Savings",
            "state": "opened", "depositTerm": 91, "withdrawalAvailable": false, "maxReplenishDate": "2030-12-31",
            "iszhData": {"rate": 1.5, "iszhAmount": {"currencyCode": "RUB", "amount": 100}}}""").asJsonObject) as DepositContractModel
        val parcel = Parcel.obtain()
        deposit.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = DepositContractModel.CREATOR.createFromParcel(parcel)
        assertEquals("2030-12-31", copy.maxReplenishDate)
        assertEquals(deposit.iszhData, copy.iszhData)
    }

    @Test
    fun alfaCapitalLimitIsInMinorUnits() {
        val container = AlfaCapitalInvestContainer(AlfaCapitalInvestContract("a1", totalAmount = 1234.56))
        assertEquals(123456L, container.availableLimitAmount!!.amount)
    }

    @Test
    fun productOfferResponseCarriesTheOfferContract() {
        val notification = Gson().fromJson("""{"notificationId": "n1", "type": "ProductOffer", "value": {"ProductOffer":
            {"ComSaleServiceCode": "INS", "Contract": {"agreeNum": "45012345", "date": "2024-01-01", "amount": 0}}}}""", NotificationModel::class.java)
        val body = NotificationResponseActionModel(notification, ResponseType.START, null, "1", "1").toRequestJson()
        assertEquals("45012345", body.getAsJsonObject("value").get("contractId").asString)
    }
}
