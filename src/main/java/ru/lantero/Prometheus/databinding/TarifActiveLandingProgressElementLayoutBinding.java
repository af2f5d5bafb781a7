/*
 * Holds a RelativeLayout root plus public, non-final fields for an ImageView, a ProgressBar and
 * two TextView children, which other code can reassign; getRoot returns the root field.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TarifActiveLandingProgressElementLayoutBinding implements ViewBinding {
    private RelativeLayout rootView;

    public ImageView imageView;

    public ProgressBar progressBar;

    public TextView textView;

    public TextView textView2;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
