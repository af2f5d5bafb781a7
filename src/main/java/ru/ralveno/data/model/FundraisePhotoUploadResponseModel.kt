/*
 * Gson model for a photo upload reply, mapping fileName and fileUrl.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class FundraisePhotoUploadResponseModel(
	@SerializedName("fileName")
	val name: String,
	@SerializedName("fileUrl")
	val url: String,
)
