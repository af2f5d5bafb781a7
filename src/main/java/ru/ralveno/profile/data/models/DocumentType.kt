/*
 * Lists the document kinds. Gson matches each by its annotated string and yields null for unknown
 * strings.
 */
package ru.ralveno.profile.data.models

import com.google.gson.annotations.SerializedName

enum class DocumentType {
	@SerializedName("Passport")
	PASSPORT,

	@SerializedName("Snils")
	SNILS,

	@SerializedName("EmptySnils")
	EMPTY_SNILS,

	@SerializedName("Inn")
	INN;
}
