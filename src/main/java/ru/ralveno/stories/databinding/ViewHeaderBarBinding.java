/*
 * Binds the view_header_bar layout and exposes eighteen child views of the header: image views, an
 * avatar, three frames, a title, a fragment container, a RecyclerView and a footer. Unlike the
 * item bindings, inflate puts the layout's views directly into the given parent and binds the
 * parent itself. The binding's root is therefore the caller's ViewGroup, not a newly created view.
 * bind checks each child in a fixed order and throws on the first missing ID.
 */
package ru.ralveno.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.stories.R;

/**
 * ViewBinding для разметки view_header_bar.xml.
 */
public final class ViewHeaderBarBinding implements ViewBinding {

	/**
	 * Typed as View, not as a concrete layout, because bind stores whatever root it is given; when
	 * the binding comes from inflate, this is the caller's parent ViewGroup.
	 */
	@NonNull
	private final View rootView;

	@NonNull
	public final ImageView firstIcon;

	@NonNull
	public final ImageView secondIcon;

	@NonNull
	public final ImageView thirdIcon;

	@NonNull
	public final ImageView fourthIcon;

	@NonNull
	public final ImageView fifthIcon;

	/**
	 * A Material ShapeableImageView, so a plain ImageView under avatar_image would fail the cast
	 * in bind.
	 */
	@NonNull
	public final ShapeableImageView avatarImage;

	@NonNull
	public final ImageView badgeIcon;

	@NonNull
	public final FrameLayout frameOne;

	@NonNull
	public final ImageView iconSix;

	@NonNull
	public final ImageView iconSeven;

	@NonNull
	public final FrameLayout frameTwo;

	@NonNull
	public final ImageView iconEight;

	@NonNull
	public final ImageView iconNine;

	@NonNull
	public final FrameLayout frameThree;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final FragmentContainerView containerView;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final LinearLayout footerLayout;

	private ViewHeaderBarBinding(
			@NonNull View rootView,
			@NonNull ImageView firstIcon,
			@NonNull ImageView secondIcon,
			@NonNull ImageView thirdIcon,
			@NonNull ImageView fourthIcon,
			@NonNull ImageView fifthIcon,
			@NonNull ShapeableImageView avatarImage,
			@NonNull ImageView badgeIcon,
			@NonNull FrameLayout frameOne,
			@NonNull ImageView iconSix,
			@NonNull ImageView iconSeven,
			@NonNull FrameLayout frameTwo,
			@NonNull ImageView iconEight,
			@NonNull ImageView iconNine,
			@NonNull FrameLayout frameThree,
			@NonNull TextView titleText,
			@NonNull FragmentContainerView containerView,
			@NonNull RecyclerView recyclerView,
			@NonNull LinearLayout footerLayout) {
		this.rootView = rootView;
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.thirdIcon = thirdIcon;
		this.fourthIcon = fourthIcon;
		this.fifthIcon = fifthIcon;
		this.avatarImage = avatarImage;
		this.badgeIcon = badgeIcon;
		this.frameOne = frameOne;
		this.iconSix = iconSix;
		this.iconSeven = iconSeven;
		this.frameTwo = frameTwo;
		this.iconEight = iconEight;
		this.iconNine = iconNine;
		this.frameThree = frameThree;
		this.titleText = titleText;
		this.containerView = containerView;
		this.recyclerView = recyclerView;
		this.footerLayout = footerLayout;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Each ID is searched beneath rootView, and the lookups run in declaration order. The first
	 * null ends binding with an exception naming that ID, so restoring one missing view can expose
	 * the next.
	 */
	@NonNull
	public static ViewHeaderBarBinding bind(@NonNull View rootView) {
		int id = R.id.first_icon;
		ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (firstIcon == null) throw missing(rootView, id);

		id = R.id.second_icon;
		ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (secondIcon == null) throw missing(rootView, id);

		id = R.id.third_icon;
		ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (thirdIcon == null) throw missing(rootView, id);

		id = R.id.fourth_icon;
		ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (fourthIcon == null) throw missing(rootView, id);

		id = R.id.fifth_icon;
		ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (fifthIcon == null) throw missing(rootView, id);

		id = R.id.avatar_image;
		ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
		if (avatarImage == null) throw missing(rootView, id);

		id = R.id.badge_icon;
		ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (badgeIcon == null) throw missing(rootView, id);

		id = R.id.frame_one;
		FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
		if (frameOne == null) throw missing(rootView, id);

		id = R.id.icon_six;
		ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (iconSix == null) throw missing(rootView, id);

		id = R.id.icon_seven;
		ImageView iconSeven = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (iconSeven == null) throw missing(rootView, id);

		id = R.id.frame_two;
		FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
		if (frameTwo == null) throw missing(rootView, id);

		id = R.id.icon_eight;
		ImageView iconEight = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (iconEight == null) throw missing(rootView, id);

		id = R.id.icon_nine;
		ImageView iconNine = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (iconNine == null) throw missing(rootView, id);

		id = R.id.frame_three;
		FrameLayout frameThree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
		if (frameThree == null) throw missing(rootView, id);

		// titleText is taken from the view under R.id.header_title.
		id = R.id.header_title;
		TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
		if (titleText == null) throw missing(rootView, id);

		// The container HeaderBarView.showNotificationFragment adds its fragment to.
		id = R.id.headerNotificationContainer;
		// The view under this ID must be a FragmentContainerView, or the cast throws
		// ClassCastException before the null check runs.
		FragmentContainerView containerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
		if (containerView == null) throw missing(rootView, id);

		id = R.id.recycler_view;
		RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
		if (recyclerView == null) throw missing(rootView, id);

		id = R.id.footer_layout;
		LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
		if (footerLayout == null) throw missing(rootView, id);

		// rootView is stored as passed, with no cast, so a root of any View type is accepted.
		return new ViewHeaderBarBinding(
				rootView,
				firstIcon,
				secondIcon,
				thirdIcon,
				fourthIcon,
				fifthIcon,
				avatarImage,
				badgeIcon,
				frameOne,
				iconSix,
				iconSeven,
				frameTwo,
				iconEight,
				iconNine,
				frameThree,
				titleText,
				containerView,
				recyclerView,
				footerLayout);
	}

	/**
	 * Takes no attach flag: parent is required and always receives the inflated views.
	 */
	@NonNull
	public static ViewHeaderBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		// Even though the parameter is marked @Nullable, a null parent throws here with the
		// message parent, before any inflation happens.
		if (parent == null) {
			throw new NullPointerException("parent");
		}

		// The two-argument inflate attaches the inflated content to parent, because a non-null
		// root means attachToRoot is true; its return value is not kept, since the views are then
		// found through parent.
		inflater.inflate(R.layout.view_header_bar, parent);
		// Binding parent means the lookups search everything under parent, including children it
		// already held, and getRoot returns parent.
		return bind(parent);
	}

	/**
	 * Reports the failed ID by its resource name; an ID that is not defined in rootView's
	 * resources makes getResourceName throw Resources.NotFoundException instead.
	 */
	@NonNull
	private static NullPointerException missing(@NonNull View rootView, int viewId) {
		String missingId = rootView.getResources().getResourceName(viewId);
		return new NullPointerException("Missing required view with ID: " + missingId);
	}
}
