/*
 * Wraps another Glide target to report download progress for one model. When a load starts it
 * registers with OkHttpProgressGlideModule under keyOf(model) and begins accepting updates; when
 * the load fails, finishes or is cleared it stops them, calls onReset, unregisters and drops the
 * model, then forwards the callback. update routes each byte count to one of the abstract hooks.
 */
package ru.ralveno.ui.stories.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;

public abstract class ProgressTarget<T, Z> extends WrappingTarget<Z> implements OkHttpProgressGlideModule.UIProgressListener {
    @Override
    public float getGranularityPercentage() {
        return 1.0f;
    }

    /**
     * Starts true, so updates that arrive before a load starts or after it ends are ignored.
     */
    private boolean ignoreUpdates = true;
    private Object model;

    public final Object getModel() {
        return model;
    }

    public final void setModel(Object model) {
        // Clears any request on this target before the model is replaced.
        Glide.clear(this);
        this.model = model;
    }

    /**
     * Key shared by addListener and removeListener; the default uses the model's string form, so a
     * null model yields "null".
     */
    protected String keyOf(Object model) {
        return String.valueOf(model);
    }

    public ProgressTarget(Target<Z> resourceWrappedTarget) {
        this(null, resourceWrappedTarget);
    }

    public ProgressTarget(Object model, Target<Z> resourceWrappedTarget) {
        super(resourceWrappedTarget);
        this.model = model;
    }

    @Override
    public void update(long bytesRead, long expectedLength) {
        if (ignoreUpdates) return;
        // Long.MAX_VALUE marks the start: startTracking sends update(0, Long.MAX_VALUE), which
        // reaches onComplete. Reading 500 of 500 bytes calls onIdle, and 200 of 500 calls
        // onProgress.
        if (expectedLength == Long.MAX_VALUE) {
            onComplete();
        } else if (bytesRead == expectedLength) {
            onIdle();
        } else {
            onProgress(bytesRead, expectedLength);
        }
    }

    private void release() {
        ignoreUpdates = true;
        // The model is read before onReset so the listener removed is the one registered under its
        // key.
        final Object m = model;
        onReset();
        OkHttpProgressGlideModule.removeListener(keyOf(m));
        this.model = null;
    }

    private void startTracking() {
        OkHttpProgressGlideModule.addListener(keyOf(model), ProgressTarget.this);
        ignoreUpdates = false;
        update(0, Long.MAX_VALUE);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        startTracking();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        release();
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        release();
        super.onResourceReady(resource, glideAnimation);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        release();
        super.onLoadCleared(placeholder);
    }

    protected abstract void onProgress(long current, long max);
    protected abstract void onIdle();
    protected abstract void onComplete();
    protected abstract void onReset();
}
