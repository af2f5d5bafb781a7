/*
 * Shows one carousel page as either an image or a placeholder view, never both: each setImage call
 * makes exactly one of the two visible. The layout is inflated and both child views are looked up
 * in the constructor, so the setters work right after create.
 */
package ru.lantero.Prometheus.ui.widget.account.operations.carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import ru.lantero.Prometheus.R;

public class CarouselItemView extends LinearLayout {

    protected ImageView imageView;
    protected View placeholderView;

    public CarouselItemView(final Context context) {
        super(context);
        init(context);
    }

    private void bindViews(View root) {
        imageView = root.findViewById(R.id.carousel_item_img);
        placeholderView = root.findViewById(R.id.carousel_item_placeholder);
    }

    public static CarouselItemView create(Context context) {
        CarouselItemView carouselItemView = new CarouselItemView(context);
        return carouselItemView;
    }

    public void init(Context context) {
        // Inflation must come before bindViews, otherwise the lookups find no children and both
        // fields stay null.
        inflate(context, R.layout.carousel_item_view, this);
        bindViews(this);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setImage(@DrawableRes int imageResId) {
        // Only ids whose resource type is drawable are shown; an id of another type, such as a
        // color, falls back to the placeholder.
        String type = getResources().getResourceTypeName(imageResId);
        if (type.equalsIgnoreCase("drawable")) {
            imageView.setVisibility(VISIBLE);
            placeholderView.setVisibility(GONE);
            imageView.setImageResource(imageResId);
        } else {
            imageView.setVisibility(GONE);
            placeholderView.setVisibility(VISIBLE);
        }
    }

    public void setImage(Bitmap bitmap) {
        // A null bitmap means no image is available, so the placeholder is shown instead.
        if (bitmap != null) {
            imageView.setVisibility(VISIBLE);
            placeholderView.setVisibility(GONE);
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setVisibility(GONE);
            placeholderView.setVisibility(VISIBLE);
        }
    }
}
