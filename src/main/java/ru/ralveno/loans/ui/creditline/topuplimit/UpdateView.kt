/*
 * Full content of the top-up limit screen, and any field may be null.
 */
package ru.ralveno.loans.ui.creditline.topuplimit

data class UpdateView(
	val toolbarTitle: String?,
	val imgBannerName: String?,
	val imgSubBannerName: String?,
	val description: String?,
	val listStep: List<String?>?,
	val buttonTitle: String?
) : TopUpLimitViewState()
