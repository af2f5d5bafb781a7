/*
 * Parcelable Gson target for a migration application's id and status; both are nullable strings
 * read from same-named JSON keys.
 */
package ru.ralveno.data.models.postbankdbo.model.migration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientMigrationStatusResponse(

  @SerializedName("applicationId")
  val applicationId: String?,

  @SerializedName("applicationStatus")
  val applicationStatus: String?
) : Parcelable
