/*
 * Holds balance figures for a client's products, keyed by id: contract balances, deposits, debts
 * and card balances as raw JSON values, plus a total amount, a list of total balances and an
 * optional message. Lookups convert the stored JsonElement to Double on demand. They return null
 * when the id is absent.
 */
package ru.ralveno.data.models.products;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.ralveno.data.models.abstractdbo.MoneyModel;

public class BalanceModel {
    /**
     * Each map goes from an id to a JSON value, which is parsed only when a getter asks for it.
     */
    private HashMap<String, JsonElement> contractAmounts;
    private HashMap<String, JsonElement> contractDepositAmounts;
    private HashMap<String, JsonElement> contractDebtAmounts;
    private HashMap<String, JsonElement> cardAmounts;
    private List<MoneyModel> totalBalance;
    private MoneyModel totalAmountElement;
    @Nullable
    private String inaccessibilityMessage;

    public BalanceModel(MoneyModel totalAmountElement,
                        HashMap<String, JsonElement> contractAmounts,
                        HashMap<String, JsonElement> contractDepositAmounts,
                        HashMap<String, JsonElement> contractDebtAmounts,
                        HashMap<String, JsonElement> cardAmounts,
                        List<MoneyModel> totalBalance,
                        @Nullable String inaccessibilityMessage
    ) {
        this.totalAmountElement = totalAmountElement;
        this.contractAmounts = contractAmounts;
        this.contractDepositAmounts = contractDepositAmounts;
        this.contractDebtAmounts = contractDebtAmounts;
        this.cardAmounts = cardAmounts;
        this.totalBalance = totalBalance;
        this.inaccessibilityMessage = inaccessibilityMessage;
    }


    /**
     * Returns 0.0 rather than null when no total was supplied; otherwise the value comes from
     * MoneyModel.getAmountNote.
     */
    public Double getTotalAmountElement() {
        return totalAmountElement == null ? 0.0 : totalAmountElement.getAmountNote();
    }

    /**
     * Only checks for the key, so an id mapped to a null value still counts as present.
     */
    public boolean containsCard(String id) {
        return cardAmounts.containsKey(id);
    }

    @Nullable
    public Double getCardBalance(String cardNumber) {
        // A missing card yields null, so callers can tell "no data" apart from a zero balance.
        final JsonElement amount = cardAmounts.get(cardNumber);

        return amount != null ? amount.getAsDouble() : null;
    }

    @Nullable
    public Double getContractBalance(String productId) {
        final JsonElement amount = contractAmounts.get(productId);

        return amount != null ? amount.getAsDouble() : null;
    }

    @Nullable
    public Double getContractDebt(String id) {
        // A missing id returns null rather than 0, as with the other lookups.
        if (contractDebtAmounts.get(id) == null) return null;
        return contractDebtAmounts.get(id).getAsDouble();
    }

    @Nullable
    public Double getContractDeposit(String id) {
        if (contractDepositAmounts.get(id) == null) return null;
        return contractDepositAmounts.get(id).getAsDouble();
    }

    /**
     * Returns a new list, so changing it does not touch the map. The order follows HashMap
     * iteration and is not fixed.
     */
    public List<String> getContractUids() {
        return new ArrayList<>(contractAmounts.keySet());
    }

    @Nullable
    public List<MoneyModel> getTotalBalance() {
        return totalBalance;
    }

    @Nullable
    public String getInaccessibilityMessage() {
        return inaccessibilityMessage;
    }
}
