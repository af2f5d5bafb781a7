/*
 * Gson root of the documents reply, holding the "childbankingdocs" object, whose setter is
 * private, so outside code only reads it; equality, hashing and toString delegate to that object.
 */
package ru.ralveno.data.models.postbankdbo.model.kidsbank.documents

import com.google.gson.annotations.SerializedName

class DocumentResponse {
    @SerializedName("childbankingdocs")
    var documents: ChildBankingDocuments? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || DocumentResponse::class.java != other.javaClass) return false
        val that = other as DocumentResponse
        return if (documents != null) documents == that.documents else null == that.documents
    }

    override fun hashCode(): Int {
        // A null documents object hashes to 0, consistent with two null responses comparing equal.
        return if (documents != null) documents.hashCode() else 0
    }

    override fun toString(): String {
        return "DocumentResponse{" +
                "mDocuments=" + documents +
                '}'
    }
}
