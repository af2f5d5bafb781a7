package ru.ralveno.ui.base.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drives the presenter of an IView screen through the screen's lifecycle: the screen forwards its
 * callbacks here, and the delegate creates (or finds the retained) presenter, attaches the view
 * when it exists and detaches it when it goes. A Java interface, so Kotlin callers can read the
 * presenter both as getPresenter() and as presenter.
 */
public interface IMvpDelegate {

    /** Null before onCreate. */
    @Nullable
    IPresenter<?> getPresenter();

    void onCreate(@Nullable Bundle savedInstanceState);

    /** Attaches the screen's view to the presenter. */
    void onViewCreated();

    /** Other names screens use for {@link #onViewCreated()}. */
    default void attach() {
        onViewCreated();
    }

    default void attachView() {
        onViewCreated();
    }

    void onSaveInstanceState(@NonNull Bundle outState);

    void onResume();

    void onPause();

    /** Detaches the view from the presenter. */
    void onDestroyView();

    /** Destroys the presenter unless it is retained and the screen is only being recreated. */
    void onDestroy();

    /** What the delegate needs from the screen. */
    interface Callback<V extends IView, P extends IPresenter<V>> {

        /** Null when the screen lacks what its presenter needs; the screen then stays inert. */
        @Nullable
        P createPresenter();

        /** The view handed to the presenter, normally the screen itself. */
        @NonNull
        V getViewReference();

        /** Key of the retained presenter; unique per screen class. */
        @NonNull
        String getPresenterTag();

        /** True keeps the presenter across recreation of the screen (configuration changes). */
        boolean isPresenterRetained();

        /** True when the screen goes for good: its activity finishes or it is removed. */
        boolean isActivityGone();
    }
}
