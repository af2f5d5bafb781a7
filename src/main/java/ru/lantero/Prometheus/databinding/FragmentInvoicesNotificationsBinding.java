/*
 * Holds typed references to the views of one notifications screen, rooted in a ConstraintLayout.
 * inflate builds the view tree from a layout resource and passes its root to bind. bind looks up
 * each required child by id and wraps four included sub-layouts in their own binding classes. It
 * then hands everything to the private constructor. Since the constructor is reached only through
 * bind, an instance exists only when every lookup succeeded; otherwise bind throws and names the
 * first id it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.databinding.BannerSomethingWentWrongBinding;
import ru.ralveno.ui.widgets.buttons.ButtonView;

/**
 * Instances cannot change, because every field is final and set once in the constructor. Callers
 * read views through the public fields instead of repeating findViewById.
 */
public final class FragmentInvoicesNotificationsBinding implements ViewBinding {
  /**
   * The layout root stays private and is reached through getRoot, as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Included sub-layouts are held as their binding objects rather than raw views, so their inner
   * views are reachable through those objects' own fields.
   */
  @NonNull
  public final ItemInvoicesNotificationsBannerAndStoriesBinding bannerAndStoriesItem;

  @NonNull
  public final BannerSomethingWentWrongBinding bannerSomethingWentWrong;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ItemInvoicesNotificationsEmailBinding emailItem;

  @NonNull
  public final ItemInvoicesNotificationsEmptyEmailBinding emptyEmailItem;

  @NonNull
  public final ItemInvoicesNotificationsPushBinding pushItem;

  @NonNull
  public final TextView textView;

  /**
   * The parameters follow the order in which bind looks views up, not the order of the field
   * declarations. The call in bind and this signature must be edited together.
   */
  private FragmentInvoicesNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull BannerSomethingWentWrongBinding bannerSomethingWentWrong,
      @NonNull ItemInvoicesNotificationsEmailBinding emailItem,
      @NonNull ItemInvoicesNotificationsEmptyEmailBinding emptyEmailItem,
      @NonNull ItemInvoicesNotificationsPushBinding pushItem,
      @NonNull ItemInvoicesNotificationsBannerAndStoriesBinding bannerAndStoriesItem,
      @NonNull ButtonView buttonView, @NonNull Group group, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bannerAndStoriesItem = bannerAndStoriesItem;
    this.bannerSomethingWentWrong = bannerSomethingWentWrong;
    this.buttonView = buttonView;
    this.group = group;
    this.imageButton = imageButton;
    this.emailItem = emailItem;
    this.emptyEmailItem = emptyEmailItem;
    this.pushItem = pushItem;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoicesNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent. Passing parent still lets the root get layout parameters that suit that parent.
    View root = inflater.inflate(2131558771, parent, false);
    // Attaching is done here by hand. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves and checks the children of the freshly inflated root.
    return bind(root);
  }

  @NonNull
  public static FragmentInvoicesNotificationsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup that finds nothing breaks out of this block, and that is the only route to the
    // exception below. Lookups stop at the first miss, so only that one id is reported even if
    // several views are absent.
    missingId: {
      id = 2131362220;
      // findChildViewById is generic, and its result is cast to the declared type on assignment. A
      // view of another class under this id therefore raises ClassCastException rather than
      // yielding null.
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131363639;
      View bannerSomethingWentWrong = ViewBindings.findChildViewById(rootView, id);
      if (bannerSomethingWentWrong == null) {
        break missingId;
      }
      // The included layout's root view is wrapped in its own binding class, which exposes that
      // include's children.
      BannerSomethingWentWrongBinding bindingbannerSomethingWentWrong = BannerSomethingWentWrongBinding.bind(bannerSomethingWentWrong);

      id = 2131364465;
      View emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }
      ItemInvoicesNotificationsEmailBinding bindingEmailItem = ItemInvoicesNotificationsEmailBinding.bind(emailItem);

      id = 2131364466;
      View emptyEmailItem = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmailItem == null) {
        break missingId;
      }
      ItemInvoicesNotificationsEmptyEmailBinding bindingEmptyEmailItem = ItemInvoicesNotificationsEmptyEmailBinding.bind(emptyEmailItem);

      id = 2131364479;
      View pushItem = ViewBindings.findChildViewById(rootView, id);
      if (pushItem == null) {
        break missingId;
      }
      ItemInvoicesNotificationsPushBinding bindingPushItem = ItemInvoicesNotificationsPushBinding.bind(pushItem);

      id = 2131364480;
      View bannerAndStoriesItem = ViewBindings.findChildViewById(rootView, id);
      if (bannerAndStoriesItem == null) {
        break missingId;
      }
      ItemInvoicesNotificationsBannerAndStoriesBinding bindingBannerAndStoriesItem = ItemInvoicesNotificationsBannerAndStoriesBinding.bind(bannerAndStoriesItem);

      id = 2131365863;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131366068;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131367042;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException when the given
      // view is of another type.
      return new FragmentInvoicesNotificationsBinding((ConstraintLayout) rootView, imageButton,
          bindingbannerSomethingWentWrong, bindingEmailItem, bindingEmptyEmailItem, bindingPushItem,
          bindingBannerAndStoriesItem, buttonView, group, textView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks an absent required view, as distinct from the
    // ClassCastException raised when a view has the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
