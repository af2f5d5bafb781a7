/*
 * Binds the views of the item_virtual_card layout to typed fields, so callers can reach each child
 * without searching the tree again. inflate builds the view tree from the layout, can add it to a
 * parent, and hands it to bind. bind looks up every required child by id under the root, one after
 * another, and stops at the first one it cannot find. When all are found it passes them to the
 * private constructor. The resulting object only holds final references and does no further work,
 * so after a successful bind every field is set once and is non-null.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Holds twenty-eight view references: the root counted twice, as rootLayout and relativeLayout,
 * plus twenty-six children that bind looks up by id. Nothing here changes after construction, so
 * one instance stays tied to the single view tree it was bound to.
 */
public final class ItemVirtualCardBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind always fills it with the same cast rootView it also
     * stores in relativeLayout.
     */
    private final RelativeLayout rootLayout;

    /**
     * Public alias of the root: bind passes one RelativeLayout for both this field and rootLayout,
     * so a change made through either name affects the same view.
     */
    public final RelativeLayout relativeLayout;
    /**
     * contentForCurrencyAccount, mainTextLine and linearLayout3 come from virtualCardLayout1 to
     * virtualCardLayout3, linearLayout4 from detailLayout and linearLayout5 from
     * virtualCardLayout5; no virtualCardLayout4 is looked up.
     */
    public final LinearLayout contentForCurrencyAccount, mainTextLine, linearLayout3, linearLayout4, linearLayout5;
    public final ImageView iconImage, imageView2, imageView3, iconSecondImage, mobilePayIcon;
    /**
     * iconImage to smallIconImageForCurrencyAccount match virtualCardImage1 to virtualCardImage10; imageView11 is
     * detailImage.
     */
    public final ImageView imageView6, imageView7, imageView8, smallIconImage, smallIconImageForCurrencyAccount, imageView11;
    /**
     * balanceTextForCurrencyAccount and secondText are virtualCardText1 and virtualCardText2, and statusText is
     * detailText. textView4 to textView8 match virtualCardText4 to virtualCardText8. No
     * virtualCardText3 is looked up.
     */
    public final TextView balanceTextForCurrencyAccount, secondText, statusText;
    public final TextView textView4, textView5, textView6, textView7, textView8;
    /**
     * statusContainer and relativeLayout2 are virtualCardContainer1 and virtualCardContainer2,
     * both found below the root.
     */
    public final RelativeLayout statusContainer, relativeLayout2;

    /**
     * Private, so instances come only from bind; it stores each argument unchanged and checks
     * nothing, relying on bind to have rejected every null first. Many parameters share a type, so
     * a swapped argument in the call from bind would still compile but wire the wrong view to a
     * field; the argument order there must match this list exactly.
     */
    private ItemVirtualCardBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout relativeLayout,
            @NonNull LinearLayout contentForCurrencyAccount,
            @NonNull LinearLayout mainTextLine,
            @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout linearLayout5,
            @NonNull ImageView iconImage,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull ImageView iconSecondImage,
            @NonNull ImageView mobilePayIcon,
            @NonNull ImageView imageView6,
            @NonNull ImageView imageView7,
            @NonNull ImageView imageView8,
            @NonNull ImageView smallIconImage,
            @NonNull ImageView smallIconImageForCurrencyAccount,
            @NonNull ImageView imageView11,
            @NonNull TextView balanceTextForCurrencyAccount,
            @NonNull TextView secondText,
            @NonNull TextView statusText,
            @NonNull TextView textView4,
            @NonNull TextView textView5,
            @NonNull TextView textView6,
            @NonNull TextView textView7,
            @NonNull TextView textView8,
            @NonNull RelativeLayout statusContainer,
            @NonNull RelativeLayout relativeLayout2
    ) {
        // Each field is final, so this constructor is the only place any of them can be set.
        this.rootLayout = rootLayout;
        this.relativeLayout = relativeLayout;
        this.contentForCurrencyAccount = contentForCurrencyAccount;
        this.mainTextLine = mainTextLine;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.iconImage = iconImage;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.iconSecondImage = iconSecondImage;
        this.mobilePayIcon = mobilePayIcon;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.smallIconImage = smallIconImage;
        this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
        this.imageView11 = imageView11;
        this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
        this.secondText = secondText;
        this.statusText = statusText;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.statusContainer = statusContainer;
        this.relativeLayout2 = relativeLayout2;
    }

    /**
     * Satisfies ViewBinding by returning the exact view that bind received, which callers can also
     * reach as relativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root without any check; after a successful bind it is the cast
        // rootView, never null.
        return rootLayout;
    }

    /**
     * Creates a fresh view tree from item_virtual_card and binds it. parent may be null only when
     * attachToParent is false, since a true flag with a null parent reaches parent.addView and
     * throws a NullPointerException.
     */
    @NonNull
    public static ItemVirtualCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so LayoutInflater uses parent only
        // to build layout params and returns the item root itself rather than the container; bind
        // needs that root, not parent.
        View root = inflater.inflate(R.layout.item_virtual_card, parent, false);
        // Adding the view by hand after inflation keeps root pointing at the item view whichever
        // way the flag is set.
        if (attachToParent) parent.addView(root);
        // bind can still throw here if the inflated layout lacks a required id, so inflate fails
        // in the same way bind does.
        return bind(root);
    }

    /**
     * Wraps an already inflated item_virtual_card root. rootView must be a RelativeLayout and must
     * contain each of the twenty-six required child ids with the expected view type. The first id
     * not found makes the method throw, and a view of the wrong type raises a ClassCastException
     * at its cast.
     */
    @NonNull
    public static ItemVirtualCardBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup fails it still holds the id
        // that was not found, and the error message below reports that id.
        int id = R.id.virtualCardText1;
        // ViewBindings.findChildViewById searches among the children of rootView and returns null
        // when nothing matches; each nested if checks for that null.
        TextView balanceTextForCurrencyAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
        // No nested if has an else branch, so any null result skips every deeper lookup and falls
        // straight to the code after the nest.
        if (balanceTextForCurrencyAccount != null) {
            // The root is cast only after the first child is found. If virtualCardText1 is
            // missing, the method throws the missing-view error before the cast is tried;
            // otherwise a root that is not a RelativeLayout fails here with a ClassCastException.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            // Every following step repeats the pattern: set id, look it up, go one level deeper
            // only on a non-null result. Example: if virtualCardLayout2 is absent, mainTextLine is
            // null, all later lookups are skipped, and the throw reports R.id.virtualCardLayout2.
            id = R.id.virtualCardLayout1;
            LinearLayout contentForCurrencyAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentForCurrencyAccount != null) {
                id = R.id.virtualCardLayout2;
                LinearLayout mainTextLine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (mainTextLine != null) {
                    id = R.id.virtualCardImage1;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.virtualCardLayout3;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (linearLayout3 != null) {
                            id = R.id.virtualCardImage2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView2 != null) {
                                id = R.id.virtualCardImage3;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imageView3 != null) {
                                    id = R.id.virtualCardImage4;
                                    ImageView iconSecondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (iconSecondImage != null) {
                                        // Both containers are cast to RelativeLayout, so the
                                        // layout must keep them as RelativeLayout or a subclass,
                                        // or the cast throws.
                                        id = R.id.virtualCardContainer1;
                                        RelativeLayout statusContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (statusContainer != null) {
                                            id = R.id.virtualCardContainer2;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (relativeLayout2 != null) {
                                                id = R.id.virtualCardImage5;
                                                ImageView mobilePayIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (mobilePayIcon != null) {
                                                    id = R.id.virtualCardImage6;
                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageView6 != null) {
                                                        id = R.id.virtualCardImage7;
                                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (imageView7 != null) {
                                                            // virtualCardText2 is looked up among the images
                                                            // rather than next to virtualCardText1. The lookup
                                                            // order only decides which missing id is reported
                                                            // first, not which view goes into which field.
                                                            id = R.id.virtualCardText2;
                                                            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (secondText != null) {
                                                                id = R.id.virtualCardImage8;
                                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (imageView8 != null) {
                                                                    id = R.id.virtualCardImage9;
                                                                    ImageView smallIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (smallIconImage != null) {
                                                                        id = R.id.virtualCardImage10;
                                                                        ImageView smallIconImageForCurrencyAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (smallIconImageForCurrencyAccount != null) {
                                                                            // detailLayout, detailImage and detailText are also
                                                                            // looked up by
                                                                            // ProductsTermCardCommissionItemBinding. Each
                                                                            // binding searches only under its own rootView, so
                                                                            // the shared names pick views from the tree being
                                                                            // bound.
                                                                            id = R.id.detailLayout;
                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (linearLayout4 != null) {
                                                                                id = R.id.detailImage;
                                                                                ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (imageView11 != null) {
                                                                                    id = R.id.detailText;
                                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (statusText != null) {
                                                                                        id = R.id.virtualCardText4;
                                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textView4 != null) {
                                                                                            id = R.id.virtualCardText5;
                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (textView5 != null) {
                                                                                                id = R.id.virtualCardText6;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (textView6 != null) {
                                                                                                    id = R.id.virtualCardText7;
                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (textView7 != null) {
                                                                                                        id = R.id.virtualCardText8;
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (textView8 != null) {
                                                                                                            // virtualCardLayout5 is the last lookup, so its id
                                                                                                            // appears in the error only when all twenty-five
                                                                                                            // earlier views were found.
                                                                                                            id = R.id.virtualCardLayout5;
                                                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (linearLayout5 != null) {
                                                                                                                // rootView, already cast, is passed twice, as
                                                                                                                // rootLayout and as relativeLayout. The other
                                                                                                                // arguments follow the constructor order, which
                                                                                                                // differs from the lookup order: for example,
                                                                                                                // statusContainer is found ninth but passed next to
                                                                                                                // last.
                                                                                                                return new ItemVirtualCardBinding(
                                                                                                                        relativeLayout,
                                                                                                                        relativeLayout,
                                                                                                                        contentForCurrencyAccount,
                                                                                                                        mainTextLine,
                                                                                                                        linearLayout3,
                                                                                                                        linearLayout4,
                                                                                                                        linearLayout5,
                                                                                                                        iconImage,
                                                                                                                        imageView2,
                                                                                                                        imageView3,
                                                                                                                        iconSecondImage,
                                                                                                                        mobilePayIcon,
                                                                                                                        imageView6,
                                                                                                                        imageView7,
                                                                                                                        imageView8,
                                                                                                                        smallIconImage,
                                                                                                                        smallIconImageForCurrencyAccount,
                                                                                                                        imageView11,
                                                                                                                        balanceTextForCurrencyAccount,
                                                                                                                        secondText,
                                                                                                                        statusText,
                                                                                                                        textView4,
                                                                                                                        textView5,
                                                                                                                        textView6,
                                                                                                                        textView7,
                                                                                                                        textView8,
                                                                                                                        statusContainer,
                                                                                                                        relativeLayout2
                                                                                                                );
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
        // Reached only when some lookup returned null, because every successful path returns from
        // inside the nest. getResourceName turns the numeric id into its full resource name for
        // the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException carrying the resource
        // name. The caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
