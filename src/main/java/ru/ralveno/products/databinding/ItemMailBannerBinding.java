/*
 * Binds the item_mail_banner layout, whose CardView root holds a Chip, a label and a RecyclerView.
 * bind looks up those three children by id and uses the root itself for mailBannerCard. It throws
 * with the first missing id's name if any child is absent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import ru.ralveno.products.R;

public final class ItemMailBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chip chip;

  @NonNull
  public final TextView labelText;

  /**
   * Same object as the private root and as getRoot(), because bind passes the root for both.
   */
  @NonNull
  public final CardView mailBannerCard;

  @NonNull
  public final RecyclerView itemsList;

  private ItemMailBannerBinding(@NonNull CardView rootView, @NonNull Chip chip,
      @NonNull TextView labelText, @NonNull CardView mailBannerCard,
      @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.chip = chip;
    this.labelText = labelText;
    this.mailBannerCard = mailBannerCard;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the view that was not found.
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root card is bound to its own id as well.
      CardView mailBannerCard = (CardView) rootView;

      // The root cast above already ran, so a root that is not a CardView fails with
      // ClassCastException even when itemsList is also absent.
      id = R.id.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // mailBannerCard fills both the root slot and its own field.
      return new ItemMailBannerBinding(mailBannerCard, chip, labelText, mailBannerCard,
          itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
