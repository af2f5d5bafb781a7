/*
 * Exposes an ImageBanner as the root of a ViewBinding; getRoot hands back the banner field as it
 * stands.
 */
package ru.ralveno.personalservices.databinding;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.ui.widgets.banners.ImageBanner;

public final class ItemPersonalServiceSmallBinding implements ViewBinding {
    private ImageBanner banner;

    @Override
    public ImageBanner getRoot() {
        return this.banner;
    }
}
