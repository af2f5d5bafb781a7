/*
 * Gives typed access to the views of a layout whose root is a LinearLayout and which holds a
 * swipe-refresh container, a RecyclerView, and text and image views. inflate builds the tree from
 * a layout resource and may add it to a parent before passing the root to bind. bind looks up each
 * required child by id in a set order and throws on the first one not found. Otherwise bind passes
 * all of them to the private constructor for storage in final fields, and getRoot returns the root
 * that bind was given.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.ExtendedSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentScheduleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the view given to bind, so after inflate it is the
   * inflated root rather than any parent.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field here is set once by the constructor from a non-null lookup, so all of them
   * are non-null on any instance.
   */
  @NonNull
  public final TextView amountView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ExtendedSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView scheduleList;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * These positional parameters, several of type TextView, must stay in the same order as the
   * arguments in bind, or views land in the wrong fields without a compile error.
   */
  private FragmentPaymentScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountView, @NonNull RelativeLayout contentContainer,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout headerLayout,
      @NonNull TextView dateView, @NonNull ExtendedSwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView scheduleList, @NonNull TextView feeView,
      @NonNull FrameLayout frameContainer, @NonNull TextView statusView,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull ImageView arrowImage, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.contentContainer = contentContainer;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.dateView = dateView;
    this.swipeRefresh = swipeRefresh;
    this.scheduleList = scheduleList;
    this.feeView = feeView;
    this.frameContainer = frameContainer;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and inflate returns the new
    // root, which is what bind must receive.
    View root = inflater.inflate(2131558835, parent, false);
    // If bind later throws, a root attached here stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentScheduleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported after the block
    int id;
    // A failed lookup breaks out of this block and skips the constructor, with id left at the
    // value that failed.
    missingId: {
      id = 2131362066;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = 2131363166;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131363820;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363971;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131364283;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // Worked example: if every view above is found but this one is absent, id equals this value
      // at the break, and the exception names this view's resource even if later views are also
      // absent.
      id = 2131364618;
      ExtendedSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131365886;
      RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      id = 2131366227;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = 2131367068;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131367123;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = 2131367127;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131367129;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131367268;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131367333;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is another class;
      // the argument order follows the constructor's parameter order.
      return new FragmentPaymentScheduleBinding((LinearLayout) rootView, amountView,
          contentContainer, footerLayout, headerLayout, dateView, swipeRefresh, scheduleList,
          feeView, frameContainer, statusView, subtitleView, titleView, arrowImage, iconImage);
    }
    // Here id is always the first id whose lookup returned null; getResourceName formats it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
