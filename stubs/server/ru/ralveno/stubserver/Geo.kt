// Stands for: the bank's directory of ATMs and offices (geoservice/v2/poi/*: types, filters, search around a point,
// one point) and the metro configuration (settings?configurationType=metro). The points are a small fixed directory;
// each search is computed from the request: distance from the location within the radius, the point types asked
// (type=), any of the operations asked (operation=) and the hours asked (now=true: open at this moment, holidays=true: open
// on a weekend). Shapes from ru.ralveno.data.api.MapServiceApi, data.model.poi.{PointOfInterestModel, GeoPointModel,
// WorkingHoursModel, POITypeModel, SubwayStationModel}, POIFiltersViewModel.parseOperationGroups and
// data.model.subway.CitiesAndSubwayStationResponseModel.
package ru.ralveno.stubserver

import java.util.Calendar
import java.util.TimeZone

class Poi(val id: String, val type: String, val title: String, val city: String, val address: String, val lat: Double, val lng: Double,
          val hours: Map<String, Pair<String, String>>, val operations: List<String>, val station: String? = null)

private val weekdays = listOf("monday", "tuesday", "wednesday", "thursday", "friday")
private fun days(from: String, to: String, vararg names: String) = names.associateWith { from to to }
private val allWeek = weekdays + listOf("saturday", "sunday")

private val operationNames = linkedMapOf("getCash" to "Cash withdrawal", "putCash" to "Cash deposit", "payments" to "Payments",
    "cardAccount" to "Cards and accounts", "cashCredit" to "Loans", "pension" to "Pension")
private val typeGroups = listOf("atmTypes" to listOf("atmRalveNo" to "Bank ATM", "atmVTB" to "Partner ATM"),
    "officesTypes" to listOf("clientCenter" to "Client centre", "bankEmployeeInPostOffice" to "Bank desk in a post office",
        "miniOffice" to "Mini office", "postEmployeeInPostOffice" to "Post office desk", "businessPartner" to "Business partner office",
        "terminal" to "Payment terminal", "mfc" to "Public services centre"))

val pointsOfInterest = listOf(
    Poi("p1", "atmRalveNo", "ATM", "Moscow", "Tverskaya st., 7", 55.7577, 37.6117, days("00:00", "23:59", *allWeek.toTypedArray()),
        listOf("getCash", "putCash", "payments"), "Okhotny Ryad"),
    Poi("p2", "clientCenter", "Client centre", "Moscow", "Myasnitskaya st., 26", 55.7640, 37.6370,
        days("09:00", "20:00", *weekdays.toTypedArray()) + days("10:00", "16:00", "saturday"), listOf("getCash", "cardAccount", "cashCredit", "pension"), "Chistye Prudy"),
    Poi("p3", "atmVTB", "Partner ATM", "Moscow", "Arbat st., 12", 55.7515, 37.5960, days("08:00", "22:00", *allWeek.toTypedArray()), listOf("getCash"), "Arbatskaya"),
    Poi("p4", "miniOffice", "Mini office", "Moscow", "Lyusinovskaya st., 36", 55.7250, 37.6230, days("09:00", "18:00", *weekdays.toTypedArray()),
        listOf("cardAccount", "pension")),
    Poi("p5", "clientCenter", "Client centre", "Saint Petersburg", "Nevsky pr., 28", 59.9358, 30.3259,
        days("09:00", "20:00", *allWeek.toTypedArray()), listOf("getCash", "cardAccount", "cashCredit"))
)

private fun distanceMeters(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1); val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}

private fun openNow(p: Poi): Boolean {
    val now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Moscow"))
    val day = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")[now.get(Calendar.DAY_OF_WEEK) - 1]
    val time = "%02d:%02d".format(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
    return p.hours[day]?.let { (from, to) -> time >= from && time <= to } ?: false
}

fun poiJson(p: Poi) = json("geoPointId" to p.id, "type" to p.type, "title" to p.title, "city" to p.city, "address" to p.address,
    "location" to mapOf("lat" to p.lat, "lng" to p.lng), "timeZone" to "Europe/Moscow", "region" to p.city,
    "workingHours" to p.hours.mapValues { (_, h) -> listOf(mapOf("from" to h.first, "to" to h.second)) },
    "operation" to p.operations.map { mapOf("id" to it, "name" to operationNames[it]) },
    "cashOutRUB" to ("getCash" in p.operations), "rurOutAvailable" to ("getCash" in p.operations), "cashInRUB" to ("putCash" in p.operations),
    "subwayStation" to p.station?.let { mapOf("name" to it, "subwayLineList" to emptyList<Any>()) })

fun geoRoutes(srv: BankServer) {
    srv.state.settings["metro"] = json("cities" to listOf(json("id" to 1, "sortOrder" to 0, "name" to "Moscow", "lines" to listOf(
        json("id" to 1, "sortOrder" to 0, "color" to "#E42313", "stations" to pointsOfInterest.mapNotNull { p -> p.station?.let { p to it } }
            .mapIndexed { i, (p, name) -> mapOf("id" to i + 1, "sortOrder" to i, "name" to name, "latlng" to "${p.lat},${p.lng}") })))))

    srv.route("GET", "geoservice/v2/poi/types", auth = false) { _ ->
        ok(json("type" to typeGroups.map { (id, items) -> mapOf("id" to id, "items" to items.map { (t, n) -> mapOf("id" to t, "title" to n) }) }))
    }
    srv.route("GET", "geoservice/v2/poi/filters", auth = false) { _ ->
        ok(json("operationItemList" to listOf(
            mapOf("groupName" to mapOf("id" to "hours", "name" to "Working hours"),
                "operationList" to listOf(mapOf("id" to "now", "name" to "Open now"), mapOf("id" to "holidays", "name" to "Open at weekends"))),
            mapOf("groupName" to mapOf("id" to "operations", "name" to "Operations"),
                "operationList" to operationNames.map { (id, n) -> mapOf("id" to id, "name" to n) }))))
    }
    srv.route("GET", "geoservice/v2/poi/search", auth = false) { c ->
        val (lat, lng) = c.query("location")?.split(",")?.map { it.trim().toDouble() } ?: return@route fail(400, "The location is required")
        val radius = c.query("radius")?.toDoubleOrNull() ?: 5_000.0
        val types = c.queries("type").filter { it.isNotBlank() }
        val operations = c.queries("operation").filter { it in operationNames }
        ok(json("items" to pointsOfInterest.filter { p ->
            distanceMeters(lat, lng, p.lat, p.lng) <= radius && (types.isEmpty() || p.type in types) && (operations.isEmpty() || p.operations.any { it in operations }) &&
                (c.query("now") != "true" || openNow(p)) && (c.query("holidays") != "true" || p.hours.keys.any { it == "saturday" || it == "sunday" })
        }.sortedBy { distanceMeters(lat, lng, it.lat, it.lng) }.map { poiJson(it) }))
    }
    srv.route("GET", "geoservice/v2/poi/{id}", auth = false) { c ->
        ok(poiJson(pointsOfInterest.firstOrNull { it.id == c.path["id"] } ?: return@route fail(404, "No such point")))
    }
}
