/*
 * Binds an inflated passport-details editing layout to typed references, so a fragment can reach
 * its fields without repeated lookups. inflate builds the view tree and hands the root to bind.
 * bind looks up each required child by resource ID in a fixed, nested order and constructs the
 * binding only when all thirteen are found. The first missing view ends the chain with a
 * NullPointerException naming its ID, so a built binding holds only non-null references. getRoot
 * returns the same root that bind received, cast to RelativeLayout.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.payments.metadata.fields.date.DateMetadataFieldView;
import ru.ralveno.ui.payments.metadata.fields.textbox.TextboxMetadataFieldView;

public final class FragmentEditProfilePassportDetailsBinding implements ViewBinding {
    /**
     * The root view passed to bind. It is kept private and reached only through getRoot, as the
     * ViewBinding contract expects.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * The passport and birth-date fields are custom metadata field views. The binding only stores
     * them and sets no values, so reading or filling their contents is left to the code that holds
     * the binding.
     */
    @NonNull
    public final TextboxMetadataFieldView passportBirthplace;

    @NonNull
    public final DateMetadataFieldView birthDateField;

    @NonNull
    public final TextboxMetadataFieldView passportDivisionCode;

    @NonNull
    public final TextboxMetadataFieldView passportIssuer;

    @NonNull
    public final TextboxMetadataFieldView passportNumber;

    @NonNull
    public final TextboxMetadataFieldView passportSeries;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor itself does no checks and only copies the references into final
     * fields.
     */
    private FragmentEditProfilePassportDetailsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull LinearLayout containerLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextboxMetadataFieldView passportBirthplace,
            @NonNull DateMetadataFieldView birthDateField,
            @NonNull TextboxMetadataFieldView passportDivisionCode,
            @NonNull TextboxMetadataFieldView passportIssuer,
            @NonNull TextboxMetadataFieldView passportNumber,
            @NonNull TextboxMetadataFieldView passportSeries,
            @NonNull Button saveButton,
            @NonNull ScrollView scrollContainer,
            @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.passportBirthplace = passportBirthplace;
        this.birthDateField = birthDateField;
        this.passportDivisionCode = passportDivisionCode;
        this.passportIssuer = passportIssuer;
        this.passportNumber = passportNumber;
        this.passportSeries = passportSeries;
        this.saveButton = saveButton;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * With attachToParent set to true, parent must be non-null. Otherwise the addView call below
     * throws a NullPointerException. With false, parent may be null and the caller attaches the
     * root later.
     */
    @NonNull
    public static FragmentEditProfilePassportDetailsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so that LayoutInflater returns the inflated root itself
        // rather than the parent, which bind needs. parent, when given, still supplies layout
        // params for that root.
        View root = inflater.inflate(2131558735, parent, false);
        // The root is added only after inflation finishes and before bind runs. If bind then
        // throws, the root stays attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree already contains these children, including one inflated
     * elsewhere. Each lookup searches beneath rootView, and the root itself must be a
     * RelativeLayout, or the cast at construction throws ClassCastException after every lookup has
     * succeeded.
     */
    @NonNull
    public static FragmentEditProfilePassportDetailsBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so it always holds the ID being searched when a
        // null result drops control past all the nested ifs to the throw. For example, if both
        // images are found but the container is missing, id keeps the third value and the message
        // names that view.
        int id = 2131362220;
        // Each result is assigned to a concrete widget type. The generic lookup result is cast on
        // assignment, so a view of another class under an ID throws ClassCastException instead of
        // the missing-view error.
        ImageView imageFirst = ViewBindings.findChildViewById(rootView, 2131362220);
        if (imageFirst != null) {
            id = 2131362436;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, 2131362436);
            if (imageSecond != null) {
                id = 2131363820;
                LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, 2131363820);
                if (linearLayout != null) {
                    id = 2131363971;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, 2131363971);
                    if (relativeLayout != null) {
                        id = 2131365277;
                        TextboxMetadataFieldView passportBirthplace =
                                ViewBindings.findChildViewById(rootView, 2131365277);
                        if (passportBirthplace != null) {
                            id = 2131365278;
                            DateMetadataFieldView birthDateField =
                                    ViewBindings.findChildViewById(rootView, 2131365278);
                            if (birthDateField != null) {
                                id = 2131365279;
                                TextboxMetadataFieldView passportDivisionCode =
                                        ViewBindings.findChildViewById(rootView, 2131365279);
                                if (passportDivisionCode != null) {
                                    id = 2131365280;
                                    TextboxMetadataFieldView passportIssuer =
                                            ViewBindings.findChildViewById(rootView, 2131365280);
                                    if (passportIssuer != null) {
                                        id = 2131365281;
                                        TextboxMetadataFieldView passportNumber =
                                                ViewBindings.findChildViewById(rootView, 2131365281);
                                        if (passportNumber != null) {
                                            id = 2131365282;
                                            TextboxMetadataFieldView passportSeries =
                                                    ViewBindings.findChildViewById(rootView, 2131365282);
                                            if (passportSeries != null) {
                                                id = 2131365863;
                                                Button saveButton = ViewBindings.findChildViewById(rootView, 2131365863);
                                                if (saveButton != null) {
                                                    // The scroll container's ID comes from the imported
                                                    // R class constant rather than a literal. id records
                                                    // it the same way, so a missing scroll view is still
                                                    // named in the message.
                                                    id = R.id.scrollView;
                                                    ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
                                                    if (scrollView != null) {
                                                        id = 2131367031;
                                                        TextView titleText = ViewBindings.findChildViewById(rootView, 2131367031);
                                                        if (titleText != null) {
                                                            // Reached only when every lookup returned non-null.
                                                            // The root cast happens here, last, and the
                                                            // arguments are matched to the constructor purely by
                                                            // position.
                                                            return new FragmentEditProfilePassportDetailsBinding(
                                                                    (RelativeLayout) rootView,
                                                                    imageFirst,
                                                                    imageSecond,
                                                                    linearLayout,
                                                                    relativeLayout,
                                                                    passportBirthplace,
                                                                    birthDateField,
                                                                    passportDivisionCode,
                                                                    passportIssuer,
                                                                    passportNumber,
                                                                    passportSeries,
                                                                    saveButton,
                                                                    scrollView,
                                                                    titleText);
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
        // getResourceName turns the numeric id into the resource's full package:type/name form for
        // the message. If id has no resource entry, it throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
