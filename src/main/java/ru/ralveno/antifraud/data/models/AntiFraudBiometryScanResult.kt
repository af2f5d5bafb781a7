package ru.ralveno.antifraud.data.models

data class AntiFraudBiometryScanResult(val resultCode: Int, val photoUrl: String?)
