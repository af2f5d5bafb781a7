/*
 * Wraps the documents list, which stays null when the JSON omits that key.
 */
package ru.ralveno.model.response

import com.google.gson.annotations.SerializedName

data class DocumentsData(@SerializedName("documents") val documents: List<Document>? = null)
