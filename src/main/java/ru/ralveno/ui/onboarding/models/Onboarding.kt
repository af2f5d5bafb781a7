/*
 * Each entry pairs title and subtitle string resource IDs with the asset path of a Lottie
 * animation JSON file.
 */
package ru.ralveno.ui.onboarding.models

import androidx.annotation.StringRes

enum class Onboarding(
    @StringRes
    val title: Int,
    @StringRes
    val subtitle: Int,
    val animationPath: String
) {
    ONLINE_CARD(
        2132019595,
        2132019594,
        "lottie/onboarding-pic1.json"
    ),
    SHOPPER(
        2132019596,
        2132019578,
        "lottie/onboarding-pic2.json"
    ),
    FAST_AND_EASY(
        2132019593,
        2132019592,
        "lottie/onboarding-pic3.json"
    )
}
