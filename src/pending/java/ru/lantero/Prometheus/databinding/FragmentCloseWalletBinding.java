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

/**
 * Holds direct references to the views of one inflated layout, resolved once in bind so callers
 * never search the tree again. Every field is non-null once construction succeeds, because bind
 * throws before constructing if any lookup fails.
 */
public final class FragmentCloseWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendar;

  @NonNull
  public final LinearLayout calendarBlock;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView denyDescription;

  @NonNull
  public final ImageView done;

  @NonNull
  public final CheckBox doneCheckBox;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView products;

  @NonNull
  public final CarouselMenuView products1;

  @NonNull
  public final ImageView propertyProgress;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout time_block;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userData;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found.
   */
  private FragmentCloseWalletBinding(@NonNull LinearLayout rootView, @NonNull TextView calendar,
      @NonNull LinearLayout calendarBlock, @NonNull LinearLayout content,
      @NonNull TextView denyDescription, @NonNull ImageView done, @NonNull CheckBox doneCheckBox,
      @NonNull LinearLayout linearLayout, @NonNull TextView nameText, @NonNull TextView products,
      @NonNull CarouselMenuView products1, @NonNull ImageView propertyProgress,
      @NonNull TextView selectAllTv, @NonNull TextView timeText, @NonNull LinearLayout time_block,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView userData) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.calendarBlock = calendarBlock;
    this.content = content;
    this.denyDescription = denyDescription;
    this.done = done;
    this.doneCheckBox = doneCheckBox;
    this.linearLayout = linearLayout;
    this.nameText = nameText;
    this.products = products;
    this.products1 = products1;
    this.propertyProgress = propertyProgress;
    this.selectAllTv = selectAllTv;
    this.timeText = timeText;
    this.time_block = time_block;
    this.title = title;
    this.toolbar = toolbar;
    this.userData = userData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate only so layout params can be generated from it; attachment is
   * always deferred. When attachToParent is true the parent must not be null, since addView is
   * called on it.
   */
  @NonNull
  public static FragmentCloseWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards keeps the returned view the
    // inflated root rather than the parent.
    View root = inflater.inflate(2131558684, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView in a fixed order; the first one not found is the
   * one reported. rootView must be this layout's LinearLayout root, or the final cast fails.
   */
  @NonNull
  public static FragmentCloseWalletBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id always holds the last ID tried, so after a break it names the view that was missing.
    missingId: {
      id = 2131361854;
      // The result type is inferred from the assignment, so a view of another class under this ID
      // throws ClassCastException here rather than giving null. Only descendants are searched,
      // never rootView itself.
      TextView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = 2131361855;
      LinearLayout calendarBlock = ViewBindings.findChildViewById(rootView, id);
      if (calendarBlock == null) {
        break missingId;
      }

      id = 2131362031;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131362608;
      TextView denyDescription = ViewBindings.findChildViewById(rootView, id);
      if (denyDescription == null) {
        break missingId;
      }

      id = 2131362958;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = 2131362966;
      CheckBox doneCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (doneCheckBox == null) {
        break missingId;
      }

      id = 2131363059;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363060;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363241;
      TextView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = 2131364030;
      CarouselMenuView products1 = ViewBindings.findChildViewById(rootView, id);
      if (products1 == null) {
        break missingId;
      }

      id = 2131364209;
      ImageView propertyProgress = ViewBindings.findChildViewById(rootView, id);
      if (propertyProgress == null) {
        break missingId;
      }

      id = 2131364283;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = 2131365122;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131366147;
      LinearLayout timeBlock = ViewBindings.findChildViewById(rootView, id);
      if (timeBlock == null) {
        break missingId;
      }

      id = 2131366924;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131367444;
      TextView userData = ViewBindings.findChildViewById(rootView, id);
      if (userData == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new FragmentCloseWalletBinding((LinearLayout) rootView, calendar, calendarBlock,
          content, denyDescription, done, doneCheckBox, linearLayout, nameText, products, products1,
          propertyProgress, selectAllTv, timeText, timeBlock, title, toolbar, userData);
    }
    // getResourceName gives the full "package:type/entry" form, so the message names the view
    // instead of showing the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
