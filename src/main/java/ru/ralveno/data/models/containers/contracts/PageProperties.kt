/*
 * Holds the optional banner text and image name and the partner button label, link and partner
 * name, any of which may be null.
 */
package ru.ralveno.data.models.containers.contracts

data class PageProperties(
        val bannerDescription: String?,
        val bannerImageName: String?,
        val buttonToPartnerName: String?,
        val buttonToPartnerUrl: String?,
        val partnerName: String?
)
