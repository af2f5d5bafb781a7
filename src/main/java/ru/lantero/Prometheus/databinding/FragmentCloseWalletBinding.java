/*
 * Turns a layout with a LinearLayout root into an object holding typed references to seventeen
 * views found under that root, among them a checkbox, a carousel menu and a toolbar. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by id in a fixed
 * order, then either constructs the binding or throws, naming the first id it could not find. The
 * fields are final, so callers read the views directly instead of repeating lookups.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.menu.CarouselMenuView;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentCloseWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final CarouselMenuView carouselMenuView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so instances come only from bind, which has already null-checked every view; the
   * constructor itself stores them without checks.
   */
  private FragmentCloseWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull CarouselMenuView carouselMenuView, @NonNull ImageView imageView2,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull LinearLayout linearLayout4,
      @NonNull TextView textView7, @NonNull Toolbar toolbar, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.textView = textView;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textView2 = textView2;
    this.imageView = imageView;
    this.checkBox = checkBox;
    this.linearLayout = linearLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.carouselMenuView = carouselMenuView;
    this.imageView2 = imageView2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.linearLayout4 = linearLayout4;
    this.textView7 = textView7;
    this.toolbar = toolbar;
    this.textView8 = textView8;
  }

  /**
   * Can return LinearLayout rather than plain View because bind casts the root to that type before
   * constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout parameters suited to that parent, while
    // attachToRoot false makes inflate return the layout's own root rather than the parent;
    // attaching is then done by hand.
    View root = inflater.inflate(2131558684, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout, whether built by inflate or elsewhere, and
   * creates a new binding on each call.
   */
  @NonNull
  public static FragmentCloseWalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; because
    // the lookups run in order, only the first absent view is reported when several are missing.
    missingId: {
      id = 2131361854;
      // findChildViewById is generic, so the result is cast to the declared type here; a view with
      // this id but another class throws ClassCastException instead of reaching the null branch.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131361855;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131362031;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131362608;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131362958;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362966;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131363059;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363060;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131363241;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364030;
      CarouselMenuView carouselMenuView = ViewBindings.findChildViewById(rootView, id);
      if (carouselMenuView == null) {
        break missingId;
      }

      id = 2131364209;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131364283;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131365122;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131366147;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131366924;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131367444;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCloseWalletBinding((LinearLayout) rootView, textView, linearLayout2,
          linearLayout3, textView2, imageView, checkBox, linearLayout, textView3, textView4, carouselMenuView,
          imageView2, textView5, textView6, linearLayout4, textView7, toolbar, textView8);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
