/*
 * Holds the fields of a passport as mutable strings, each defaulting to empty, so an instance can
 * be built without arguments and filled in one field at a time.
 */
package ru.ralveno.data.models.postbankdbo.model.cultureCard

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, and Serializable also
 * lets the same object go through Java serialization.
 */
@Parcelize
@Deprecated("")
data class ScannedPassportModel(
    var lastName: String = "",                              // Фамилия
    var firstName: String = "",                             // Имя
    var middleName: String = "",                            // Отчество
    var gender: String = "",                                // Пол
    var birthDate: String = "",                             // Дата рождения
    var birthPlace: String = "",                            // Место рождения
    var series: String = "",                                // Серия паспорта
    var number: String = "",                                // Номер паспорта
    var issueId: String = "",                               // Код подразделения
    var issueDate: String = "",                             // Дата выдачи
    var issuedBy: String = ""                               // Кем выдан
) : Parcelable, Serializable
