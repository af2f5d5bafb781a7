/*
 * Binds the eleven named children of R.layout.fragment_new_feature_video, including a WebView and
 * the ru.ralveno Toolbar, to final fields. inflate creates the view tree and passes its root to
 * bind. bind looks each child up in a fixed order and returns a binding only when every one is
 * present. Otherwise it throws naming the first id it could not find. Nothing is changed after
 * construction, and getRoot returns the RelativeLayout the layout was inflated into.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentNewFeatureVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Filled from R.id.videoTitleText, not from an id named titleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView fullscreenIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView durationText;

    /**
     * bind only checks that a WebView exists under R.id.webView; it does no setup on it.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout videoContainer;

    private FragmentNewFeatureVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull ImageView playIcon,
            @NonNull ImageView fullscreenIcon, @NonNull ProgressBar progressBar,
            @NonNull TextView skipText, @NonNull LinearLayout controlsLayout,
            @NonNull TextView timeText, @NonNull TextView durationText, @NonNull WebView webView,
            @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.playIcon = playIcon;
        this.fullscreenIcon = fullscreenIcon;
        this.progressBar = progressBar;
        this.skipText = skipText;
        this.controlsLayout = controlsLayout;
        this.timeText = timeText;
        this.durationText = durationText;
        this.webView = webView;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewFeatureVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root instead of parent, which bind
        // needs for its final cast; parent only informs the root's layout params.
        View root = inflater.inflate(R.layout.fragment_new_feature_video, parent, false);
        // attachToParent true with a null parent fails, as addView is invoked on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewFeatureVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so that, on the first null, break exits with id naming
        // that view; a layout lacking only durationText passes eight lookups and the error names
        // R.id.durationText.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById returns its generic type unchecked, so if the view under
            // R.id.toolbar were not the ru.ralveno Toolbar, this assignment would throw
            // ClassCastException.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.videoTitleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.videoTitleText);
                if (titleText != null) {
                    id = R.id.playIcon;
                    ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.playIcon);
                    if (playIcon != null) {
                        id = R.id.fullscreenIcon;
                        ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, R.id.fullscreenIcon);
                        if (fullscreenIcon != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.skipText;
                                TextView skipText = ViewBindings.findChildViewById(rootView, R.id.skipText);
                                if (skipText != null) {
                                    id = R.id.controlsLayout;
                                    LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, R.id.controlsLayout);
                                    if (controlsLayout != null) {
                                        id = R.id.timeText;
                                        TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
                                        if (timeText != null) {
                                            id = R.id.durationText;
                                            TextView durationText = ViewBindings.findChildViewById(rootView, R.id.durationText);
                                            if (durationText != null) {
                                                id = R.id.webView;
                                                WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
                                                if (webView != null) {
                                                    id = R.id.videoContainer;
                                                    FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, R.id.videoContainer);
                                                    if (videoContainer != null) {
                                                        // The root is cast only after all eleven lookups
                                                        // succeed, so a root that is not a RelativeLayout
                                                        // surfaces here as ClassCastException.
                                                        return new FragmentNewFeatureVideoBinding((RelativeLayout) rootView, toolbar, titleText, playIcon, fullscreenIcon, progressBar, skipText, controlsLayout, timeText, durationText, webView, videoContainer);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only via break; the id's full resource name goes into the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
