/*
 * Holds a set of string constants grouped under a source-retained annotation, so the annotation
 * leaves no trace in compiled classes while its constants stay usable as CardProperty fields.
 */
package ru.ralveno.data.models.containers.contracts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CardProperty {
    String MAGNIT_CARD = "magnit";
    String UNIVERSAL_CARD = "universalCard";
    String MARK_CARD = "marka";
    String MARK_PREMIUM = "marki_premium";
    String CULTURE_CARD = "cultureCard";
    String POST_CARD_EXPRESS = "postCardExpress";
    String CYBER_CARD = "cyberCard";
    String GET_BAR_CODE = "getBarCode";
    String STATEMENT_CARD = "statementCard";
}
