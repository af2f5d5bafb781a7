package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import ru.ralveno.personalservices.R;

/**
 * Binding for fragment_all_services.xml, with only the views its callers read.
 */
public final class FragmentAllServicesBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final FrameLayout tabsContainer;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    private final LinearLayout rootView;

    private FragmentAllServicesBinding(LinearLayout rootView, Toolbar toolbar, FrameLayout tabsContainer, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabsContainer = tabsContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAllServicesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAllServicesBinding bind(View rootView) {
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.tabsContainer;
            FrameLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabsContainer != null) {
                id = R.id.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        return new FragmentAllServicesBinding((LinearLayout) rootView, toolbar, tabsContainer, tabLayout, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
