/*
 * Wraps the expandable benefit item layout. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind finds five child views by id and stores them, with the
 * ConstraintLayout root, in final fields for callers to fill. bind can also be called alone on a
 * view that is already inflated. If a required child is absent, bind throws a NullPointerException
 * naming the first missing id, so a partly filled binding is never returned.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemExpandableBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final View contentView;

  private ItemExpandableBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull View separator, @NonNull TextView titleView,
      @NonNull TextView descriptionView, @NonNull View contentView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.separator = separator;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandableBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root rather than
    // parent. A non-null parent still supplies the root's layout params. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_expandable_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs in a fixed order and overwrites id first. A null result then breaks out with
   * id holding exactly that view's id. For example, if the image is found but the separator is
   * null, id equals R.id.benefit_separator and the message names it.
   */
  @NonNull
  public static ItemExpandableBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.benefit_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.benefit_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.benefit_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.benefit_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.benefit_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A missing child is therefore
      // reported before a root of the wrong type could fail with ClassCastException.
      return new ItemExpandableBenefitBinding((ConstraintLayout) rootView, imageView, separator,
          titleView, descriptionView, contentView);
    }
    // This is reached only through a break. getResourceName turns the int id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
