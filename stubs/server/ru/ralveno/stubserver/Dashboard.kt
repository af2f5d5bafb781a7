// Stands for: the bank's dashboard side calls (dashboardservice/v2/applications, dashboardservice/dashboard/banner,
// dashboardservice/archiveProducts, useractivityservice/api/v1/appInfo/check).
// Shapes from ru.ralveno.api.ApplicationServices (read by ApplicationsContainersMapper), data.api.ProductsApiService
// (BannerDashboardResponse/Banner/BannerInfo/Location) and
// applogger.appInfoLogger.api.AppInfoServiceApi (CheckAppInfoModelResponse).
package ru.ralveno.stubserver

fun dashboardRoutes(srv: BankServer) {
    // The client's applications by kind; this stand-in records none, so each list is the client's (empty) one.
    srv.route("GET", "dashboardservice/v2/applications") { c ->
        val kinds = listOf("depositApplications", "creditApplications", "cardDesignApplications", "cyberCardDesignApplications",
            "dvkApplications", "posCreditApplications", "identificationApplications", "debitCardApplications")
        ok(json(*kinds.map { it to c.state.applications.filter { a -> a.first == c.client.id && a.second == it }.map { a -> a.third } }.toTypedArray()))
    }

    // One banner per catalogue offer of a kind the client does not hold yet, on the main dashboard: its tap opens the offer's
    // page, as the catalogue's offer does (catalogueDetailedPage with the group's and the item's keys).
    srv.route("GET", "dashboardservice/dashboard/banner") { c ->
        val held = c.state.productsOf(c.client.id).map { it.type }.toSet()
        ok(json("banners" to catalogueOffers.filter { it.productType !in held }.map { o ->
            json("bannerInfo" to json("type" to "catalogueDetailedPage", "backgroundImage" to "banner_${o.key}", "imageName" to o.key, "title" to o.title),
                "location" to json("type" to "dashboard", "isWhere" to "main", "additionalParameters" to mapOf("groupKey" to "products", "itemKey" to o.key)))
        }))
    }

    // The archive: the client's loans repaid in full, closed.
    srv.route("GET", "dashboardservice/archiveProducts") { c ->
        ok(json("items" to c.state.productsOf(c.client.id).filter { it.type == "loan" && it.balance == 0L }
            .map { contractJson(it, c.state).apply { addProperty("state", "closed") } }))
    }

    // The app list is asked for once a day per client: may it collect now, and the list it then sends.
    srv.route("GET", "useractivityservice/api/v1/appInfo/check") { c ->
        ok(json("canCollect" to (c.state.appInfoDay[c.client.id] != isoDate(System.currentTimeMillis()).take(10))))
    }
    srv.route("POST", "useractivityservice/api/v1/appInfo") { c ->
        if (c.body?.isJsonArray != true) return@route fail(400, "A list of apps is expected")
        c.state.appInfoDay[c.client.id] = isoDate(System.currentTimeMillis()).take(10)
        ok()
    }
}
