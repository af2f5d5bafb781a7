/*
 * A vertical layout pairing a ViewPager with a dot indicator. A BaseCarouselAdapter fills pages
 * with CarouselItemView instances, the indicator follows the pager, and page selections are
 * forwarded to an optional position listener. The constructor runs inflateLayout and then init, so
 * subclasses can swap the layout, but it must still hold views with the carousel_pager and
 * carousel_indicator ids. selectPosition moves pager and indicator together.
 */
package ru.lantero.Prometheus.ui.widget.account.operations.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.DotsProgressBar2;
import ru.lantero.Prometheus.ui.widget.common.WrapHeightViewPager;
import ru.ralveno.utils.ViewUtils;

public class CarouselView extends LinearLayout {

    /**
     * Each page object is the CarouselItemView itself, which is why isViewFromObject compares by
     * equality and destroyItem can cast and remove it.
     */
    public static abstract class BaseCarouselAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CarouselItemView carouselItemView = CarouselItemView.create(container.getContext());

            // Subclasses fill the new item before it is attached to the container.
            bindItem(carouselItemView, position);

            container.addView(carouselItemView);

            return carouselItemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        protected abstract void bindItem(View view, int position);
    }

    public interface IOnPositionChangedListener {
        void onPositionChanged(int newPosition);
    }

    protected ViewPager viewPager;
    protected DotsProgressBar2 indicator;
    protected IOnPositionChangedListener positionListener;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        init();
    }

    private void bindViews(View root) {
        indicator = root.findViewById(R.id.carousel_indicator);
        viewPager = root.findViewById(R.id.carousel_pager);
    }

    protected void inflateLayout(Context context) {
        inflate(context, R.layout.carousel_view, this);
    }

    protected void init() {
        bindViews(this);

        setOrientation(LinearLayout.VERTICAL);

        // Turning off padding clipping lets neighbouring pages draw inside the pager's padding,
        // and an offscreen limit of 2 keeps two pages on each side of the current one alive.
        viewPager.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(2);

        // The preview fraction is applied only when the layout supplied a WrapHeightViewPager; a
        // plain ViewPager skips it.
        if (viewPager instanceof WrapHeightViewPager)
            ((WrapHeightViewPager) viewPager).setPreviewFraction(getPreviewFraction());
    }

    public void selectPosition(final int position, boolean isAnimated) {
        // Calls with no adapter or a position outside 0..count-1 are ignored; with three pages, 3
        // or -1 does nothing.
        if (viewPager.getAdapter() != null && position >= 0 && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position, isAnimated);
            indicator.setCurrentItem(position);
        }
    }

    public int getPosition() {
        return viewPager.getCurrentItem();
    }

    @SuppressWarnings("unused")
    public void setPosition(int position) {
        selectPosition(position, false);
    }

    public void setAdapter(BaseCarouselAdapter adapter) {
        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener field is read on each selection, so setListener may be called
                // before or after setAdapter.
                if (positionListener != null) positionListener.onPositionChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @SuppressWarnings("unused")
    public void setIndicatorTopMargin(final int margin) {
        ViewUtils.setMargins(indicator, 0, margin, 0, 0);
    }

    public void setListener(IOnPositionChangedListener listener) {
        this.positionListener = listener;
    }

    protected float getPreviewFraction() {
        return 0.1f;
    }
}
