/*
 * Binds an address-entry layout under a CoordinatorLayout root to twenty-one typed child views:
 * text fields, radio controls, a check box, a list, an app bar and a toolbar. inflate builds the
 * tree from one layout resource and passes its root to bind. bind looks up every child in a fixed
 * order, breaking out at the first absent one so that its id can be turned into a resource name
 * for the NullPointerException. When all are found, bind casts the root and passes everything to
 * the private constructor, whose fields then stay fixed for the binding's lifetime.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Built only by bind through the private constructor; inflate is a convenience path that ends in
 * bind.
 */
public final class FragmentCardDesignAddressAltBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final AppCompatRadioButton rvServices3;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView tvLoader;

  @NonNull
  public final AppCompatRadioButton rvServices4;

  /**
   * rvServices2 is a RadioGroup, rvServices3, rvServices4 and rvServices5 are
   * AppCompatRadioButtons, and rvServices is a RecyclerView. Code using these fields must go by
   * the declared types, since the shared prefix does not mean a shared type.
   */
  @NonNull
  public final RadioGroup rvServices2;

  @NonNull
  public final AppCompatRadioButton rvServices5;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView tvLoader2;

  /**
   * etAddress and etDesc are StyledDarkEditText views from this app's widget package. The layout
   * must declare that class or a subclass under their ids, or the cast in bind fails.
   */
  @NonNull
  public final StyledDarkEditText etAddress;

  @NonNull
  public final StyledDarkEditText etDesc;

  @NonNull
  public final TextView tvPick;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivLoader2;

  @NonNull
  public final ImageView ivPick;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must match the call in bind exactly. Six TextViews, four ImageViews and three
   * AppCompatRadioButtons share types, so a swap would compile and silently bind the wrong view to
   * a field.
   */
  private FragmentCardDesignAddressAltBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivLoader, @NonNull AppCompatRadioButton rvServices3,
      @NonNull TextView tvAddress, @NonNull LinearLayout llAddress,
      @NonNull FrameLayout frameLayout2, @NonNull TextView tvLoader,
      @NonNull AppCompatRadioButton rvServices4, @NonNull RadioGroup rvServices2,
      @NonNull AppCompatRadioButton rvServices5, @NonNull AppBarLayout appBar,
      @NonNull TextView tvLoader2, @NonNull StyledDarkEditText etAddress,
      @NonNull StyledDarkEditText etDesc, @NonNull TextView tvPick, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull ImageView ivLoader2, @NonNull ImageView ivPick,
      @NonNull AppCompatCheckBox checkBox, @NonNull RecyclerView rvServices,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
    this.rvServices3 = rvServices3;
    this.tvAddress = tvAddress;
    this.llAddress = llAddress;
    this.frameLayout2 = frameLayout2;
    this.tvLoader = tvLoader;
    this.rvServices4 = rvServices4;
    this.rvServices2 = rvServices2;
    this.rvServices5 = rvServices5;
    this.appBar = appBar;
    this.tvLoader2 = tvLoader2;
    this.etAddress = etAddress;
    this.etDesc = etDesc;
    this.tvPick = tvPick;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.ivLoader2 = ivLoader2;
    this.ivPick = ivPick;
    this.checkBox = checkBox;
    this.rvServices = rvServices;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDesignAddressAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own view; inflating attached would return
    // parent instead. When attachToParent is true, parent must not be null, because addView is
    // called on it.
    View root = inflater.inflate(2131558654, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDesignAddressAltBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run in ascending id order here, and only the first missing child is reported. For
      // example, if ivLoader and rvServices3 are found but tvAddress is absent, id is 2131362003
      // at the break, and that resource's name goes into the message even if later children are
      // also absent.
      id = 2131362000;
      // findChildViewById searches the root's descendants, not the root itself, and casts the
      // match to the declared type; a view of another class throws ClassCastException.
      ImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = 2131362001;
      AppCompatRadioButton rvServices3 = ViewBindings.findChildViewById(rootView, id);
      if (rvServices3 == null) {
        break missingId;
      }

      id = 2131362003;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = 2131362004;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = 2131362005;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131362006;
      TextView tvLoader = ViewBindings.findChildViewById(rootView, id);
      if (tvLoader == null) {
        break missingId;
      }

      id = 2131362009;
      AppCompatRadioButton rvServices4 = ViewBindings.findChildViewById(rootView, id);
      if (rvServices4 == null) {
        break missingId;
      }

      id = 2131362010;
      // The RadioGroup is found independently of the radio buttons above; bind checks each id
      // separately and does not check which button sits inside which group.
      RadioGroup rvServices2 = ViewBindings.findChildViewById(rootView, id);
      if (rvServices2 == null) {
        break missingId;
      }

      id = 2131362012;
      AppCompatRadioButton rvServices5 = ViewBindings.findChildViewById(rootView, id);
      if (rvServices5 == null) {
        break missingId;
      }

      id = 2131362083;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131363245;
      TextView tvLoader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLoader2 == null) {
        break missingId;
      }

      id = 2131363768;
      // If no StyledDarkEditText is found here, id holds 2131363768 and the message names that
      // resource.
      StyledDarkEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = 2131364547;
      StyledDarkEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = 2131364992;
      TextView tvPick = ViewBindings.findChildViewById(rootView, id);
      if (tvPick == null) {
        break missingId;
      }

      id = 2131365195;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = 2131365197;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131365769;
      ImageView ivLoader2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader2 == null) {
        break missingId;
      }

      id = 2131365770;
      ImageView ivPick = ViewBindings.findChildViewById(rootView, id);
      if (ivPick == null) {
        break missingId;
      }

      id = 2131365847;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131365848;
      // bind only locates this RecyclerView; it sets no adapter or layout manager, so callers must
      // configure it before it shows items.
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      // The view under this id must be a Toolbar from ru.ralveno.ui.widgets or a subclass. Any
      // other view type throws ClassCastException rather than the missing-view error.
      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs after all twenty-one lookups succeed; a root of another
      // type passes them all and then throws ClassCastException here.
      return new FragmentCardDesignAddressAltBinding((CoordinatorLayout) rootView, ivLoader,
          rvServices3, tvAddress, llAddress, frameLayout2, tvLoader, rvServices4, rvServices2,
          rvServices5, appBar, tvLoader2, etAddress, etDesc, tvPick, tvSubtitle, tvTitle,
          ivLoader2, ivPick, checkBox, rvServices, toolbar);
    }
    // Reached only through a break, with id holding the value assigned just before the failed
    // lookup. getResourceName throws Resources.NotFoundException if the id has no entry in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
