package ru.ralveno.data.models.postbankdbo.model.dashboard

/**
 * Reordering these constants changes their ordinal() values and the order used by compareTo, so
 * append new ones at the end.
 */
enum class DashboardCategory {
    TEMPLATE,
    CONTRACT,
    NEW_PRODUCT,
    SHOPPERS,
    MULTIBONUS,
    PENSION,
    OPERATION_WEBVIEW_TEST,
    INVEST,
    LOYALTY,
    STORIES,
    BANNER,
    LOADING,
    HIDDEN,

    //внешние карты
    EXTERNAL_CARD,
    IDENT,
    APPLICATIONS,

    //заявки на дизайн карты
    CARD_DESIGN_APPLICATION,
    EBS,

    //заявка на цифровую карту
    CYBER_CARD_APPLICATION,
    PENSION_TRANSFER,
    MUTUAL_FUNDS,
    ALL_PRODUCTS,
    MACRO_TEMPLATE,

    //заявки на кредит
    LOAN_APPLICATION,

    //страховой блок
    INSURANCE,
    INVOICES_FOR_PAYMENTS
}
