// Stands for: the bank's product catalogue (catalogueservice/api/*: the catalogue, a group, a product's page) and the
// referral programme (referalservice/api/invite/Pens). Shapes from ru.ralveno.products_showcase.api.CatalogueApiService /
// ReferalApiService and the models they name (CatalogueResponse, CatalogueGroup, CatalogueItem, ProductPage,
// ReferalDataResponseModel). The offers are the bank's; a product the client already holds is marked on its card.
package ru.ralveno.stubserver

import com.google.gson.JsonObject

/**
 * A product the bank offers: its catalogue key, title, the kind of product (Product.type) it opens, and its order with
 * the order's parameters (the debit card's key is the card order's; the loans' applications are the bank's web forms).
 */
class Offer(val key: String, val title: String, val productType: String, val rate: Double, val order: String, val benefits: List<String>,
    val orderParams: Map<String, String> = emptyMap())

val catalogueOffers = listOf(
    Offer("debit", "Debit card", "card", 0.0, "orderCardScenario", listOf("Free service", "Cashback on purchases")),
    Offer("design", "Card of your design", "card", 0.0, "orderCardScenario", listOf("Your picture on the card", "Delivered to you")),
    Offer("savings_deposit", "Savings deposit", "deposit", 0.12, "depositCalc", listOf("12% a year", "Top up and withdraw"),
        mapOf("productCDRCode" to "SAVE")), // the deposit line's Savings (depositservice calc-settings)
    Offer("cash_loan", "Cash loan", "loan", 0.18, "Cash", listOf("From 18% a year", "Up to 24 months"), mapOf("url" to "application/cash_loan")),
    Offer("credit_card", "Credit card", "creditCard", 0.29, "CardNotPreapproved", listOf("Grace period", "Up to 500 000"),
        mapOf("url" to "application/credit_card"))
)

private const val GROUP = "products"

private fun param(name: String, value: String) = json("name" to name, "value" to value)

private fun itemJson(o: Offer, held: Boolean): JsonObject = json(
    "type" to "CARDS", "key" to o.key, "title" to o.title, "benefits" to o.benefits, "benefitsMiddle" to o.benefits.take(1),
    "imageInfo" to json("backgroundColor" to "#1E3C78", "mainPage" to json("backgroundImageName" to o.key, "overlayImageName" to null),
        "middlePage" to json("backgroundImageName" to o.key, "overlayImageName" to null)),
    "approval" to null, "filterTags" to listOf(o.productType), "icon" to null, "iconLabel" to if (held) "You have it" else null,
    "action" to json("type" to "catalogueDetailedPage", "navigationWebView" to false, "parameters" to listOf(param("groupKey", GROUP), param("itemKey", o.key))),
    "productPage" to json("description" to o.benefits.joinToString(". "), "backgroundImageName" to o.key, "disclaimer" to null,
        "benefits" to o.benefits.map { json("label" to it, "subLabel" to "", "imageName" to "benefit") },
        "actions" to listOf(json("type" to o.order, "buttonName" to "Open", "navigationWebView" to false, "mainAction" to true,
            "parameters" to listOf(param("itemKey", o.key)) + o.orderParams.map { (k, v) -> param(k, v) })),
        "conditions" to null)
)

private fun groupJson(c: Call, offers: List<Offer>): JsonObject {
    val held = c.state.productsOf(c.client.id).map { it.type }.toSet()
    return json("key" to GROUP, "name" to "Products", "type" to "CARDS", "filterGroups" to null, "previewItemCount" to offers.size,
        "items" to offers.map { itemJson(it, it.productType in held) })
}

private fun catalogue(c: Call, offers: List<Offer>) = ok(json("groups" to listOf(groupJson(c, offers)), "offerCards" to emptyList<Any>(),
    "allProducts" to listOf(json("title" to "All products", "subtitle" to null, "items" to listOf(json("bannerType" to "HORIZONTAL_BANNER", // the group's page
        "title" to "Products", "subtitle" to "${offers.size} products", "imageName" to GROUP, "groupKey" to GROUP, "chips" to null)) + offers.map {
        json("bannerType" to "VERTICAL_BANNER", "title" to it.title, "subtitle" to it.benefits.first(), "imageName" to it.key,
            "iconName" to it.key, "groupKey" to GROUP,
            "action" to json("type" to "catalogueDetailedPage", "navigationWebView" to false, "parameters" to listOf(param("groupKey", GROUP), param("itemKey", it.key))))
    })), "bestChoiceItems" to emptyList<Any>()))

fun catalogueRoutes(srv: BankServer) {
    srv.route("GET", "catalogueservice/api/v2/catalogue") { c -> catalogue(c, catalogueOffers) }

    srv.route("GET", "catalogueservice/api/catalogueGroup") { c ->
        if (c.query("groupKey") != GROUP) return@route fail(404, "No such group")
        catalogue(c, catalogueOffers)
    }

    // One product's page: the catalogue with its one item
    srv.route("GET", "catalogueservice/api/catalogueDetail") { c ->
        val o = catalogueOffers.firstOrNull { it.key == c.query("itemKey") } ?: return@route fail(404, "No such product")
        catalogue(c, listOf(o))
    }

    // The client's promo code (from the client's id) and the friends who came with it: none recorded here.
    srv.route("GET", "referalservice/api/invite/Pens") { c ->
        ok(json("promocode" to "FRIEND-" + c.client.id.uppercase(), "invited" to emptyList<Any>(), "invitedMax" to 5,
            "promotext" to "Invite up to 5 friends with your code"))
    }
}
