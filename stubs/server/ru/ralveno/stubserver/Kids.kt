// Stands for: the bank's children's banking: a parent adds a child by the birth certificate (childService/binding) after
// reading the documents the bank's settings list (settings?configurationType=childbankingdocs) and their PDFs.
// Shapes from ru.ralveno.api.ChildBankServiceApi, BirthCertDocumentsPresenter (buildBindRequest; handleBindResponse reads
// status issued, wait or error, title and message) and kidsbank.documents.DocumentResponse (parentDocuments: name, url).
package ru.ralveno.stubserver

import java.util.Calendar

/** A child a parent added: the certificate names it once per parent; phone is the child's, as the form sends it. */
private class Child(val parentId: String, val name: String, val surname: String, val series: String, val number: String, val phone: String)

private val kidsDocs = linkedMapOf("terms" to "Terms of the children's card", "consent" to "Parent's consent to the child's card")

fun kidsRoutes(srv: BankServer) {
    val children = mutableListOf<Child>()
    // The links are the bank's own: the settings route puts its base URL before them as they are asked.
    srv.state.settings["childbankingdocs"] = json("parentDocuments" to kidsDocs.map { (k, n) -> json("name" to n, "url" to "childService/docs/$k.pdf") })

    srv.route("GET", "childService/docs/{doc}") { c ->
        val title = kidsDocs[c.path.getValue("doc").removeSuffix(".pdf")] ?: return@route fail(404, "No such document")
        val text = "$title\nParent: ${c.client.firstName} ${c.client.lastName}\nChildren added: ${children.count { it.parentId == c.client.id }}\n" +
            "Date: ${isoDate(System.currentTimeMillis()).take(10)}"
        okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/pdf").setBody(okio.Buffer().write(pdf(text)))
    }

    // {kidphone, relativeType, name, surname, patronymicname, gender, birthdate, docnumber, docseries, docdate (dd.MM.yyyy),
    // docissuewhere, placeofbirth, registrationaddress, citizenship}: a refusal is an answer with status error, shown as is
    srv.route("POST", "childService/binding") { c ->
        fun refused(why: String) = ok(json("status" to "error", "title" to "The child can't be added", "message" to why))
        val name = c.str("name")?.trim().orEmpty()
        val surname = c.str("surname")?.trim().orEmpty()
        val series = c.str("docseries")?.trim().orEmpty()
        val number = c.str("docnumber")?.trim().orEmpty()
        val phone = c.str("kidphone").orEmpty()
        val born = parseDate(c.str("birthdate")) ?: return@route refused("The child's birth date is missing")
        val issued = parseDate(c.str("docdate")) ?: return@route refused("The certificate's date is missing")
        if (name.isEmpty() || surname.isEmpty()) return@route refused("The child's name is missing")
        if (!Regex("\\d{6}").matches(number)) return@route refused("The certificate's number has 6 digits")
        if (issued < born) return@route refused("The certificate is dated before the child's birth")
        val fourteen = Calendar.getInstance().apply { timeInMillis = born; add(Calendar.YEAR, 14) }.timeInMillis
        if (fourteen <= System.currentTimeMillis()) return@route refused("From 14 a child gets a card with their own passport")
        if (children.any { it.parentId == c.client.id && it.series == series && it.number == number })
            return@route refused("$name $surname is already added")
        children += Child(c.client.id, name, surname, series, number, phone)
        // A child who has the bank's app is bound at once; another is sent an invitation first.
        if (c.state.clients.values.any { it.phone == phone && it.id != c.client.id })
            ok(json("status" to "issued", "title" to "The child is added", "message" to "$name $surname's children's card is issued and is in the child's app"))
        else ok(json("status" to "wait", "title" to "Invitation sent", "message" to
            "We sent an invitation to $phone. $name $surname's children's card is issued once the child accepts it"))
    }
}
