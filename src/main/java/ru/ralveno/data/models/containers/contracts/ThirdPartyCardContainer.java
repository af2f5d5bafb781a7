/*
 * Wraps a ThirdPartyCard so it fits the BaseContractContainer interface used for contracts. Card
 * fields are read straight from the wrapped model. The account features (available limit, hold
 * amount, DBO2 models) return null, and the card is always reported as active, unarchived and a
 * debit card. The expiry checks parse the model's yyMM expiry string again on each call.
 */
package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.ContainerType;
import ru.ralveno.data.models.containers.contracts.card.CardState;
import ru.ralveno.utils.Config;
import ru.ralveno.utils.text.DateUtils;

public class ThirdPartyCardContainer extends BaseContractContainer<ThirdPartyCard> {

    public static final Creator<ThirdPartyCardContainer> CREATOR = new Creator<ThirdPartyCardContainer>() {
        @Override
        public ThirdPartyCardContainer createFromParcel(Parcel source) {
            return new ThirdPartyCardContainer(source);
        }

        @Override
        public ThirdPartyCardContainer[] newArray(int size) {
            return new ThirdPartyCardContainer[size];
        }
    };

    public ThirdPartyCardContainer(ThirdPartyCard contract) {
        super(contract);
    }

    protected ThirdPartyCardContainer(Parcel in) {
        super(in);
    }

    @Override
    public MoneyModel getAvailableLimitAmount() {
        return null;
    }

    @Nullable
    private Date getExpDate() {
        try {
            return new SimpleDateFormat("yyMM", Config.RU_LOCALE).parse(model.getExpDate());
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public String getCardNumber() {
        try {
            // Keeps the last four characters of the masked PAN, so "411111******1234" shows as
            // "••1234". A null PAN, or one shorter than four characters, throws and yields an
            // empty string.
            return "••" + model.getMaskedPan().substring(model.getMaskedPan().length() - 4);
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override
    public String getCardPaymentSystem() {
        return getModel().getBrandName();
    }

    @Nullable
    @Override
    public MoneyModel getHoldAmount() {
        return null;
    }

    @Nullable
    @Override
    public CardDbo2Model getCardDbo2Model() {
        return null;
    }

    @Nullable
    @Override
    public ContractDbo2Model getContractDbo2Model() {
        return null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isArchived() {
        return false;
    }

    @Override
    public double getSortOrder() {
        // Every third-party card returns this same fixed sort value.
        return 2.147483646E09;
    }

    @Override
    public void replaceModel(ContractDbo2Model contract) {

    }

    @Override
    public boolean isDebitCard() {
        return true;
    }

    @Nullable
    public String getBankName() {
        return getModel().getBankName();
    }


    @Override
    @NonNull
    public String getImageName() {
        return model.getBankImageName() == null ? "" : model.getBankImageName();
    }

    @Override
    public CardState getCardState() {
        // A disabled card is reported as EXPIRED whatever its expiry date is.
        if (model.getDisabled()) {
            return CardState.EXPIRED;
        }

        return CardState.ACTIVE;
    }

    @Override
    public String getCurrency() {
        return model.getCurrency();
    }

    @Override
    @NonNull
    public String getCardId() {
        return model.getCardUid();
    }

    @Override
    public boolean isHidden() {
        return model.getHidden();
    }

    @Override
    public ContainerType getModelType() {
        return ContainerType.THIRD_PARTY_CARD;
    }

    @Override
    public ContractState getState() {
        // isArchived is always false here, so the state is always OPENED.
        if (isArchived()) {
            return ContractState.CLOSED;
        }
        return ContractState.OPENED;
    }

    public boolean isB2PCardCanPay() {
        return !getModel().getDisabled();
    }

    public boolean isExpired() {
        Calendar calendar = Calendar.getInstance();
        // Compares the expiry with the first day of the current month. For example, an expiry of
        // "2502" checked in mid-March 2025 is before 1 March, so the result is true; an expiry of
        // "2504" gives false.
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        return getExpDate() != null && DateUtils.Compare.isBeforeNullable(getExpDate(),
                calendar.getTime());
    }

    public boolean isB2PCardExpireDate() {
        Date expDate = getExpDate();
        // Compares against the current instant, so a "2503" expiry counts as past from the start
        // of 1 March 2025 onward.
        return expDate != null && expDate.before(new Date());
    }

    public boolean isNeedShow() {
        // True only when the card type is exactly "S"; the match is case-sensitive.
        return getModel().getCardType().equals("S");
    }

    @Override
    public String getContractId() {
        // Concatenates the card uid and the card type, so "abc" and "S" give "abcS".
        return model.getCardUid() + model.getCardType();
    }

    @Override
    public String getDisplayName() {
        return model.getCardAlias();
    }

    @Nullable
    public String getExpDateAsString() {
        // Reformats the parsed date, so "2503" becomes "03/25". Returns null when parsing fails.
        return getExpDate() != null
                ? DateUtils.Format.formatWithPattern("MM/yy", getExpDate()) : null;
    }

}
