/*
 * Draws a horizontal row of filled circles as a page indicator, with the dot at currentDotIndex
 * drawn larger and in the active color. Radii, colors, count and start index come from XML
 * attributes, and the view measures itself from the active radius and the dot count. The inner
 * Pager attaches itself to a bound ViewPager and keeps the dot count equal to the adapter's page
 * count on every page event. It also moves the highlight on selection and forwards each event to
 * an optional external listener. The view's own page callbacks just delegate to Pager, and
 * setViewPager must be called before setCurrentItem.
 */
package ru.lantero.Prometheus.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ru.lantero.Prometheus.R;

public class DotsProgressBar2 extends View implements ViewPager.OnPageChangeListener {

    /**
     * In pixels; the XML attribute is read with getDimensionPixelSize.
     */
    private int dotRadius = 12;
    /**
     * -1 means derive from dotRadius; readAttributes replaces it when attributes are given.
     */
    private int activeDotRadius = -1;

    private int dotCount = 10;
    private int currentDotIndex = 0;
    private int dotsSpacing = 4;

    /**
     * ARGB color ints used when no attribute overrides them.
     */
    private int activeColor = -16777216;
    private int inactiveColor = -7829368;

    private Paint paint;

    /**
     * Set only in onSizeChanged, so both are zero until the first layout pass.
     */
    private int viewWidth;
    private int viewHeight;

    private Pager pager;

    private class Pager implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int i) {
            syncDotCount();
            setIndex(i);
            if (null != pageListener) {
                pageListener.onPageSelected(i);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            syncDotCount();
            if (null != pageListener) {
                pageListener.onPageScrollStateChanged(i);
            }
        }

        public void syncDotCount() {
            // The adapter is non-null here because setViewPager rejects a pager without one.
            int pagesCount = viewPager.getAdapter().getCount();
            setDotsCount(pagesCount);
        }

        /**
         * Moves the ViewPager and the highlight together; throws when no pager has been bound.
         */
        public void selectPage(int item) {
            if (null == viewPager) {
                throw new IllegalStateException("ViewPager has not been bound.");
            }
            viewPager.setCurrentItem(item);
            setIndex(item);
        }

        public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
            pageListener = listener;
        }

        public void setViewPager(ViewPager view) {
            // Binding the same pager again does nothing, not even a recount.
            if (viewPager == view) {
                return;
            }

            if (null != viewPager) {
                // Detaches from the previous pager so it no longer drives these dots.
                viewPager.setOnPageChangeListener(null);
            }

            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            }

            viewPager = view;
            // The ViewPager keeps a single listener set this way, so an external listener is
            // chained through pageListener instead.
            viewPager.setOnPageChangeListener(this);
            syncDotCount();
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            syncDotCount();
            if (null != pageListener) {
                pageListener.onPageScrolled(i, v, i1);
            }
        }

        private ViewPager viewPager;
        private ViewPager.OnPageChangeListener pageListener;
    }

    /**
     * Only the two-argument constructor exists, so the view is created from XML with no default
     * style.
     */
    public DotsProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new Pager();
        readAttributes(attrs, 0, 0);
    }

    private void readAttributes(AttributeSet attrs, int defaultStyle, int defaultStyleResource) {
        if (attrs != null) {
            TypedArray attributesArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.DotsProgressBar2,
                    defaultStyle, defaultStyleResource);
            // Indices address R.styleable.DotsProgressBar2 in the order of its attributes; each
            // missing attribute keeps the field's current default.
            dotCount = attributesArray.getInteger(0, dotCount);
            currentDotIndex = attributesArray.getInteger(1,
                    currentDotIndex);
            activeColor = attributesArray.getColor(2,
                    activeColor);
            inactiveColor = attributesArray.getColor(4,
                    inactiveColor);
            dotRadius = attributesArray.getDimensionPixelSize(5,
                    dotRadius);
            activeDotRadius = attributesArray.getDimensionPixelSize(
                    3, this.activeDotRadius);
            if (activeDotRadius == -1) {
                // For example, dotRadius 12 gives 18; integer division makes 13 give 19.
                activeDotRadius = dotRadius * 3 / 2;
            }

            // The TypedArray must be recycled once read.
            attributesArray.recycle();

        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onPageSelected(int i) {
        pager.onPageSelected(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        pager.onPageScrollStateChanged(i);
    }

    public int getDotCount() {
        return dotCount;
    }

    public int getIndex() {
        return currentDotIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Spreads the centres so the first sits at activeDotRadius and the last at width minus
        // activeDotRadius. For example, width 300, active radius 18 and 5 dots give (300 - 36) / 4
        // = 66, which puts the centres at 18, 84, 150, 216 and 282. With one dot the float divisor
        // is zero, but only the first dot, at x = activeDotRadius, is drawn.
        float spacing = ((float) viewWidth - (float) activeDotRadius * 2) / ((float) dotCount - 1);

        float circleRadius;
        float x = activeDotRadius;
        float y = (float) viewHeight / 2;
        for (int i = 0; i < dotCount; i++) {
            if (i == this.currentDotIndex) {
                circleRadius = activeDotRadius;
                paint.setColor(activeColor);
                canvas.drawCircle(x, y, circleRadius, paint);
            } else {
                circleRadius = dotRadius;
                paint.setColor(inactiveColor);
                canvas.drawCircle(x, y, circleRadius, paint);
            }

            x += spacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Tall enough for the larger, active dot plus vertical padding.
        int requiredHeight = activeDotRadius * 2 + getPaddingBottom() + getPaddingTop();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int computedHeight = requiredHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            computedHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            computedHeight = Math.min(requiredHeight, heightSize);
        }
        // Wants four active radii per dot, for example 5 dots at radius 18 need 360 px plus
        // padding. EXACTLY takes the parent's size, AT_MOST caps the wanted size, and UNSPECIFIED
        // keeps it.
        int computedWidth = getDotCount() * activeDotRadius * 4
                + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.EXACTLY) {
            computedWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            computedWidth = Math.min(computedWidth, widthSize);
        }

        setMeasuredDimension(computedWidth, computedHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        viewWidth = w;
        viewHeight = h;
    }

    public void setCurrentItem(int index) {
        pager.selectPage(index);
    }

    /**
     * Calls requestLayout as well as invalidate because the measured width depends on the count.
     */
    public void setDotsCount(int dotsCount) {
        this.dotCount = dotsCount;
        requestLayout();
        invalidate();
    }

    /**
     * Only redraws, since the size does not depend on which dot is active.
     */
    public void setIndex(int index) {
        this.currentDotIndex = index;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.setOnPageChangeListener(listener);
    }

    public void setViewPager(ViewPager view) {
        pager.setViewPager(view);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        pager.onPageScrolled(i, v, i1);
    }
}
