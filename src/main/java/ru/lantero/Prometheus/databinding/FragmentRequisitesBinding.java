/*
 * Wraps a view tree whose root is a CoordinatorLayout and exposes its descendants as typed,
 * non-null fields. The tree holds an app bar with a collapsing toolbar, a list, a floating action
 * button, footer controls, and front and back card containers. inflate builds the tree and passes
 * it to bind, which resolves thirty ids written as numbers, checked in increasing order, and then
 * eleven ids read by name from the app's R class. The first id that cannot be found stops binding
 * with a NullPointerException; the constructor is private and is reached only when every lookup
 * succeeds.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Binds forty-one required child views of a layout whose root is a CoordinatorLayout. An instance
 * exists only if every lookup in bind succeeds with the expected type.
 */
public final class FragmentRequisitesBinding implements ViewBinding {
    /**
     * The object given to bind, cast to CoordinatorLayout; getRoot returns it, so a root of
     * another type makes bind throw ClassCastException at its final step.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final FrameLayout badgeFrame;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView detailsImage;

    @NonNull
    public final TextView detailsTitleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The Toolbar type imported from the app's widgets package, which is why the AppCompat toolbar
     * below must be written with its full name.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Spelled with its full package name because the simple name Toolbar already refers to the
     * imported widget class; the two toolbars are looked up under different ids and with different
     * types.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar appCompatToolbar;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final TextView floatingLabelText;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView copyImage;

    @NonNull
    public final ImageView footerIconImage;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView copyText;

    @NonNull
    public final FrameLayout virtualCardContainer;

    @NonNull
    public final FrameLayout cyberCardContainer;

    /**
     * Declared as plain View, so any view class under its id is accepted and bind checks only that
     * it exists.
     */
    @NonNull
    public final View virtualMainBackground;

    @NonNull
    public final ImageView virtualSubBackground;

    @NonNull
    public final ImageView virtualLogo;

    @NonNull
    public final ImageView paymentSystemImage;

    @NonNull
    public final TextView virtualTitle;

    @NonNull
    public final TextView virtualValidThru;

    @NonNull
    public final TextView virtualCvc;

    @NonNull
    public final FrameLayout cyberCardBackContainer;

    /**
     * Like virtualMainBackground, typed as plain View, so its lookup checks presence and not
     * class.
     */
    @NonNull
    public final View cyberCardReqBack;

    /**
     * Called only from bind, with arguments matched by position. Many parameters share a type,
     * such as thirteen ImageViews and eleven TextViews, so a swap in bind's call would compile yet
     * put views into the wrong fields.
     */
    private FragmentRequisitesBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull AppBarLayout appBarLayout,
                                      @NonNull ImageView logoImage,
                                      @NonNull Button actionButton,
                                      @NonNull CollapsingToolbarLayout collapsingToolbar,
                                      @NonNull CardView cardView,
                                      @NonNull FrameLayout headerFrame,
                                      @NonNull LinearLayout headerLayout,
                                      @NonNull ImageView firstImage,
                                      @NonNull ImageView secondImage,
                                      @NonNull ImageView thirdImage,
                                      @NonNull FrameLayout badgeFrame,
                                      @NonNull ImageView badgeImage,
                                      @NonNull LinearLayout detailsLayout,
                                      @NonNull ImageView detailsImage,
                                      @NonNull TextView detailsTitleText,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull Toolbar toolbar,
                                      @NonNull androidx.appcompat.widget.Toolbar appCompatToolbar,
                                      @NonNull TextView emptyText,
                                      @NonNull ProgressBar progressBar,
                                      @NonNull FloatingActionButton floatingButton,
                                      @NonNull TextView floatingLabelText,
                                      @NonNull RelativeLayout footerLayout,
                                      @NonNull TextView footerText,
                                      @NonNull ImageView copyImage,
                                      @NonNull ImageView footerIconImage,
                                      @NonNull LinearLayout copyLayout,
                                      @NonNull ImageView shareImage,
                                      @NonNull TextView shareText,
                                      @NonNull TextView copyText,
                                      @NonNull FrameLayout virtualCardContainer,
                                      @NonNull FrameLayout cyberCardContainer,
                                      @NonNull View virtualMainBackground,
                                      @NonNull ImageView virtualSubBackground,
                                      @NonNull ImageView virtualLogo,
                                      @NonNull ImageView paymentSystemImage,
                                      @NonNull TextView virtualTitle,
                                      @NonNull TextView virtualValidThru,
                                      @NonNull TextView virtualCvc,
                                      @NonNull FrameLayout cyberCardBackContainer,
                                      @NonNull View cyberCardReqBack) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.collapsingToolbar = collapsingToolbar;
        this.cardView = cardView;
        this.headerFrame = headerFrame;
        this.headerLayout = headerLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.badgeFrame = badgeFrame;
        this.badgeImage = badgeImage;
        this.detailsLayout = detailsLayout;
        this.detailsImage = detailsImage;
        this.detailsTitleText = detailsTitleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.appCompatToolbar = appCompatToolbar;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.floatingButton = floatingButton;
        this.floatingLabelText = floatingLabelText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.copyImage = copyImage;
        this.footerIconImage = footerIconImage;
        this.copyLayout = copyLayout;
        this.shareImage = shareImage;
        this.shareText = shareText;
        this.copyText = copyText;
        this.virtualCardContainer = virtualCardContainer;
        this.cyberCardContainer = cyberCardContainer;
        this.virtualMainBackground = virtualMainBackground;
        this.virtualSubBackground = virtualSubBackground;
        this.virtualLogo = virtualLogo;
        this.paymentSystemImage = paymentSystemImage;
        this.virtualTitle = virtualTitle;
        this.virtualValidThru = virtualValidThru;
        this.virtualCvc = virtualCvc;
        this.cyberCardBackContainer = cyberCardBackContainer;
        this.cyberCardReqBack = cyberCardReqBack;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRequisitesBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater gets parent but attachToParent false, so parent only shapes layout
        // parameters here; attaching happens in the addView call below, and parent is dereferenced
        // only when attachToParent is true.
        View root = inflater.inflate(2131558893, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentRequisitesBinding.bind(root);
    }

    @NonNull
    public static FragmentRequisitesBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, once a break leaves the block, it holds the id
        // that returned null; for example, if the first two lookups succeed and actionButton is
        // missing, the message names actionButton's id.
        int id;
        // The block is left at the first null, so with several views missing only the earliest in
        // this order is reported, and later lookups are not attempted.
        missingId: {
            id = 2131362133;
            // findChildViewById searches below rootView, and the result is cast to the declared
            // type on assignment, so a view of the wrong class under an id throws
            // ClassCastException rather than the missing-view exception.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = 2131362271;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = 2131362523;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363045;
            // Must be a CollapsingToolbarLayout from the Material components library or a subclass
            // of it.
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = 2131363256;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131363257;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = 2131363258;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131363259;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363260;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363261;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = 2131363951;
            FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
            if (badgeFrame == null) {
                break missingId;
            }

            id = 2131365328;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131365757;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) {
                break missingId;
            }

            id = 2131365758;
            ImageView detailsImage = ViewBindings.findChildViewById(rootView, id);
            if (detailsImage == null) {
                break missingId;
            }

            id = 2131365759;
            TextView detailsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (detailsTitleText == null) {
                break missingId;
            }

            id = 2131365760;
            // The view under this id must be a RecyclerView; bind checks only presence and type
            // and sets no adapter or layout manager.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131367069;
            // Uses the app's own Toolbar type; a platform or AppCompat toolbar under this id would
            // fail the cast.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131367413;
            // A separate id from the toolbar above; both must be present for binding to succeed.
            androidx.appcompat.widget.Toolbar appCompatToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appCompatToolbar == null) {
                break missingId;
            }

            id = 2131367414;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131367415;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131367416;
            // Must be a Material FloatingActionButton or subclass.
            FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingButton == null) {
                break missingId;
            }

            id = 2131367417;
            TextView floatingLabelText = ViewBindings.findChildViewById(rootView, id);
            if (floatingLabelText == null) {
                break missingId;
            }

            id = 2131367418;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131367419;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131367420;
            ImageView copyImage = ViewBindings.findChildViewById(rootView, id);
            if (copyImage == null) {
                break missingId;
            }

            id = 2131367421;
            ImageView footerIconImage = ViewBindings.findChildViewById(rootView, id);
            if (footerIconImage == null) {
                break missingId;
            }

            id = 2131367422;
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = 2131367423;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = 2131367424;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = 2131367425;
            TextView copyText = ViewBindings.findChildViewById(rootView, id);
            if (copyText == null) {
                break missingId;
            }

            // From here on, ids are read by name from the imported app R class instead of being
            // written as numbers. They are checked in the same way, after all thirty numeric ones.
            id = R.id.virtual_card_container;
            FrameLayout virtualCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (virtualCardContainer == null) {
                break missingId;
            }

            id = R.id.cyber_card_container;
            FrameLayout cyberCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cyberCardContainer == null) {
                break missingId;
            }

            id = R.id.virtual_main_background;
            // As the variable is a plain View, this lookup fails only when nothing carries the id.
            View virtualMainBackground = ViewBindings.findChildViewById(rootView, id);
            if (virtualMainBackground == null) {
                break missingId;
            }

            id = R.id.virtual_sub_background;
            ImageView virtualSubBackground = ViewBindings.findChildViewById(rootView, id);
            if (virtualSubBackground == null) {
                break missingId;
            }

            id = R.id.virtual_logo;
            ImageView virtualLogo = ViewBindings.findChildViewById(rootView, id);
            if (virtualLogo == null) {
                break missingId;
            }

            id = R.id.payment_system_image;
            ImageView paymentSystemImage = ViewBindings.findChildViewById(rootView, id);
            if (paymentSystemImage == null) {
                break missingId;
            }

            id = R.id.virtual_title;
            TextView virtualTitle = ViewBindings.findChildViewById(rootView, id);
            if (virtualTitle == null) {
                break missingId;
            }

            id = R.id.virtual_valid_thru;
            TextView virtualValidThru = ViewBindings.findChildViewById(rootView, id);
            if (virtualValidThru == null) {
                break missingId;
            }

            id = R.id.virtual_cvc;
            TextView virtualCvc = ViewBindings.findChildViewById(rootView, id);
            if (virtualCvc == null) {
                break missingId;
            }

            id = R.id.cyber_card_back_container;
            FrameLayout cyberCardBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (cyberCardBackContainer == null) {
                break missingId;
            }

            id = R.id.cyber_card_req_back;
            // The last of the forty-one lookups; passing its null check means every earlier one
            // succeeded.
            View cyberCardReqBack = ViewBindings.findChildViewById(rootView, id);
            if (cyberCardReqBack == null) {
                break missingId;
            }

            // Reached only with all forty-one views found; the root must itself be a
            // CoordinatorLayout, and the arguments follow the constructor's parameter order
            // exactly.
            return new FragmentRequisitesBinding((CoordinatorLayout) rootView, appBarLayout, logoImage,
                    actionButton, collapsingToolbar, cardView, headerFrame, headerLayout, firstImage,
                    secondImage, thirdImage, badgeFrame, badgeImage, detailsLayout, detailsImage,
                    detailsTitleText, recyclerView, toolbar, appCompatToolbar, emptyText, progressBar,
                    floatingButton, floatingLabelText, footerLayout, footerText, copyImage, footerIconImage,
                    copyLayout, shareImage, shareText, copyText, virtualCardContainer, cyberCardContainer,
                    virtualMainBackground, virtualSubBackground, virtualLogo, paymentSystemImage, virtualTitle,
                    virtualValidThru, virtualCvc, cyberCardBackContainer, cyberCardReqBack);
        }
        // Converts the failing id into its "package:type/entry" resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
