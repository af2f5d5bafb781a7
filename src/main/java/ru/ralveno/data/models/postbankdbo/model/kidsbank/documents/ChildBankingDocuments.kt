/*
 * Gson model of the parent documents list, read from the "parentDocuments" field; callers read
 * documentList to get an empty list instead of null, while equality and hashing use the raw list.
 */
package ru.ralveno.data.models.postbankdbo.model.kidsbank.documents

import com.google.gson.annotations.SerializedName

class ChildBankingDocuments {

    @SerializedName("parentDocuments")
    var mDocuments: List<DocumentItem>? = null

    val documentList: List<DocumentItem>
        get() = mDocuments ?: emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other || ChildBankingDocuments::class.java != other.javaClass) return false
        val that = other as ChildBankingDocuments
        // Two instances with null lists are equal, but a null list and an empty list are not.
        return if (mDocuments != null) mDocuments == that.mDocuments else null == that.mDocuments
    }

    override fun hashCode(): Int {
        return if (null != mDocuments) mDocuments.hashCode() else 0
    }

    override fun toString(): String {
        return "ChildBankingDocuments{" +
                "mDocuments=" + mDocuments +
                '}'
    }
}
