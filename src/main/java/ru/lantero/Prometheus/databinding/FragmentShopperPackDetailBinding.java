/*
 * Holds the twelve views of a layout whose root is a RelativeLayout, among them a RecyclerView, a
 * NestedScrollView and a CustomEditText. inflate builds the view tree from the layout resource and
 * passes it to bind. bind checks eleven child ids in a fixed order and throws for the first id
 * that has no view; when all are present, it returns a fully filled holder. Every field is final
 * and is set once by the private constructor.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.CustomEditText;

public final class FragmentShopperPackDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button actionButton;

  /**
   * Named historyElements here, while bind keeps the same view in a local called recyclerView;
   * both names refer to one object.
   */
  public final RecyclerView historyElements;

  public final NestedScrollView scrollView;

  public final LinearLayout linearLayout;

  public final TextView primaryTextView;

  public final TextView secondaryTextView;

  public final TextView tertiaryTextView;

  public final ImageView imageView;

  public final ImageView secondImageView;

  public final CustomEditText customEditText;

  public final TextView footerTextView;

  private FragmentShopperPackDetailBinding(RelativeLayout rootView,
      Button actionButton, RecyclerView historyElements,
      NestedScrollView scrollView, LinearLayout linearLayout,
      TextView primaryTextView, TextView secondaryTextView,
      TextView tertiaryTextView, ImageView imageView,
      ImageView secondImageView, CustomEditText customEditText,
      TextView footerTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.historyElements = historyElements;
    this.scrollView = scrollView;
    this.linearLayout = linearLayout;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.tertiaryTextView = tertiaryTextView;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.customEditText = customEditText;
    this.footerTextView = footerTextView;
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the root that bind received, cast to RelativeLayout, so it is the very tree the
    // child fields were found in.
    return rootView;
  }

  public static FragmentShopperPackDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is built detached and attached below only on request; when attachToParent is false,
    // parent is only handed to the inflater and is never dereferenced here.
    View root = inflater.inflate(2131558916, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout, or the cast at the final return throws
   * ClassCastException even when every child was found. Each lookup is generic, so a view found at
   * an id but of another class also fails with ClassCastException at its assignment, not with the
   * message below.
   */
  public static FragmentShopperPackDetailBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // The ids are tried in the order written. If the ninth lookup (secondImageView) returns null,
    // id still holds that ninth value when control leaves the block, and customEditText and
    // footerTextView are never searched.
    missingId: {
      id = 2131363891;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364015;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365022;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365068;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131365225;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131365226;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131365227;
      TextView tertiaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryTextView == null) {
        break missingId;
      }

      id = 2131365231;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131365232;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131365233;
      CustomEditText customEditText = ViewBindings.findChildViewById(rootView, id);
      if (customEditText == null) {
        break missingId;
      }

      id = 2131366832;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      return new FragmentShopperPackDetailBinding((RelativeLayout) rootView, actionButton,
          recyclerView, scrollView, linearLayout, primaryTextView, secondaryTextView,
          tertiaryTextView, imageView, secondImageView, customEditText, footerTextView);
    }
    // Reached only through a break; the resource name makes the message point at the absent view
    // instead of a bare number, and only the first absent view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
