/*
 * Describes one identity document: only its type is non-null, while series, number, date,
 * subdivision and issuing place may be absent. The date stays a raw string and is never parsed
 * here.
 */
package ru.ralveno.profile.data.models

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Document (
	@SerializedName("docSeries") val docSeries: String?,
	@SerializedName("docNumber") val docNumber: String?,
	@SerializedName("docType") val docType: DocumentType,
	@SerializedName("docDate") val docDate: String?,
	@SerializedName("docSubdivision") val docSubdivision: String?,
	@SerializedName("docIssueWhere") val docIssueWhere: String?
) : BaseModel()
