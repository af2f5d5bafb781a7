/*
 * Names the pension service request and response message kinds by string value.
 */
package ru.ralveno.data.models

enum class PensionMessageType(val value: String) {
	PENSION_SERVICE_REQUEST_ID("pensionServiceRequest"),
	PENSION_SERVICE_RESPONSE_ID("pensionServiceResponse");
}
