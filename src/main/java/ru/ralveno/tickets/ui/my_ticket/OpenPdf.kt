/*
 * Carries a PDF's URL and display name as a view state, readable through getters.
 */
package ru.ralveno.tickets.ui.my_ticket

class OpenPdf(

    private val fileUrl: String,
    private val fileName: String

) : MyTicketViewState() {

    fun getFileName(): String {
        return fileName
    }

    fun getFileUrl(): String {
        return fileUrl
    }

    /**
     * Equality compares both fields, so two states for the same order match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenPdf) return false

        if (fileUrl != other.fileUrl) return false
        if (fileName != other.fileName) return false

        return true
    }

    /**
     * Computes 31 times the URL hash plus the name hash, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = fileUrl.hashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenPdf(fileUrl=$fileUrl, fileName=$fileName)"
    }
}
