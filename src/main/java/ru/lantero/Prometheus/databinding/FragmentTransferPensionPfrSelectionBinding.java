/*
 * Binds the views of one layout whose root is a RelativeLayout to typed final fields. inflate
 * inflates the layout and hands the root to bind. bind finds each required view by id and stops at
 * the first one that is absent, throwing a NullPointerException that names it. Otherwise bind
 * builds the binding from all of the views it found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

/**
 * Fixed once built: every public field is final and is set only by the private constructor that
 * bind calls.
 */
public final class FragmentTransferPensionPfrSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pensionInfoText;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemSubtitle;

  /**
   * This field is an AndroidX NestedScrollView, not the platform ScrollView, so the view with this
   * id in this layout must be that class or a subclass.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView footerText;

  /**
   * Typed as plain View, so a view of any class passes the lookup for this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final TextView footerLink;

  /**
   * Only bind calls this. Argument order must track bind's call, since same-typed neighbours such
   * as pensionInfoText and firstText would swap without a compile error.
   */
  private FragmentTransferPensionPfrSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pensionInfoText, @NonNull Group contentGroup, @NonNull ImageView firstIcon,
      @NonNull TextView firstText, @NonNull ImageView secondIcon, @NonNull TextView secondText,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull Button nextBtn,
      @NonNull RelativeLayout itemContainer, @NonNull TextView itemTitle,
      @NonNull TextView itemSubtitle, @NonNull NestedScrollView scrollView,
      @NonNull TextView footerText, @NonNull View divider, @NonNull TextView noteText,
      @NonNull ImageView noteIcon, @NonNull TextView footerLink) {
    // Stores each argument unchanged and without checks. bind has already rejected every null
    // before calling.
    this.rootView = rootView;
    this.pensionInfoText = pensionInfoText;
    this.contentGroup = contentGroup;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.nextBtn = nextBtn;
    this.itemContainer = itemContainer;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.divider = divider;
    this.noteText = noteText;
    this.noteIcon = noteIcon;
    this.footerLink = footerLink;
  }

  /**
   * Returns the root that was passed to bind, narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferPensionPfrSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs,
    // instead of the parent. parent is still passed so that layout parameters can be built, and it
    // may be null when attachToParent is false.
    View root = inflater.inflate(2131558959, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is attached before bind runs, so it stays attached if a lookup fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the ids in field order and returns only after every view is found. A found view of the
   * wrong class throws ClassCastException at its assignment instead.
   */
  @NonNull
  public static FragmentTransferPensionPfrSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the failing id in it. For example, if
      // contentGroup is missing, firstIcon and the later ids are never tried, and the message
      // names contentGroup's id.
      id = 2131362212;
      TextView pensionInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pensionInfoText == null) {
        break missingId;
      }

      id = 2131362213;
      // Group is a ConstraintLayout helper view. The view under this id must be a Group, not just
      // any View, or the assignment throws ClassCastException.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362214;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362215;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363564;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131363769;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364725;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364726;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131365038;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = 2131365367;
      RelativeLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = 2131365713;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = 2131365756;
      TextView itemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubtitle == null) {
        break missingId;
      }

      // This id is read from the id_2 class of the imported R rather than written as a literal.
      id = R.id_2.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365991;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365993;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131366006;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131366069;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = 2131366605;
      TextView footerLink = ViewBindings.findChildViewById(rootView, id);
      if (footerLink == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException otherwise, even after
      // every lookup succeeded.
      return new FragmentTransferPensionPfrSelectionBinding((RelativeLayout) rootView, pensionInfoText,
          contentGroup, firstIcon, firstText, secondIcon, secondText, progressBar, statusText,
          nextBtn, itemContainer, itemTitle, itemSubtitle, scrollView, footerText, divider,
          noteText, noteIcon, footerLink);
    }
    // Reached only through a break. getResourceName resolves the failing id to its
    // package:type/entry name, or throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
