/*
 * Wraps a simple-auth banner config into the adapter item used by the simple-auth delegate,
 * tagging it as a BANNER_IDENT container with a fixed 0.0 value.
 */
package ru.ralveno.example.banners.simple_auth.ui.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.config.DashboardBannerSimpleAuth
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.example.banners.simple_auth.ui.delegate.BannerSimpleAuthDelegate

class BannerSimpleAuthToBannerSimpleAuthUIModelMapper : Mapper<DashboardBannerSimpleAuth, BannerSimpleAuthDelegate.BannerSimpleAuthAdapterType> {

    override fun map(model: DashboardBannerSimpleAuth): BannerSimpleAuthDelegate.BannerSimpleAuthAdapterType {

        // The config is passed through unchanged, and no field of it is read here.
        return BannerSimpleAuthDelegate.BannerSimpleAuthAdapterType(model, ContainerType.BANNER_IDENT, 0.0)
    }

}
