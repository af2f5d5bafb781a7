/*
 * Gives a result screen typed access to its buttons, containers, images and texts, plus its
 * ConstraintLayout root. inflate creates the view tree without attaching it, optionally adds it to
 * parent, and hands the root to bind. bind looks up each child by resource ID in one fixed, nested
 * order, reassigning id before each lookup. The first null result drops control past every
 * enclosing if to a NullPointerException that names the missing view. Only when every lookup
 * succeeds does the private constructor receive the references and store them in final fields, so
 * a built binding stays tied to the one view tree it came from.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Instances come only from bind, reached directly or through inflate. Every public field is final
 * and set once in the private constructor.
 */
public final class FragmentFinalScreenBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after it is cast to ConstraintLayout. getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found by the first lookup in bind. A layout without it fails at once, before any other child
     * is searched, and the exception names this view.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Like every field here, it is declared as the class the layout must use under its ID. The
     * generic lookup result is cast on assignment, so a view of another class throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LinearLayout headerLayout;

    /**
     * The third lookup. Once it succeeds, bind casts the root before searching any later child.
     */
    @NonNull
    public final ConstraintLayout firstCardLayout;

    @NonNull
    public final ConstraintLayout secondCardLayout;

    /**
     * Searched right after the root cast. A root of the wrong class therefore fails with
     * ClassCastException before this lookup ever runs.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * thirdCardLayout and infoLayout sit between the footer and the remaining card containers in
     * the lookup order. That order decides only which missing view is reported first, not how the
     * views are nested in the tree.
     */
    @NonNull
    public final ConstraintLayout thirdCardLayout;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * The fourth through ninth card containers are looked up one after another, all as
     * ConstraintLayout. Each is stored as found, with no check on visibility or children.
     */
    @NonNull
    public final ConstraintLayout fourthCardLayout;

    @NonNull
    public final ConstraintLayout fifthCardLayout;

    @NonNull
    public final ConstraintLayout sixthCardLayout;

    @NonNull
    public final ConstraintLayout seventhCardLayout;

    @NonNull
    public final ConstraintLayout eighthCardLayout;

    @NonNull
    public final ConstraintLayout ninthCardLayout;

    /**
     * The text views from here on are searched only after the last card container is found. The
     * binding sets no text on any of them, so all content comes from the code holding the binding.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * amountText and dateText follow subtitleText in the lookup. They are plain TextViews, and the
     * binding applies no formatting to what is shown in them.
     */
    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView dateText;

    /**
     * iconImage, badgeImage, statusImage, logoImage and arrowImage each have their own ID. The
     * binding assigns no drawables, so images come from the layout or from callers.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Declared with the CircleImageView type from the widgets package. The view under its ID must
     * be that class or a subclass, or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final ImageView logoImage;

    /**
     * Declared as plain View, so any view class under its ID is accepted, and only absence can
     * make its lookup fail.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView arrowImage;

    /**
     * labelText through commentText are the last eight lookups, in the order declared here.
     * Reaching the constructor call means each of them, and every earlier one, was found.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView valueText;

    /**
     * priceText, taxText and totalText are independent views. The binding computes nothing, so any
     * figure shown in totalText must be set there by the caller.
     */
    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView totalText;

    /**
     * balanceText and commentText are the final two lookups. A missing commentText is reported
     * only after every other child has been found.
     */
    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView commentText;

    /**
     * Private, and called only from bind, which has already checked every argument for null. The
     * constructor does no checks of its own and only stores the references, one per field, in
     * field order.
     */
    private FragmentFinalScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton,
            @NonNull LinearLayout headerLayout,
            @NonNull ConstraintLayout firstCardLayout,
            @NonNull ConstraintLayout secondCardLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull ConstraintLayout thirdCardLayout,
            @NonNull LinearLayout infoLayout,
            @NonNull ConstraintLayout fourthCardLayout,
            @NonNull ConstraintLayout fifthCardLayout,
            @NonNull ConstraintLayout sixthCardLayout,
            @NonNull ConstraintLayout seventhCardLayout,
            @NonNull ConstraintLayout eighthCardLayout,
            @NonNull ConstraintLayout ninthCardLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView amountText,
            @NonNull TextView dateText,
            @NonNull ImageView iconImage,
            @NonNull CircleImageView avatarImage,
            @NonNull ImageView badgeImage,
            @NonNull ImageView statusImage,
            @NonNull ImageView logoImage,
            @NonNull View dividerView,
            @NonNull ImageView arrowImage,
            @NonNull TextView labelText,
            @NonNull TextView noteText,
            @NonNull TextView valueText,
            @NonNull TextView priceText,
            @NonNull TextView taxText,
            @NonNull TextView totalText,
            @NonNull TextView balanceText,
            @NonNull TextView commentText) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.headerLayout = headerLayout;
        this.firstCardLayout = firstCardLayout;
        this.secondCardLayout = secondCardLayout;
        this.footerLayout = footerLayout;
        this.thirdCardLayout = thirdCardLayout;
        this.infoLayout = infoLayout;
        this.fourthCardLayout = fourthCardLayout;
        this.fifthCardLayout = fifthCardLayout;
        this.sixthCardLayout = sixthCardLayout;
        this.seventhCardLayout = seventhCardLayout;
        this.eighthCardLayout = eighthCardLayout;
        this.ninthCardLayout = ninthCardLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.statusImage = statusImage;
        this.logoImage = logoImage;
        this.dividerView = dividerView;
        this.arrowImage = arrowImage;
        this.labelText = labelText;
        this.noteText = noteText;
        this.valueText = valueText;
        this.priceText = priceText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.balanceText = balanceText;
        this.commentText = commentText;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use
     * layout-specific methods on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The single entry point that both inflates and binds. bind is exposed separately for roots
     * inflated elsewhere.
     */
    @NonNull
    public static FragmentFinalScreenBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that LayoutInflater returns the inflated root
        // itself, which bind needs. parent, when given, still supplies layout params for that
        // root.
        View root = inflater.inflate(2131558743, parent, false);
        // With attachToParent set to true, parent must be non-null, or addView throws a
        // NullPointerException. The root is added before bind runs, so if bind then throws, the
        // root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root already inflated from this layout. Each lookup goes through
     * ViewBindings.findChildViewById, which searches beneath the root. Because of the nesting, a
     * later view is searched only once all earlier ones were found.
     */
    @NonNull
    public static FragmentFinalScreenBinding bind(@NonNull View rootView) {
        // id always names the view being searched when a lookup returns null. For example, if
        // everything through the fifth card container is found but the sixth is missing, id keeps
        // the value set just before that lookup, and the message names the sixth container.
        int id = 2131362508;
        Button actionButton = ViewBindings.findChildViewById(rootView, 2131362508);
        if (actionButton != null) {
            id = 2131364555;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131364555);
            if (headerLayout != null) {
                id = 2131364559;
                ConstraintLayout firstCardLayout = ViewBindings.findChildViewById(rootView, 2131364559);
                if (firstCardLayout != null) {
                    // The cast runs here, after the first three lookups and before the rest. A
                    // root of another class therefore throws ClassCastException at this point,
                    // instead of the missing-view error, even when later children are also
                    // missing.
                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                    id = 2131364567;
                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131364567);
                    if (footerLayout != null) {
                        id = 2131364572;
                        ConstraintLayout thirdCardLayout = ViewBindings.findChildViewById(rootView, 2131364572);
                        if (thirdCardLayout != null) {
                            id = 2131364609;
                            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, 2131364609);
                            if (infoLayout != null) {
                                id = 2131364610;
                                ConstraintLayout fourthCardLayout = ViewBindings.findChildViewById(rootView, 2131364610);
                                if (fourthCardLayout != null) {
                                    id = 2131364611;
                                    ConstraintLayout fifthCardLayout = ViewBindings.findChildViewById(rootView, 2131364611);
                                    if (fifthCardLayout != null) {
                                        id = 2131364613;
                                        ConstraintLayout sixthCardLayout = ViewBindings.findChildViewById(rootView, 2131364613);
                                        if (sixthCardLayout != null) {
                                            id = 2131364616;
                                            ConstraintLayout seventhCardLayout = ViewBindings.findChildViewById(rootView, 2131364616);
                                            if (seventhCardLayout != null) {
                                                id = 2131364622;
                                                ConstraintLayout eighthCardLayout = ViewBindings.findChildViewById(rootView, 2131364622);
                                                if (eighthCardLayout != null) {
                                                    id = 2131364624;
                                                    ConstraintLayout ninthCardLayout = ViewBindings.findChildViewById(rootView, 2131364624);
                                                    if (ninthCardLayout != null) {
                                                        id = 2131367249;
                                                        TextView titleText = ViewBindings.findChildViewById(rootView, 2131367249);
                                                        if (titleText != null) {
                                                            id = 2131367250;
                                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131367250);
                                                            if (subtitleText != null) {
                                                                id = 2131367251;
                                                                TextView amountText = ViewBindings.findChildViewById(rootView, 2131367251);
                                                                if (amountText != null) {
                                                                    id = 2131367252;
                                                                    TextView dateText = ViewBindings.findChildViewById(rootView, 2131367252);
                                                                    if (dateText != null) {
                                                                        id = 2131367292;
                                                                        ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131367292);
                                                                        if (iconImage != null) {
                                                                            id = 2131367294;
                                                                            // The only lookup whose result is a custom widget
                                                                            // class. The generic result is checked against
                                                                            // CircleImageView when it is assigned.
                                                                            CircleImageView avatarImage =
                                                                                    ViewBindings.findChildViewById(rootView, 2131367294);
                                                                            if (avatarImage != null) {
                                                                                id = 2131367296;
                                                                                ImageView badgeImage = ViewBindings.findChildViewById(rootView, 2131367296);
                                                                                if (badgeImage != null) {
                                                                                    id = 2131367297;
                                                                                    ImageView statusImage = ViewBindings.findChildViewById(rootView, 2131367297);
                                                                                    if (statusImage != null) {
                                                                                        id = 2131367298;
                                                                                        ImageView logoImage = ViewBindings.findChildViewById(rootView, 2131367298);
                                                                                        if (logoImage != null) {
                                                                                            id = 2131367310;
                                                                                            // Accepted as any View, so only a missing ID, not a
                                                                                            // view's class, can stop the chain at this step.
                                                                                            View dividerView = ViewBindings.findChildViewById(rootView, 2131367310);
                                                                                            if (dividerView != null) {
                                                                                                id = 2131367317;
                                                                                                ImageView arrowImage = ViewBindings.findChildViewById(rootView, 2131367317);
                                                                                                if (arrowImage != null) {
                                                                                                id = 2131367321;
                                                                                                TextView labelText = ViewBindings.findChildViewById(rootView, 2131367321);
                                                                                                if (labelText != null) {
                                                                                                id = 2131367322;
                                                                                                TextView noteText = ViewBindings.findChildViewById(rootView, 2131367322);
                                                                                                if (noteText != null) {
                                                                                                id = 2131367330;
                                                                                                TextView valueText = ViewBindings.findChildViewById(rootView, 2131367330);
                                                                                                if (valueText != null) {
                                                                                                id = 2131367331;
                                                                                                TextView priceText = ViewBindings.findChildViewById(rootView, 2131367331);
                                                                                                if (priceText != null) {
                                                                                                id = 2131367337;
                                                                                                TextView taxText = ViewBindings.findChildViewById(rootView, 2131367337);
                                                                                                if (taxText != null) {
                                                                                                id = 2131367338;
                                                                                                TextView totalText = ViewBindings.findChildViewById(rootView, 2131367338);
                                                                                                if (totalText != null) {
                                                                                                id = 2131367352;
                                                                                                TextView balanceText = ViewBindings.findChildViewById(rootView, 2131367352);
                                                                                                if (balanceText != null) {
                                                                                                id = 2131367353;
                                                                                                // The final lookup. Its success is the only way
                                                                                                // control reaches the constructor call below.
                                                                                                TextView commentText = ViewBindings.findChildViewById(rootView, 2131367353);
                                                                                                if (commentText != null) {
                                                                                                // Arguments are matched to the constructor purely by
                                                                                                // position, and many share a type, so a reordering
                                                                                                // among same-typed views would still compile. Keep
                                                                                                // this list in step with the parameter list.
                                                                                                return new FragmentFinalScreenBinding(
                                                                                                        rootLayout,
                                                                                                        actionButton,
                                                                                                        headerLayout,
                                                                                                        firstCardLayout,
                                                                                                        rootLayout,
                                                                                                        footerLayout,
                                                                                                        thirdCardLayout,
                                                                                                        infoLayout,
                                                                                                        fourthCardLayout,
                                                                                                        fifthCardLayout,
                                                                                                        sixthCardLayout,
                                                                                                        seventhCardLayout,
                                                                                                        eighthCardLayout,
                                                                                                        ninthCardLayout,
                                                                                                        titleText,
                                                                                                        subtitleText,
                                                                                                        amountText,
                                                                                                        dateText,
                                                                                                        iconImage,
                                                                                                        avatarImage,
                                                                                                        badgeImage,
                                                                                                        statusImage,
                                                                                                        logoImage,
                                                                                                        dividerView,
                                                                                                        arrowImage,
                                                                                                        labelText,
                                                                                                        noteText,
                                                                                                        valueText,
                                                                                                        priceText,
                                                                                                        taxText,
                                                                                                        totalText,
                                                                                                        balanceText,
                                                                                                        commentText);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName converts id into the
        // resource's full name for the message, and throws Resources.NotFoundException instead if
        // id has no entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
