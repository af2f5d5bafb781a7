/*
 * Holds a RelativeLayout root plus public, non-final fields for three ImageView, two TextView and
 * one RelativeLayout child, which other code can reassign; getRoot returns only the root field.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TarifActiveLandingProductElementLayoutBinding implements ViewBinding {
    private RelativeLayout rootView;

    public ImageView imageView;

    public TextView textView;

    public ImageView imageView2;

    public RelativeLayout relativeLayout;

    public TextView textView2;

    public ImageView imageView3;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
