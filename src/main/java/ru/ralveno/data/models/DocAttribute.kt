package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

/**
 * Класс, описывающий список (Map) атрибутов карточной операции.
 *
 * mKey - это string id.
 */
enum class DocAttribute(private val mKey: String) {

        /** BIC - БИК банка получателя */
        @SerializedName("bic") BENEFICIARY_BIC("bic"),
        /** payeeAccountNumber - Номер счета получателя */
        @SerializedName("payeeAccountNumber") BENEFICIARY_ACCOUNT_NUMBER("payeeAccountNumber"),
        /** payeeInn - ИНН получателя */
        @SerializedName("payeeInn") BENEFICIARY_INN("payeeInn"),
        /** payerInn - ИНН плательщика */
        @SerializedName("inn") PAYER_INN("payerInn"),
        /** payeeName - Наименование получателя */
        @SerializedName("payeeName") BENEFICIARY_NAME("payeeName"),
        /** payeeKpp - КПП получателя */
        @SerializedName("payeeKpp") BENEFICIARY_KPP("payeeKpp"),
        /** purpose - Назначение платежа */
        @SerializedName("purpose") PAYMENT_PURPOSE("purpose"),
        /** amount - сумма платежа */
        @SerializedName(value = "amount") AMOUNT ("amount"),
        /** kbk - КБК */
        @SerializedName(value = "kbk") BCC ("kbk"),
        /** oktmo - ОКТМО */
        @SerializedName(value = "oktmo") OKTMO ("oktmo"),
        /** payerName - Имя плательщика */
        @SerializedName("payerName") PAYER_NAME("payerName"),
        /** UIN - УИН */
        @SerializedName("uin") UIN("uin"),
        /** period - Период */
        @SerializedName("period") TAX_PERIOD("period"),
        /**
         * Here the Gson name and mKey are the same string, so findByKey accepts the JSON name.
         */
        @SerializedName("docnum") DOCUMENT_PAYMENT_NUMBER("docnum"),
        @SerializedName("docdate") DOCUMENT_PAYMENT_DATE("docdate"),
        @SerializedName("generic") ANY("generic"),
        @SerializedName("fullText") TEXT("fullText"),
        @SerializedName("bankName") BANK_NAME("bankName"),
        @SerializedName("bankCorrAcnt") BANK_CORRESPONDING_ACCOUNT("bankCorrAcnt"),

        /** ndsExsistence - НДС начислен */
        @SerializedName("ndsExistence") NDS_EXISTENCE("ndsExsistence"),

        /*
        ******************************************************************
        * Паспортные данные
        ******************************************************************
        */
        /** passportFirstName - документ УЛ, РВПл, ВВЖл, БП - Имя */
        @SerializedName("passportFirstName") PASSPORT_FIRST_NAME("passportFirstName"),

        /** passportLastName - документ УЛ, РВПл, ВВЖл, БП - Фамилия */
        @SerializedName("passportLastName") PASSPORT_LAST_NAME("passportLastName"),

        /** passportPatronymic - документ УЛ, РВПл, ВВЖл, БП - Отчество */
        @SerializedName("passportPatronymic") PASSPORT_PATRONYMIC("passportPatronymic"),

        /** passportBirthDate - документ УЛ, РВПл, ВВЖл, БП - Дата рождения */
        @SerializedName("passportBirthDate") PASSPORT_BIRTH_DATE("passportBirthDate"),

        /** passportSeries - документ УЛ, РВПл, ВВЖл, БП - Серия документа */
        @SerializedName("passportSeries") PASSPORT_SERIES("passportSeries"),

        /** passportNumber - документ УЛ, РВПл, ВВЖл, БП - Номер документа */
        @SerializedName("passportNumber") PASSPORT_NUMBER("passportNumber"),

        /** passportIssuer - документ УЛ, РВПл, ВВЖл, БП - Кем выдан документ */
        @SerializedName("passportIssuer") PASSPORT_ISSUER("passportIssuer"),

        /** passportIssueDate - документ УЛ, РВПл, ВВЖл, БП - Дата выдачи документа */
        @SerializedName("passportIssueDate") PASSPORT_ISSUE_DATE("passportIssueDate"),

        /** passportIssuerCode - документ УЛ, РВПл, ВВЖл, БП - Код подразделения */
        @SerializedName("passportIssuerCode") PASSPORT_ISSUER_CODE("passportIssuerCode"),

        /** passportBirthPlace - документ УЛ, РВПл, ВВЖл, БП  - Место рождения */
        @SerializedName("passportBirthPlace") PASSPORT_BIRTH_PLACE("passportBirthPlace"),

        /** snils - СНИЛС */
        @SerializedName("snils") SNILS("snils"),

        /** periodOrCustomsCode107 - Поле 107, дополнительные показатели */
        @SerializedName("periodOrCustomsCode107") PERIOD_OR_CUSTOMS_CODE("periodOrCustomsCode107"),

        /** number108 - Поле 108, дополнительные показатели */
        @SerializedName("number108") DOC_NUMBER("number108"),

        /** date109 - Поле 109, дополнительные показатели */
        @SerializedName("date109") DOC_DATE("date109"),

        /** payerStatus101 - Поле 101, дополнительные показатели */
        @SerializedName("payerStatus101") PAYER_STATUS("payerStatus101"),

        /** reason106 - Поле 106, дополнительные показатели */
        @SerializedName("reason106") REASON("reason106"),

        /**
         * The semicolon ends the constant list and is required before the members below.
         */
        @SerializedName("payerDocType") PAYER_DOC_TYPE("payerDocType");

        override fun toString(): String {
                return mKey
        }

        companion object {
                /**
                 * Найти элемент перечисления по ключу.
                 * @param key ключ (строка), которую ищем
                 *
                 * @return найденный элемент перечисления или null
                 */
                fun findByKey(key: String): DocAttribute? {
                        // Linear scan with an exact, case-sensitive match on mKey. values() builds
                        // a new array on every call. Keys are unique, so the first hit is the only
                        // one. An empty or unknown key falls through to null.
                        for (item in values()) {
                                if (item.toString() == key)
                                        return item
                        }
                        return null
                }
        }
}
