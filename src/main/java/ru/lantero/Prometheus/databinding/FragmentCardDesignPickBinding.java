/*
 * Binds twelve views of the fragment_card_design_pick layout under a RelativeLayout root, so
 * callers get typed fields in place of repeated lookups. inflate creates the tree and passes the
 * root to bind. bind checks each id in a fixed order and throws a NullPointerException naming the
 * first missing one. Otherwise it constructs the holder, whose fields never change.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;

public final class FragmentCardDesignPickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Both search fields are StyledDarkEditText, read from search_field and second_search_field.
   * Swapping those ids would compile and silently exchange the fields.
   */
  @NonNull
  public final StyledDarkEditText searchField;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final StyledDarkEditText secondSearchField;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Read from the toolbar id, which this binding requires to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Only bind calls this; its argument order must match the field order.
   */
  private FragmentCardDesignPickBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull StyledDarkEditText searchField, @NonNull LinearLayout listLayout,
      @NonNull StyledDarkEditText secondSearchField, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull TextView hintText,
      @NonNull AppCompatCheckBox checkBox, @NonNull TextView footerText,
      @NonNull RecyclerView recyclerList, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.searchField = searchField;
    this.listLayout = listLayout;
    this.secondSearchField = secondSearchField;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.hintText = hintText;
    this.checkBox = checkBox;
    this.footerText = footerText;
    this.recyclerList = recyclerList;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDesignPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_design_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDesignPickBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id.
    int id;
    // The first missing id ends the checks and is the one reported.
    missingId: {
      id = R.id.pick_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.pick_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.search_field;
      StyledDarkEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.second_search_field;
      StyledDarkEditText secondSearchField = ViewBindings.findChildViewById(rootView, id);
      if (secondSearchField == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Uses the checkbox id, not the rules_check_box id read by the address binding.
      id = R.id.checkbox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pick_recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The same toolbar id is read as a Toolbar by the address and landing simple bindings. Here,
      // if the view under it is not a FrameLayout, the assignment throws ClassCastException.
      id = R.id.toolbar;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // All twelve lookups passed; the root cast throws if the layout root is not a
      // RelativeLayout.
      return new FragmentCardDesignPickBinding((RelativeLayout) rootView, iconImage, titleText,
          searchField, listLayout, secondSearchField, imageFirst, imageSecond, hintText, checkBox,
          footerText, recyclerList, frameContainer);
    }
    // getResourceName gives the failing id's full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
