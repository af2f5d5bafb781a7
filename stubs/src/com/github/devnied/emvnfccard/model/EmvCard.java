// Stand-in for devnied EMV-NFC-Paycard-Enrollment (com.github.devnied.emvnfccard, its POM's parent is not
// served): the card data read (number and expiry only).
package com.github.devnied.emvnfccard.model;

import java.util.Date;

public class EmvCard {
    private final String cardNumber;
    private final Date expireDate;

    public EmvCard(String cardNumber, Date expireDate) {
        this.cardNumber = cardNumber;
        this.expireDate = expireDate;
    }

    public String getCardNumber() { return cardNumber; }

    public Date getExpireDate() { return expireDate; }
}
