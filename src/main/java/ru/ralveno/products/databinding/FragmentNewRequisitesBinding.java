/*
 * Holds typed references to the views of the fragment_new_requisites layout, so callers do not
 * need repeated findViewById calls. inflate builds the view tree from that layout and hands it to
 * bind, and bind can also be called directly on a tree that was inflated elsewhere. bind looks up
 * every required child by resource id and stops at the first one that is absent, throwing a
 * NullPointerException that names it; otherwise it passes all the found views to the private
 * constructor. Each field is final and set once from those lookups, and getRoot returns the tree's
 * top-level ConstraintLayout.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentNewRequisitesBinding implements ViewBinding {
  /**
   * Top of the bound tree and the same object bind received, so it is reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final TextView fourthTitle;

  @NonNull
  public final TextView fourthValue;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView scrollIcon;

  @NonNull
  public final TextView scrollTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView secondValue;

  /**
   * Bound to the view whose id is title_text, not to an id named after this field.
   */
  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final LinearLayout thirdSection;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final ImageView fourthIcon;

  /**
   * Bound to the view with id requisites_toolbar, a Toolbar2 from the ru.ralveno.ui.widgets
   * package.
   */
  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Arguments are taken by position, in an order that differs from both the field order and the
   * lookup order in bind, so a new view must go at the same position here and in the call in bind
   * that builds the binding.
   */
  private FragmentNewRequisitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firstLayout, @NonNull ImageView firstIcon,
      @NonNull TextView firstTitle, @NonNull TextView firstValue,
      @NonNull ConstraintLayout fourthLayout, @NonNull TextView fourthTitle,
      @NonNull TextView fourthValue, @NonNull LinearLayout firstSection,
      @NonNull TextView footerLabel, @NonNull TextView footerText, @NonNull ImageView scrollIcon,
      @NonNull TextView scrollTitle, @NonNull ScrollView scrollView,
      @NonNull LinearLayout secondSection, @NonNull ConstraintLayout secondLayout,
      @NonNull ImageView secondIcon, @NonNull TextView secondTitle, @NonNull TextView secondValue,
      @NonNull TextView sectionTitle, @NonNull ConstraintLayout thirdLayout,
      @NonNull LinearLayout thirdSection, @NonNull ImageView thirdIcon,
      @NonNull TextView thirdTitle, @NonNull TextView thirdValue, @NonNull ImageView fourthIcon,
      @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstIcon = firstIcon;
    this.firstTitle = firstTitle;
    this.firstValue = firstValue;
    this.fourthLayout = fourthLayout;
    this.fourthTitle = fourthTitle;
    this.fourthValue = fourthValue;
    this.firstSection = firstSection;
    this.footerLabel = footerLabel;
    this.footerText = footerText;
    this.scrollIcon = scrollIcon;
    this.scrollTitle = scrollTitle;
    this.scrollView = scrollView;
    this.secondSection = secondSection;
    this.secondLayout = secondLayout;
    this.secondIcon = secondIcon;
    this.secondTitle = secondTitle;
    this.secondValue = secondValue;
    this.sectionTitle = sectionTitle;
    this.thirdLayout = thirdLayout;
    this.thirdSection = thirdSection;
    this.thirdIcon = thirdIcon;
    this.thirdTitle = thirdTitle;
    this.thirdValue = thirdValue;
    this.fourthIcon = fourthIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to the constructor, which bind obtains by casting the
    // view it was passed.
    return rootView;
  }

  @NonNull
  public static FragmentNewRequisitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that match
    // parent without adding the view yet; when parent is null, the root gets no such parameters.
    View root = inflater.inflate(R.layout.fragment_new_requisites, parent, false);
    // Attaching is done by hand after inflation, so the returned binding always wraps the inflated
    // root itself rather than the parent that inflating with attachToRoot true would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRequisitesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the code after the block reports exactly that view; reaching the return means all
    // 26 child views were found.
    missingId: {
      id = ru.ralveno.products.R.id.first_layout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants but
      // never matches rootView itself, and it returns null when no such view exists.
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.second_layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.third_layout;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.third_title;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.fourth_layout;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.fourth_title;
      TextView fourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthTitle == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.fourth_value;
      TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
      if (fourthValue == null) {
        break missingId;
      }

      // Sections are looked up after all four rows, so if both a row and a section are missing,
      // the row's id is the one reported.
      id = ru.ralveno.products.R.id.first_section;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.second_section;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.title_text;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.third_section;
      LinearLayout thirdSection = ViewBindings.findChildViewById(rootView, id);
      if (thirdSection == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.requisites_toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.scroll_title;
      TextView scrollTitle = ViewBindings.findChildViewById(rootView, id);
      if (scrollTitle == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.scroll_icon;
      ImageView scrollIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The unchecked cast means a layout whose top element is not a ConstraintLayout fails here
      // with ClassCastException, even though every child was found.
      return new FragmentNewRequisitesBinding((ConstraintLayout) rootView, firstLayout, firstIcon,
          firstTitle, firstValue, fourthLayout, fourthTitle, fourthValue, firstSection, footerLabel,
          footerText, scrollIcon, scrollTitle, scrollView, secondSection, secondLayout, secondIcon,
          secondTitle, secondValue, sectionTitle, thirdLayout, thirdSection, thirdIcon, thirdTitle,
          thirdValue, fourthIcon, toolbar);
    }
    // getResourceName turns the id left by the last lookup into text of the form package:id/name;
    // for example, if first_layout exists but first_icon does not, the second lookup breaks out
    // and first_icon is the name that is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so the missing view can be identified from the
    // exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
