/*
 * Declares the source of the simple-auth banner, or null when none applies.
 */
package ru.ralveno.example.banners.simple_auth.domain

import ru.ralveno.data.models.config.DashboardBannerSimpleAuth

interface BannerSimpleAuthInteractor {
    fun getBanner(): DashboardBannerSimpleAuth?
}
