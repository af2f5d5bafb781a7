package ru.ralveno.data.models.postbankdbo.model.sparewallet1000

/**
 * The documents of the spare wallet offer (PromoResponse.documents) are the same documents the
 * documents screen shows.
 */
typealias DocumentInfoResponse = Document
