package ru.ralveno.data.models.containers.contracts;

import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.ralveno.data.models.abstractdbo.BaseModel;
import ru.ralveno.data.models.abstractdbo.MoneyModel;
import ru.ralveno.data.models.containers.AccountKey;
import ru.ralveno.data.models.containers.BaseModelContainer;
import ru.ralveno.data.models.containers.ContainerType;
import ru.ralveno.data.models.containers.contracts.card.CardState;
import ru.ralveno.data.models.tariffActive.EnergyModel;
import ru.ralveno.utils.text.DateUtils;

/**
 * Абстрактный контейнер контрактов
 * Реализует методы, универсальные для всех моделей.
 */
public abstract class BaseContractContainer<T extends BaseModel> extends BaseModelContainer<T> implements CreditContainer {

    /**
     * @param model DBO контрактов
     */
    public BaseContractContainer(T model) {
        super(model);
    }

    /**
     * @return Возвращает значение баланса
     */
    @Nullable
    public abstract MoneyModel getAvailableLimitAmount();

    @Nullable
    @Override
    public Date getPaymentDueDate() {
        return null;
    }

    public float getInterestRate() {
        return 0.0f;
    }

    public boolean hasGrace() {
        return false;
    }

    public boolean hasTrees() {
        return false;
    }

    public int getTreesCount() {
        return 0;
    }

    public boolean isDvk() {
        return false;
    }

    /**
     * @return Порядок сортировки.
     */
    public double getSortOrder() {
        // Without a card, the contract order is used alone.
        if (getCardDbo2Model() == null) {
            return getContractDbo2Model().getSortOrder();
        }
        // Card order is scaled down by ten and added to the contract order. For example, contract
        // 3 with card 2 gives 3.2, so the card lands after its contract and before contract 4 as
        // long as the card order stays below 10.
        return getContractDbo2Model().getSortOrder() + (getCardDbo2Model().getSortOrder() / 10f);
    }

    /**
     * @return Возвращает true, если карта первичная
     */
    public boolean isPrimary() {
        return true;
    }

    /**
     * @return Возвращает true, если карта виртуальная
     */
    public boolean isVirtual() {
        CardDbo2Model card = getCardDbo2Model();
        return card != null && card.getCardType() == CardType.VIRTUAL;
    }

    /**
     * @return Возвращает Наименование продукта для вывода на UI
     */
    public abstract String getDisplayName();

    /**
     * @return Возвращает true, если существует ссылка на условия и ставки по продукту
     */
    public boolean hasRatesUrl() {
        return !TextUtils.isEmpty(getRateUrl());
    }

    /**
     * @return Возвращает ссылка на страницу по продукту
     */
    public String getProductUrl() {
        return "https://www.bank.example/";
    }

    /**
     * @return Количество средств в холде (зарезервированные средства)
     */
    @Nullable
    public MoneyModel getHoldAmount() {
        return null;
    }

    public MoneyModel getAmount() {
        return new MoneyModel(0L);
    }

    public MoneyModel getDebtAmount() {
        return new MoneyModel(0L);
    }

    /**
     * @return Статус карты
     */
    public CardState getCardState() {
        // UNKNOWN stands in for the state whenever there is no card.
        if (!hasCard() || getCardDbo2Model() == null) return CardState.UNKNOWN;
        return getCardDbo2Model().getState();
    }

    /**
     * Изменить статус карты
     */
    public void setStateCard(CardState freezingStatus) {
        // Requires a card model.
        getCardDbo2Model().setState(freezingStatus);
    }

    /**
     * @return Возвращает идентификатор продукта (контракта)
     */
    @Override
    public String getContractId() {
        return getContractDbo2Model().getId();
    }

    /**
     * @return Возвращает идентификатор карты
     */
    @NonNull
    public String getCardId() {
        return getCardDbo2Model() != null ? getCardDbo2Model().getCardId() : "";
    }

    public String getUuid() {
        // Contract id and card id are joined with no separator. Without a card, this equals the
        // contract id.
        return getContractId() + getCardId();
    }

    @Nullable
    public Date getClosingDate() {
        return null;
    }

    /**
     * @return Возвращает статус продукта (контракта), если есть
     */
    @Nullable
    public ContractState getState() {
        // Returns null when there is no contract model.
        ContractDbo2Model dbo = getContractDbo2Model() != null ? getContractDbo2Model() : null;
        return dbo != null ? dbo.getState() : null;
    }

    public boolean isHidden() {
        return getContractDbo2Model().isHidden();
    }

    /**
     * @return Возвращает валюту продукта (контракта)
     */
    public String getCurrency() {
        return getContractDbo2Model().getCurrency();
    }

    @Nullable
    public abstract CardDbo2Model getCardDbo2Model();

    public abstract ContractDbo2Model getContractDbo2Model();

    public abstract void replaceModel(ContractDbo2Model model);

    public void replaceCard(@NotNull CardDbo2Model card) {}

    public boolean hasContractProperty(@ContractProperty String property) {
        return getContractDbo2Model() != null && getContractDbo2Model().hasProperty(property);
    }

    public boolean hasService(@CardService String service) {
        CardDbo2Model cardDbo = getCardDbo2Model();
        // True if the service is present on either the contract or the card.
        return getContractDbo2Model().hasServices(service) || (cardDbo != null && cardDbo.hasService(service));
    }

    /**
     * Возвращает карты контракта
     */
    @NonNull
    public List<CardDbo2Model> getCards() {
        // Without a contract model, a new empty list is returned on each call, so anything added
        // to it is not kept.
        return getContractDbo2Model() != null ? getContractDbo2Model().getCards() : new ArrayList<>();
    }

    /**
     * @return Возвращает основную карту контракта, если есть
     */
    @Nullable
    public CardDbo2Model getPrimaryCard() {
        // Taken from the contract model, not from the card this container holds.
        if (getContractDbo2Model() != null) {
            return getContractDbo2Model().getPrimaryCard();
        }
        return null;
    }

    /**
     * @return Возвращает имя изображения первой карты контракта
     */
    public String getChildImageName() {
        // Uses the first card of the contract's list, not the container's own card. Returns ""
        // when the list is empty.
        if (getContractDbo2Model().getCards().size() > 0) {
            return getContractDbo2Model().getCards().get(0).getImageName();
        }
        return "";
    }

    @NonNull
    public String getImageName() {
        // The container's own card image takes precedence over the contract image. Returns "" when
        // neither model exists.
        if (hasCard()) {
            return getCardDbo2Model().getImageName();
        } else if (getContractDbo2Model() != null) {
            return getContractDbo2Model().getImageName();
        }
        return "";
    }

    /**
     * Возвращает наименование платежной системы
     */
    @Nullable
    public String getCardPaymentSystem() {
        // Null when there is no card.
        if (hasCard()) {
            return getCardDbo2Model().getPaymentSystem();
        } else {
            return null;
        }
    }

    /**
     * Возвращает ссылку на условия и ставки продукта
     */
    public String getRateUrl() {
        String url = getContractDbo2Model().getRateUrl();
        // The card's rate URL replaces the contract's only when it is non-empty. hasRatesUrl()
        // depends on this fallback.
        if (getCardDbo2Model() != null && !TextUtils.isEmpty(getCardDbo2Model().getRateUrl())) {
            url = getCardDbo2Model().getRateUrl();
        }
        return url;
    }

    /**
     * @return Возвращает составной идентификатор продукта
     */
    @Override
    public String getComboId() {
        String id;
        switch (getModelType()) {
            case MASTER_ACCOUNT_CARD:
                // Whitespace is removed from the account number so the id stays one token. An
                // account "40817 810" gives "PBACC_40817810_Card_<cardId>_AG_<contractId>".
                // Without a card, getCardId() is "", which yields "_Card__AG_".
                id = "PBACC_" + getAccountNo().replaceAll("\\s", "") + "_Card_" + getCardId() + "_AG_" + getContractId();
                break;
            case THIRD_PARTY_CARD:
                id = "BC_" + getContractId();
                break;
            case CURRENCY_ACCOUNT_CARD:
                id = "PBACC_" + getAccountNo().replaceAll("\\s", "") + "_Card_" + getCardId() + "_AG_" + getContractId();
                break;
            case CARD:
                id = "PBACC_" + getAccountNo().replaceAll("\\s", "") + "_Card_" + getCardId() + "_AG_" + getContractId();
                break;
            case MASTER_ACCOUNT:
            case CURRENCY_ACCOUNT:
                id = "PBACC_" + getAccountNo().replaceAll("\\s", "") + "_AG_" + getContractId();
                break;
            case LOAN:
            case MFO_LOAN:
                id = "PBACC_" + getAccountNo().replaceAll("\\s", "") + "_AG_" + getContractId();
                break;
            case DEPOSIT:
            case GOAL:
                id = "PBACC_" + getAccountNo().replaceAll("\\s", "") + "_AG_" + getContractId();
                break;
            case WALLET:
                id = "PBACC_" + getAccountNo().replaceAll("\\s", "") + "_Card_" + getCardId() + "_AG_" + getContractId();
                break;
            // Model types not listed here get an empty combo id.
            default:
                id = "";
                break;
        }
        return id;
    }

    public String getProductType() {
        return getContractDbo2Model().getProductType();
    }

    /**
     * @return Возвращает идентификатор ключа для валютных счетов, иначе null
     */
    @Nullable
    public String getKeyId() {
        // A switch on a String throws NullPointerException on null, so the product type must be
        // non-null here. Any product type not listed returns null.
        String productType = getProductType();
        switch (productType) {
            case "CURACC_EUR_VIP":
                return "UPI_EUR_Virtual_VIP";
            case "CURACC_USD_VIP":
                return "UPI_USD_Virtual_VIP";
            case "CURACC_EUR":
                return "UPI_EUR_Virtual";
            case "CURACC_USD":
                return "UPI_USD_Virtual";
            default:
                return null;
        }
    }

    public String getProductId() {
        // Returns "" when there is no contract model.
        if (getContractDbo2Model() == null) {
            return "";
        }
        return getContractDbo2Model().getProductId();
    }

    public boolean hasCardProperty(String property) {
        CardDbo2Model cardDbo = getCardDbo2Model();
        return cardDbo != null && cardDbo.hasProperty(property);
    }

    /**
     * @return Возвращает маскированный номер карты для вывода на UI
     */
    @Nullable
    public String getCardNumber() {
        if (hasCard()) {
            CardDbo2Model cardDbo = getCardDbo2Model();
            String cardNumber = cardDbo.getNumber();
            // Keeps the last four characters behind two dots, so "1234567890123456" becomes
            // "••3456". Numbers of four or fewer characters are returned as they are.
            return cardNumber != null && cardNumber.length() > 4 ? "••" + cardNumber.substring(cardNumber.length() - 4) : cardNumber;
        } else {
            return null;
        }
    }

    /**
     * @return Возвращает маскированный номер карты для реквизитов
     */
    @Nullable
    public String getCardNumberForRequisites() {
        if (hasCard()) {
            CardDbo2Model cardDbo = getCardDbo2Model();
            String cardNumber = cardDbo.getNumber();
            // Three fixed masked groups separated by double tabs, then the last four characters. A
            // number of four or fewer characters is appended whole.
            String numberToDisplay = "●●●●\t\t●●●●\t\t●●●●\t\t" + (cardNumber != null && cardNumber.length() > 4 ? cardNumber.substring(cardNumber.length() - 4) : cardNumber);
            return numberToDisplay;
        } else {
            return null;
        }
    }

    /**
     * Возвращает маскированное ФИО держателя карты для реквизитов.
     */
    @Nullable
    public String getCardHolderFullNameForRequisites() {
        if (!hasCard()) {
            return null;
        } else {
            // The holder name is never read. Any container with a card gets the same fixed mask.
            return "●●●●●●●●";
        }
    }

    public boolean isCanGpayEnable() {
        return getCardDbo2Model() != null ? getCardDbo2Model().isCanGpayEnable() : false;
    }

    /**
     * @return Возвращает возможность отображения возможности привязки карты к Mir Pay
     */
    public boolean isCanMpayEnable() {
        return getCardDbo2Model() != null ? getCardDbo2Model().isCanMpayEnable() : false;
    }

    /**
     * @return Возвращает возможность отображения возможности привязки карты к SAMSUNG PAY
     */
    public boolean isCanSpayEnable() {
        return getCardDbo2Model() != null ? getCardDbo2Model().isCanSpayEnable() : false;
    }

    /**
     * @return Возвращает дату истечения срока действия карта в виде объекта Date
     */
    @Nullable
    public Date getCardExpiryDate() {
        CardDbo2Model card = getCardDbo2Model();
        if (card != null) {
            try {
                // An expiry string that fails to parse yields null. getExpireDateForCard() then
                // returns "" and isExpireDate() returns false.
                return DateUtils.Parse.parseAny(card.getExpiryDate());
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * @return Возвращает дату открытия контракта
     */
    @Nullable
    public Date getOpenedDate() {
        // Requires a contract model. A null or unparseable date gives null.
        String date = getContractDbo2Model().getOpenedDate();
        if (date == null) {
            return null;
        }
        return DateUtils.Parse.parseOrNull(date);
    }

    /**
     * @return Возвращает строковое представление даты открытия контракта
     */
    @Nullable
    public String getRawOpenedDate() {
        // Returns the unparsed string, or null without a contract model.
        if (getContractDbo2Model() != null) {
            return getContractDbo2Model().getOpenedDate();
        }
        return null;
    }

    /**
     * @return Возвращает строковое представление даты окончания действия карты
     */
    public String getExpireDateForCard() {
        // Two-digit month and two-digit year separated by a slash. An empty string means no card
        // or an unparseable expiry.
        return getCardExpiryDate() != null ? DateUtils.Format.formatWithPattern("MM/yy", getCardExpiryDate()) : "";
    }

    /**
     * @return Возвращает признак кибер-карты
     */
    public boolean isCyberCard() {
        return hasCard() ? getCardDbo2Model().isCyberCard() : false;
    }

    public boolean isCultureCard() {
        return hasCardProperty("cultureCard");
    }

    /**
     * @return Возвращает true, если карта активная
     */
    public boolean isHasActiveCard() {
        return getCardState() == CardState.ACTIVE;
    }

    /**
     * @return Возвращает true, если продукт считается активным
     */
    public boolean isActive() {
        // The archive check comes first, so a closed or canceled contract is inactive even with an
        // active card.
        if (isArchived()) {
            return false;
        }
        // A contract without a card counts as active. With a card, only CardState.ACTIVE counts.
        if (!hasCard()) {
            return true;
        } else {
            return isHasActiveCard();
        }
    }

    /**
     * Возвращает true, если продукт архивный
     */
    public boolean isArchived() {
        // Requires a contract model. Only CLOSED and CANCELED count as archived.
        return getContractDbo2Model().getState() == ContractState.CLOSED ||
                getContractDbo2Model().getState() == ContractState.CANCELED;
    }

    /**
     * @return Возвращает true, если дебетовые операции разрешены
     */
    public boolean isDebitOperationsAllowed() {
        // False without a card. With a card, the card's own flag decides.
        if (hasCard()) {
            return getCardDbo2Model().isDebitOperationsAllowed();
        } else {
            return false;
        }
    }

    @Nullable
    public EnergyModel getEnergyModel() {
        return null;
    }

    @Nullable
    public Map<CardLimitType, List<CardProductLimit>> getCardProductLimits() {
        return getContractDbo2Model().getCardProductLimits();
    }

    /**
     * @return Возвращает информацию о арестах
     */
    @Nullable
    public ArrestsModel getArrest() {
        if (getContractDbo2Model() == null) {
            return null;
        }
        return getContractDbo2Model().getArrest();
    }

    /**
     * @return Возвращает статус наличия карты
     */
    public boolean hasCard() {
        return getCardDbo2Model() != null;
    }

    /**
     * @return Возвращает наличие заказа/перевыпуска пластика
     */
    public boolean hasPlasticIssue() {
        // Only the presence of a plastic issue is checked here, not its actions.
        if (getCardDbo2Model() == null) {
            return false;
        }
        return getCardDbo2Model().getIssuePlastic() != null;
    }

    /**
     * @return Возвращает наличие действий по заказу/перевыпуску пластика
     */
    public boolean hasPlasticActionIssue() {
        if (getCardDbo2Model() == null) {
            return false;
        }
        // Without a plastic issue there are no actions to report.
        if (getCardDbo2Model().getIssuePlastic() == null) {
            return false;
        }
        return getCardDbo2Model().getIssuePlastic().getActions();
    }

    /**
     * @return Возвращает true, если продукт дебетовый
     */
    public boolean isDebitCard() {
        return getContractDbo2Model() != null && getContractDbo2Model().isDebit();
    }

    public boolean canPayTokenize() {
        if (getCardDbo2Model() == null) {
            return false;
        } else {
            // Any one of the three "can enable" flags is enough. These flags say tokenization is
            // possible, not that it is active.
            return getCardDbo2Model().isCanGpayEnable() ||
                    getCardDbo2Model().isCanSpayEnable() ||
                    getCardDbo2Model().isCanMpayEnable();
        }
    }

    public boolean hasActivePayTokenization() {
        if (getCardDbo2Model() == null) {
            return false;
        } else {
            // Checks the "already enabled" flags, unlike canPayTokenize().
            return getCardDbo2Model().isGpayEnabled()
                    || getCardDbo2Model().isSpayEnabled()
                    || getCardDbo2Model().isMpayEnabled();
        }
    }

    /**
     * @return Возвращает признак наличия просроченной карты
     */
    public boolean isExpireDate() {
        Date expDate = getCardExpiryDate();
        // Compared against the current time on every call. A missing expiry counts as not expired.
        return expDate != null && expDate.before(new Date());
    }

    /**
     * @return true, если активной токенизации нет и карта проходит проверку для Mir Pay
     */
    public boolean checkForMirPayTokenize() {
        if (getCardDbo2Model() == null) {
            return false;
        } else {
            // False whenever any pay tokenization is already active, whatever the card's own check
            // says.
            return !hasActivePayTokenization() && getCardDbo2Model().checkForMirPayTokenize();
        }
    }

    /**
     * @return Возвращает признак активной токенизации для Samsung Pay
     */
    public boolean isSpayEnabled() {
        return getCardDbo2Model() != null && getCardDbo2Model().isSpayEnabled();
    }

    /**
     * @return Возвращает признак активной токенизации для Google Pay
     */
    public boolean isGpayEnabled() {
        return getCardDbo2Model() != null && getCardDbo2Model().isGpayEnabled();
    }

    /**
     * @return Возвращает признак активной токенизации для Mir Pay
     */
    public boolean isMpayEnabled() {
        return getCardDbo2Model() != null && getCardDbo2Model().isMpayEnabled();
    }

    /**
     * @return Возвращает признак необходимости установки приложения Mir Pay
     */
    public boolean needsMirPayInstallation() {
        // Requires a card model.
        return getCardDbo2Model().needsMirPayInstallation();
    }

    /**
     * @return Возвращает учетный номер счета
     */
    public String getAccountNo() {
        return getContractDbo2Model().getAccountNo();
    }

    /**
     * @return Возвращает возможность перевыпуска ПИН-кода
     */
    public boolean canResetPin() {
        CardDbo2Model card = getCardDbo2Model();
        return card != null && card.isCanResetPin();
    }

    /**
     * @return Возвращает ключ идентификации карточного счета
     */
    public AccountKey getAccountKey() {
        // The key is built from the contract id, the card id ("" without a card) and the model
        // type's enum name.
        return new AccountKey(getContractId(), getCardId(), getModelType().name());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written beyond the base container. The parcel constructor likewise reads only
        // through super, which keeps the two sides in the same order.
        super.writeToParcel(dest, flags);
    }

    protected BaseContractContainer(Parcel in) {
        // Reads back exactly what writeToParcel wrote.
        super(in);
    }

    @Nullable
    public List<Loyalty> getLoyalties() {
        return getContractDbo2Model().getLoyalties();
    }
}
