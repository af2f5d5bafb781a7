// Stand-in for com.daimajia.swipe:library's SwipeLayout (not served by Maven Central): a layout whose last
// child (the surface) is dragged sideways with the finger to reveal the first child (the bottom view);
// released past half way it opens, otherwise it closes. Only the members the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private DragEdge dragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return swipeEnabled && child == getSurfaceView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return dragDistance();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int d = dragDistance();
                return dragEdge == DragEdge.Right ? Math.max(-d, Math.min(0, left)) : Math.max(0, Math.min(d, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                View bottom = getBottomView();
                if (showMode == ShowMode.PullOut && bottom != null) {
                    bottom.setTranslationX(dragEdge == DragEdge.Right ? dragDistance() + left : left - dragDistance());
                }
                for (SwipeListener l : new ArrayList<>(listeners)) l.onUpdate(SwipeLayout.this, left, top);
                dispatchStatus();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                for (SwipeListener l : new ArrayList<>(listeners)) l.onHandRelease(SwipeLayout.this, xvel, yvel);
                boolean open = Math.abs(releasedChild.getLeft()) > dragDistance() / 2;
                dragHelper.settleCapturedViewAt(open ? openLeft() : 0, 0);
                invalidate();
            }
        });
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private int openLeft() {
        return dragEdge == DragEdge.Right ? -dragDistance() : dragDistance();
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == lastStatus) return;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            if (status == Status.Open) l.onOpen(this);
            else if (status == Status.Close) l.onClose(this);
            else if (lastStatus == Status.Close) l.onStartOpen(this);
            else l.onStartClose(this);
        }
        lastStatus = status;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        if (clickToClose && event.getAction() == MotionEvent.ACTION_UP && getOpenStatus() == Status.Open
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) close();
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        int offset = surface == null ? 0 : surface.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (surface != null && offset != 0) surface.offsetLeftAndRight(offset);
    }

    private void moveTo(int targetLeft, boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null) return;
        if (smooth && dragHelper.smoothSlideViewTo(surface, targetLeft, 0)) {
            postInvalidateOnAnimation();
        } else {
            surface.offsetLeftAndRight(targetLeft - surface.getLeft());
            View bottom = getBottomView();
            if (showMode == ShowMode.PullOut && bottom != null) {
                bottom.setTranslationX(targetLeft == 0 ? (dragEdge == DragEdge.Right ? dragDistance() : -dragDistance()) : 0);
            }
            dispatchStatus();
        }
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        moveTo(openLeft(), smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    public void toggle() {
        if (getOpenStatus() == Status.Open) close();
        else if (getOpenStatus() == Status.Close) open();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        int left = surface == null ? 0 : surface.getLeft();
        if (left == 0) return Status.Close;
        return Math.abs(left) >= dragDistance() ? Status.Open : Status.Middle;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        requestLayout();
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    public void setClickToClose(boolean value) {
        clickToClose = value;
    }

    public boolean isClickToClose() {
        return clickToClose;
    }
}
