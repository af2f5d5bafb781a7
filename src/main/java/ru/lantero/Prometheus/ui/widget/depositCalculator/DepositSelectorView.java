/*
 * A pager of deposit products with a dot indicator that reports each selected
 * AvailableDepositModel to a listener. The view starts with an empty ProductsAdapter, and setup
 * later replaces it with real data. The page-change listener reads the adapter field at event
 * time, so it sees the current list. Selection can also be driven from code by index or by product
 * code, and getDepositName reads the name on the current page.
 */
package ru.lantero.Prometheus.ui.widget.depositCalculator;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;


import java.util.ArrayList;
import java.util.List;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.DotsProgressBar2;
import ru.lantero.Prometheus.ui.widget.viewpager.ViewPagerAdapter;
import ru.lantero.Prometheus.util.text.CommonUtils;
import ru.ralveno.data.models.deposit.order.AvailableDepositModel;

public class DepositSelectorView extends LinearLayout {

    private ViewPager viewPager;
    private ImageView iconView;
    private DotsProgressBar2 indicator;

    private ProductsAdapter adapter;
    private Listener listener;

    public interface Listener {
        void onDepositSelected(AvailableDepositModel account);
    }

    protected void dispatchSelection(AvailableDepositModel deposit) {
        if (listener != null) {
            listener.onDepositSelected(deposit);
        }
    }

    public static class ProductsAdapter extends ViewPagerAdapter {

        /**
         * A raw list; every element is cast to AvailableDepositModel when read.
         */
        List models;

        boolean forceImage;

        public ProductsAdapter(List models, boolean forceImage) {
            this.models = models;
            this.forceImage = forceImage;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            AvailableDepositModel ad = (AvailableDepositModel) models.get(position);
            String text = ad.getProductDisplayName();

            // Pages show the product name as white centred text unless the name is empty or
            // forceImage is set; in that case an ImageView padded 24dp from the top is returned,
            // with no image set here.
            if (!TextUtils.isEmpty(text) && !forceImage) {
                TextView textView = new TextView(container.getContext());
                textView.setText(text);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                return textView;
            } else {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setPadding(0, CommonUtils.dpToPx(24, container.getContext()), 0 ,0);

                return imageView;
            }
        }

        public AvailableDepositModel getProduct(int currentItem) {
            return (AvailableDepositModel) models.get(currentItem);
        }
    }

    /**
     * Returns false here, so pages use text whenever a name exists; the value is read each time an
     * adapter is built.
     */
    public boolean getForceImage() {
        return false;
    }

    public DepositSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAll(context, attrs, 0, 0);
    }

    private void bindViews(View root) {
        iconView = root.findViewById(R.id.credit_icon);
        viewPager = root.findViewById(R.id.deposit_pager);
        FrameLayout topP = root.findViewById(R.id.deposit_selector_topP);
        TextView infoTxt = root.findViewById(R.id.text_info);
        indicator = root.findViewById(R.id.deposit_pager_indicator);
    }

    private void initAll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);

        inflate(getContext(), getLayoutId(), this);

        bindViews(this);

        adapter = new ProductsAdapter(new ArrayList(), getForceImage());
        viewPager.setAdapter(adapter);

        iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_about));

        getPageIndicator().setViewPager(viewPager);
        getPageIndicator().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards the empty adapter created in initLayout, which has no model to report.
                if (!adapter.models.isEmpty())
                    dispatchSelection(((AvailableDepositModel) adapter.models.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts hidden because the initial list is empty; setup decides visibility again.
        indicator.setVisibility(INVISIBLE);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.deposit_selector_view;
    }

    public DotsProgressBar2 getPageIndicator() {
        return indicator;
    }

    public String getDepositName() {
        int position = viewPager.getCurrentItem();

        // Returns an empty string when there are no products or the pager position lies beyond the
        // list.
        if (adapter.getCount() == 0 || position >= adapter.getCount())
            return "";

        return adapter.getProduct(position).getProductDisplayName();
    }

    public void setDeposit(int item) {
        // Moves pager and indicator to the index but does not call dispatchSelection itself,
        // unlike the product-code variant.
        if (adapter.getCount() > item) {
            viewPager.setCurrentItem(item);
            getPageIndicator().onPageSelected(item);
        }
    }

    public void setDeposit(String pcode) {
        if (adapter.models != null && !adapter.models.isEmpty()) {

            // Only the first model with a matching product code is chosen: with codes A, B, C and
            // pcode B, index 1 is selected, the listener receives B's model and the loop stops. No
            // match leaves the selection unchanged.
            for (int i = 0; i < adapter.models.size(); i++) {
                AvailableDepositModel ad = (AvailableDepositModel) adapter.models.get(i);

                if (pcode.equals(ad.getProductCDRCode())) {
                    viewPager.setCurrentItem(i);
                    getPageIndicator().onPageSelected(i);
                    dispatchSelection(ad);
                    return;
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setup(List<AvailableDepositModel> deps) {
        adapter = new ProductsAdapter(deps, getForceImage());
        viewPager.setAdapter(adapter);

        // The indicator is reset to the first page and is shown only with more than one product; a
        // single deposit leaves it invisible.
        getPageIndicator().onPageSelected(0);
        indicator.setVisibility(adapter.getCount() > 1 ? VISIBLE : INVISIBLE);
    }
}
