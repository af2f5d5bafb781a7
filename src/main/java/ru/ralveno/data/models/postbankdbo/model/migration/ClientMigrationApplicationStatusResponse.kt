/*
 * Gson-mapped, parcelable wrapper whose only field is the required "application" object of a
 * client migration status reply.
 */
package ru.ralveno.data.models.postbankdbo.model.migration

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientMigrationApplicationStatusResponse(

  @SerializedName("application")
  val application: ClientMigrationStatusResponse,
  ) : Parcelable
