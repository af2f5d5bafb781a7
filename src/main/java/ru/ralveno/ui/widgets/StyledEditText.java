/*
 * Wraps a masked text field in a composite frame view that inflates its own layout during
 * construction, binds the child views and wires focus, text and touch handling onto them. The
 * constructors call readAttributes, which copies XML attributes into fields and then calls
 * inflateLayout; that inflates getLayoutRes, binds the children and runs setupListeners, which
 * pushes the stored fields into the children. Focus changes slide an underline view in and out and
 * fade the field's text. Text changes reposition a suffix label, and an icon container plays a
 * press animation before calling an ImageButtonListener. dispatchDraw can overlay a three-level
 * vertical bar whose filled height follows passwordIndicatorValue.
 */
package ru.ralveno.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.listeners.AfterTextChangeWatcher;
import ru.ralveno.ui.widgets.common.CustomTextMask;
import ru.ralveno.ui.widgets.common.WeakMaskedEditText;
import ru.ralveno.utils.CommonUtilities;
import ru.ralveno.utils.ThemeUtils;
import ru.ralveno.utils.text.FontUtils;
import ru.ralveno.utils.view.ViewUtils;

/**
 * Subclasses can swap the layout through getLayoutRes, pick the icon tint through
 * getImageIconColorAttr, and react to validity through setFieldBg, which does nothing here. When
 * shouldTintImageButton returns true, icons are used untinted.
 */
public class StyledEditText extends FrameLayout {
    /**
     * When true and a suffix is set, updateSuffixLayout gives the field a fixed left padding and
     * keeps the suffix at its start instead of placing it after the typed text.
     */
    private boolean antiSuffixEnabled;
    /**
     * When true, losing focus calls refreshFieldBg.
     */
    protected boolean autoValidateOnFocusLost = true;
    /**
     * Stored instead of being registered on this view; the inner field's focus listener forwards
     * to it with this wrapper as the source view.
     */
    protected View.OnFocusChangeListener focusChangeListener;
    protected CustomTextInputLayout inputLayout;
    protected ImageView imageButton;
    protected RelativeLayout rootLayout;
    /**
     * Zero means no type was given; setupListeners, setInputType and setRawInputType skip applying
     * zero to the field.
     */
    protected int inputType;
    protected TextWatcher textWatcher;
    protected TextView errorView;
    protected boolean imageButtonEnabled = true;
    protected FrameLayout imageButtonContainer;
    /**
     * Holds the XML text until setupListeners pushes it into the field once; afterwards getText
     * and setText only refresh this copy.
     */
    protected CharSequence text;
    protected CharSequence title;
    /**
     * When true, the icon container is shown only while the field has focus, and the next layout
     * pass resizes the icon to a centered square.
     */
    protected boolean iconVisibleOnFocus;
    protected ImageButtonListener imageButtonListener;

    protected Drawable imageButtonDrawable;
    /**
     * Read from attributes (default true) and applied once in setupListeners; setEnabled does not
     * update it.
     */
    protected boolean enabledState = true;
    protected Typeface typeface;
    protected TextView suffixView;

    /**
     * Mirrors the inner field's focus, set by its focus listener and read by the layout listener
     * and by setImageButtonIcon.
     */
    protected boolean focused = false;
    protected RelativeLayout boxLayout;
    protected View underline;

    /**
     * Colors used by dispatchDraw: the bar background, then the fill colors for indicator levels
     * 0, 1 and 2.
     */
    protected int backgroundColor = Color.parseColor("#33FFFFFF");
    protected int errorColor = Color.parseColor("#FF0A5C");
    protected int warningColor = Color.parseColor("#FFE70A");
    protected int successColor = Color.parseColor("#0AFF95");


    /**
     * Shared by dispatchDraw, which switches its color between the bar background and the
     * indicator fill on each draw.
     */
    protected Paint paint = new Paint();
    protected boolean showPasswordIndicator = false;
    /**
     * Expected to be 0, 1 or 2. Any other value skips the switch in dispatchDraw, so the indicator
     * is drawn in the bar background color over whatever top the rectangle last had.
     */
    protected int passwordIndicatorValue = 0;
    private boolean viewValid = true;
    private boolean suffixVisible = false;
    protected WeakMaskedEditText editText;

    /**
     * Both rectangles are empty until onSizeChanged computes them, so nothing visible is drawn
     * before the first measure.
     */
    private Rect barRect = new Rect();
    private Rect indicatorRect = new Rect();

    public interface ImageButtonListener {
        void onAction();
    }

    /**
     * Distance the underline is shifted left to hide it while unfocused. Before measuring, the
     * underline width is 0, so the real screen width serves as a shift wide enough to push it out
     * of view; the fixed number is used only without a context.
     */
    private int getLineWidth() {
        if (underline.getWidth() == 0) {
            if (getContext() != null) {
                return ThemeUtils.getRealScreenSize(getContext()).x;
            } else {
                return 2500;
            }
        } else {
            return underline.getWidth();
        }
    }

    /**
     * Looks up the inflated children by id and casts them, so a layout returned by getLayoutRes
     * must use these ids with matching view types. Of the bound fields, only suffixView, errorView
     * and boxLayout are null-checked by their users.
     */
    private void bindViews(View rootView) {
        editText = (WeakMaskedEditText) rootView.findViewById(R.id.z1);
        inputLayout = (CustomTextInputLayout) rootView.findViewById(R.id.A1);
        imageButton = (ImageView) rootView.findViewById(R.id.k2);
        imageButtonContainer = (FrameLayout) rootView.findViewById(R.id.u3);
        underline = rootView.findViewById(R.id.C2);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.y1);
        suffixView = (TextView) rootView.findViewById(R.id.z2);
        errorView = (TextView) rootView.findViewById(R.id.L1);
        boxLayout = (RelativeLayout) rootView.findViewById(R.id.j4);
    }

    /**
     * SHOW_IMPLICIT asks for the soft keyboard without forcing it.
     */
    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Queues a one-shot listener that runs on the next layout pass, when sizes are known, and then
     * removes itself. setupListeners and onSizeChanged both call this, so each real resize
     * reapplies the icon sizing and the hidden-underline state.
     */
    private void addLayoutListener() {
        editText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Icon sizing happens here rather than at setup because iconVisibleOnFocus may be
                // set after construction but before the first layout.
                if (iconVisibleOnFocus) {
                    int size = getResources().getDimensionPixelSize(R.dimen.i);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
                    layoutParams.width = size;
                    layoutParams.height = size;
                    layoutParams.gravity = Gravity.CENTER;
                    imageButton.setLayoutParams(layoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                // While unfocused, the underline is shifted left by its full width so it sits out
                // of view. An empty field is made transparent, and its running fade is cancelled
                // first so the animation cannot overwrite the zero alpha.
                if (!focused) {
                    underline.setTranslationX(-getLineWidth());

                    if (TextUtils.isEmpty(editText.getText())) {
                        editText.animate().cancel();
                        editText.setAlpha(0);
                    }
                }
                // Removing the listener keeps it from firing on every later layout pass.
                editText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Sets text, hint and title colors for the error or normal state. The invalid hint and title
     * color comes from a theme attribute resolved with references followed, and its data is used
     * directly as a color int. The normal state uses the same color resource for text, hint and
     * title.
     */
    private void setInvalid(boolean isInvalid) {
        TypedValue invalidTextColor = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.i, invalidTextColor, true);

        int textColor;

        if (isInvalid) {
            textColor = R.color.H;
        } else {
            textColor = R.color.f;
        }

        int invalidTextHintColor = invalidTextColor.data;
        editText.setTextColor(ContextCompat.getColor(getContext(), textColor));
        editText.setHintTextColor(isInvalid ? invalidTextHintColor : ContextCompat.getColor(getContext(), R.color.f));
        setTitleTextColor(isInvalid ? invalidTextHintColor : ContextCompat.getColor(getContext(), R.color.f));
    }

    /**
     * Places the suffix in one of two modes. By default, the field has no left padding and the
     * suffix's left padding is the measured text width plus 15 px, so text measuring 120 px puts
     * the suffix at 135 px, just after the typed text. In anti-suffix mode with a suffix set, the
     * field gets 55 px of left padding and the suffix none. Both modes give the field a 4 dp top
     * padding.
     */
    private void updateSuffixLayout(Editable editableText) {
        if (suffixView == null || editText == null) return;
        int editLeftPadding = 0;
        int suffixLeftPadding = 0;
        if (antiSuffixEnabled && suffixVisible) {
            suffixLeftPadding = 0;
            editLeftPadding = 55;
            editText.setPadding(editLeftPadding, CommonUtilities.dpToPx(4, getContext()), suffixLeftPadding, 0);
        } else {
            editLeftPadding = 0;
            suffixLeftPadding = ViewUtils.getTextWidth(editText) + 15;
            editText.setPadding(editLeftPadding, CommonUtilities.dpToPx(4, getContext()), 0, 0);
        }

        // An empty field always hides the suffix, even when one is set; otherwise it shows only if
        // setSuffix stored non-empty text.
        if (editableText.length() > 0) {
            suffixView.setPadding(suffixLeftPadding, 0, 0, 0);
            suffixView.setVisibility(suffixVisible ? VISIBLE : GONE);
        } else  {
            suffixView.setVisibility(GONE);
        }
    }

    /**
     * Both constructors enable drawing and run readAttributes, which also inflates the layout, so
     * every child exists once a constructor returns.
     */
    public StyledEditText(Context context, AttributeSet attrSet, int defStyleAttr) {
        super(context, attrSet, defStyleAttr);
        setWillNotDraw(false);
        readAttributes(context, attrSet);
    }

    public StyledEditText(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        setWillNotDraw(false);
        readAttributes(context, attrSet);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the bar overlays them.
        super.dispatchDraw(canvas);
        if (showPasswordIndicator) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawRect(barRect, paint);
            // Only the indicator's top changes with the level. With a 60 px bar (30 dp at density
            // 2), level 0 fills the bottom 20 px, level 1 the bottom 40 px and level 2 the full 60
            // px. The division is integer division, so heights not divisible by 3 round toward a
            // taller fill.
            switch (getPasswordHardIndicatorValue()) {
                case 0:
                    indicatorRect.top = (barRect.bottom - barRect.height() / 3);
                    paint.setColor(errorColor);
                    break;
                case 1:
                    indicatorRect.top = (barRect.bottom - barRect.height() * 2 / 3);
                    paint.setColor(warningColor);
                    break;
                case 2:
                    indicatorRect.top = (barRect.bottom - barRect.height());
                    paint.setColor(successColor);
                    break;
                default:
                    break;
            }

            // Left, right and bottom come from the copy of barRect made in onSizeChanged.
            canvas.drawRect(indicatorRect, paint);
        }
    }

    /**
     * The watcher goes straight onto the inner field; removeTextWatcher takes it off again.
     */
    public void addTextWatcher(AfterTextChangeWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public WeakMaskedEditText getEditText() {
        return editText;
    }

    public ImageButtonListener getImageButtonListener() {
        return imageButtonListener;
    }

    /**
     * Returning false makes setImageButtonIcon tint the icon with the color from
     * getImageIconColorAttr.
     */
    protected boolean shouldTintImageButton() {
        return false;
    }

    /**
     * The enabled flag picks which theme attribute supplies the icon tint; setImageButtonEnabled
     * re-tints through this.
     */
    protected int getImageIconColorAttr() {
        if (imageButtonEnabled) {
            return R.attr.k;
        } else {
            return R.attr.l;
        }
    }

    public int getInputType() {
        return inputType;
    }

    /**
     * Inflated from readAttributes during construction, so an override runs before any subclass
     * field initializers.
     */
    @LayoutRes
    protected int getLayoutRes() {
        return R.layout.L0;
    }

    @Nullable
    public String getMaskedText() {
        return editText.getMaskedText();
    }

    /**
     * Возвращает значение для индикатора сложности пароля
     * @return 0 - простой, 1 - средний, 2 - сложный
     */
    public int getPasswordHardIndicatorValue() {
        return passwordIndicatorValue;
    }

    public int getSelectionEnd() {
        return editText.getSelectionEnd();
    }

    public int getSelectionStart() {
        return editText.getSelectionStart();
    }

    /**
     * As a side effect, refreshes the cached text copy; the returned Editable is the field's live
     * content.
     */
    public Editable getText() {
        text = editText.getText().toString();
        return editText.getText();
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Runs once, after bindViews. It copies the attribute-derived fields into the children and
     * then attaches the listeners. setImageButtonIcon hides the icon container when no drawable
     * was given.
     */
    protected void setupListeners() {
        setImageButtonIcon(imageButtonDrawable);
        inputLayout.setTypeface(typeface);
        editText.setTypeface(typeface);
        inputLayout.setHint(title);
        editText.setText(text);
        editText.setEnabled(enabledState);
        if (inputType != 0) editText.setInputType(inputType);
        // A tap anywhere on the wrapper moves focus into the field and asks for the keyboard.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                showKeyboard();
            }
        });

        addLayoutListener();

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Cancelling first stops a slide left over from the previous focus change from
                // finishing after the new one starts.
                underline.animate().cancel();
                focused = hasFocus;

                if (hasFocus) {
                    // On gaining focus, the underline slides back to 0 and the text fades in over
                    // 450 ms.
                    underline.animate().translationX(0);

                    editText.animate()
                            .alpha(1)
                            .setDuration(450)
                            .setInterpolator(new DecelerateInterpolator());

                    showKeyboard();
                } else {
                    // Only an empty field fades out (50 ms), so entered text stays visible after
                    // focus leaves.
                    if (TextUtils.isEmpty(editText.getText())) {
                        editText.animate()
                                .alpha(0)
                                .setDuration(50)
                                .setInterpolator(new AccelerateInterpolator());
                    }
                    // Here the measured width is used directly, unlike the layout listener, which
                    // falls back to getLineWidth when the width is still 0.
                    underline.animate()
                            .translationX(-underline.getWidth());

                    if (autoValidateOnFocusLost) {
                        refreshFieldBg();
                    }
                }

                // The outside listener is called after the internal animations have started, with
                // this wrapper as the view.
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(StyledEditText.this, hasFocus);
                }
                if (iconVisibleOnFocus) {
                    imageButtonContainer.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                }
            }
        });

        editText.addTextChangedListener(new AfterTextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSuffixLayout(editable);
            }
        });

        // Press feedback: down shrinks the icon to half size over 50 ms, and up restores it over
        // 150 ms, then calls the listener; cancel restores it without a call. If up comes before
        // the shrink finishes, it is recorded, and resetAnimationState plays the restore once the
        // shrink ends or is cancelled. For example, a 20 ms tap is stored, the shrink ends at 50
        // ms, and onAction fires after the restore, about 200 ms after the press.
        imageButtonContainer.setOnTouchListener(new OnTouchListener() {
            private boolean isPressed = false;
            private boolean actionPending = false;
            private int pendingAction = 0;

            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        isPressed = true;
                        imageButton.animate().scaleX(0.5f).scaleY(0.5f).setDuration(50)
                                .setListener(new AnimatorListenerAdapter() {
                                    // Clears the pressed state so a later up, arriving after the
                                    // shrink has finished, takes the direct restore path.
                                    private void resetAnimationState() {
                                        if (actionPending) {
                                            imageButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);
                                                            if (pendingAction == MotionEvent.ACTION_UP) {
                                                                if (imageButtonListener != null) {
                                                                    imageButtonListener.onAction();
                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                        isPressed = false;
                                        actionPending = false;
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        resetAnimationState();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                        super.onAnimationCancel(animation);
                                        resetAnimationState();
                                    }
                                });
                        break;
                    }
                    case android.view.MotionEvent.ACTION_UP:
                    case android.view.MotionEvent.ACTION_CANCEL: {
                        final int upAction = event.getAction();
                        // isPressed is false once the shrink has ended, so the restore can run
                        // immediately.
                        if (!isPressed) {
                            imageButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            if (upAction == MotionEvent.ACTION_UP) {
                                                if (imageButtonListener != null) {
                                                    imageButtonListener.onAction();
                                                }
                                            }
                                        }
                                    });
                        } else {
                            // The action is kept so the pending restore fires the listener only
                            // for ACTION_UP.
                            actionPending = true;
                            pendingAction = event.getAction();
                        }
                        break;
                    }
                }
                // Returning false leaves the event to the container's own touch handling.
                return false;
            }
        });
    }

    /**
     * The order matters: setupListeners uses the fields that bindViews fills.
     */
    protected void inflateLayout(int inflatedLayoutRes) {
        LayoutInflater.from(getContext()).inflate(inflatedLayoutRes, this, true);
        bindViews(this);
        setupListeners();
    }

    /**
     * Attributes are read only when attrSet is non-null, but the layout is inflated either way.
     * The typeface falls back to Typeface.DEFAULT when no font resource is given or loading
     * returns null; with no attribute set it stays null. The TypedArray is recycled in finally
     * even if reading throws.
     */
    protected void readAttributes(Context context, AttributeSet attrSet) {
        if (attrSet != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrSet, R.styleable.S8, 0, 0);

            try {
                text = a.getString(R.styleable.U8);
                title = a.getString(R.styleable.V8);
                inputType = a.getInt(R.styleable.W8, 0);
                imageButtonDrawable = a.getDrawable(R.styleable.Y8);
                enabledState = a.getBoolean(R.styleable.T8, true);
                int font = a.getResourceId(R.styleable.X8, 0);
                if (font != 0) {
                    typeface = FontUtils.loadTypeface(font);
                }
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                }
            } finally {
                a.recycle();
            }
        }

        // Inflation lives here, so an override of readAttributes must call super or no children
        // are created.
        inflateLayout(getLayoutRes());
    }

    public boolean isTextValid() {
        return editText.isValid();
    }

    public void removeTextWatcher(AfterTextChangeWatcher textWatcher) {
        editText.removeTextChangedListener(textWatcher);
    }

    /**
     * Passes the field's validity to setFieldBg, which does nothing unless a subclass overrides
     * it.
     */
    public void refreshFieldBg() {
        setFieldBg(isTextValid());
    }

    public void setFieldBg(boolean isValid) {
        // do nothing
    }

    /**
     * Passes false as the validity flag; applyMaskWithState lets the caller choose it, and
     * setInputMask passes true without clearing.
     */
    public void applyMask(String mask, boolean clearIfNotValid) {
        editText.applyMask(false, mask, clearIfNotValid);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // A real size change queues another one-shot layout pass to redo the icon sizing and the
        // underline offset.
        if ((w != oldw) || (h != oldh)) {
            // вызываем, чтобы обновить размеры итемов в зависимости от ширины
            addLayoutListener();
        }
        // Skipped in the layout editor preview, where the rectangles stay empty. For example, with
        // w=400, h=100 at density 2, the bar is 60 px tall, from 20 to 80, with right at 382 and
        // left at 364.
        if (!isInEditMode()) {
            int barWidth = CommonUtilities.dpToPx(30, getContext());
            barRect = new Rect();
            barRect.top = ((h - barWidth) / 2);
            barRect.bottom = barRect.top + barWidth;
            barRect.right = w - CommonUtilities.dpToPx(9, getContext());
            barRect.left = barRect.right - CommonUtilities.dpToPx(9, getContext());

            // A fresh copy, so dispatchDraw can move only its top without touching barRect.
            indicatorRect = new Rect(barRect);
        }
    }

    /**
     * @see #applyMask(String, boolean)
     */
    public void applyMaskWithState(boolean isValid, final String mask, boolean clearIfNotValid) {
        editText.applyMask(isValid, mask, clearIfNotValid);
    }

    /**
     * Does nothing while the error view has no text, so clearing the error text leaves its last
     * visibility in place.
     */
    public void setErrorVisibility(boolean isVisible) {
        if (errorView != null && !TextUtils.isEmpty(errorView.getText())) {
            errorView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus requests on the wrapper are redirected to the inner field, whose return value is
        // passed back.
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Each call with allCaps true appends one more AllCaps filter to the existing ones. A later
     * setTextMaxLength or setFilters replaces all of them.
     */
    public void setAllCaps(boolean allCaps) {
        // On its own this only changes how text is displayed; the filter added below upper-cases
        // the stored input.
        editText.setAllCaps(allCaps);
        if (!allCaps) return;

        // append an AllCaps filter to the existing ones
        final InputFilter[] currentFilters = editText.getFilters();
        final InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
        System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
        newFilters[currentFilters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFilters);
    }

    public void setAutoValidationThenFocusLost(boolean autoValidate) {
        autoValidateOnFocusLost = autoValidate;
    }

    /**
     * Swaps the box background between two theme-resolved resources, updates colors through
     * setInvalid, and then hides the error view in the error state and shows it otherwise, when it
     * has text.
     */
    public void setBackgroundError(boolean isError) {
        if (boxLayout == null) return;
        boxLayout.setBackgroundResource(isError ? ThemeUtils.resolveAttrValue(getContext(), R.attr.e) : ThemeUtils.resolveAttrValue(getContext(), R.attr.h));
        setInvalid(isError);
        setErrorVisibility(!isError);
    }

    /**
     * Re-runs the suffix layout at once, using the current text.
     */
    public void setEnableAntiSuffix(boolean enableAntiSuffix) {
        antiSuffixEnabled = enableAntiSuffix;
        updateSuffixLayout(editText.getText());
    }

    /**
     * INVISIBLE keeps the underline's space in the layout. The input layout background comes from
     * one of two theme attributes for the enabled and disabled states.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        editText.setEnabled(isEnabled);
        underline.setVisibility(isEnabled ? VISIBLE : INVISIBLE);
        if (!isEnabled) {
            inputLayout.setBackgroundResource(ThemeUtils.resolveAttrValue(getContext(), R.attr.g));
        } else {
            inputLayout.setBackgroundResource(ThemeUtils.resolveAttrValue(getContext(), R.attr.f));
        }
    }

    /**
     * Changes only the text and its color; visibility is left to setErrorVisibility and
     * setBackgroundError.
     */
    public void setErrorText(String error) {
        if (errorView == null) return;
        errorView.setText(error);
        errorView.setTextColor(getResources().getColor(R.color.f));
    }

    /**
     * Replaces every filter, including any AllCaps or length filter added earlier.
     */
    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setHintAnimationEnabled(final boolean hintAnimationEnabled) {
        inputLayout.setHintAnimationEnabled(hintAnimationEnabled);
    }

    /**
     * Takes effect on the next focus change, the next setImageButtonIcon call and the next layout
     * pass; the current visibility is not changed here.
     */
    public void setIconVisiblilityFocusDependent(final boolean visibilityDependent) {
        this.iconVisibleOnFocus = visibilityDependent;
    }

    /**
     * Re-applies the icon with the tint attribute for the new state; if the image view holds no
     * drawable, the container is hidden.
     */
    public void setImageButtonEnabled(boolean isEnabled) {
        imageButtonContainer.setEnabled(isEnabled);
        imageButtonEnabled = isEnabled;

        setImageButtonIcon(imageButton.getDrawable());
    }

    /**
     * A null drawable hides the container and leaves the previous image in the view.
     */
    public void setImageButtonIcon(Drawable drawable) {
        if (drawable == null) {
            imageButtonContainer.setVisibility(GONE);
            return;
        }
        Drawable coloredDrawable = drawable;
        if (!shouldTintImageButton()) {
            coloredDrawable = ThemeUtils.tintDrawable(drawable, ThemeUtils.resolveColorAttr(getContext(), getImageIconColorAttr()));
        }
        imageButton.setImageDrawable(coloredDrawable);
        // In focus-dependent mode, the current focus decides visibility; otherwise the container
        // is always shown.
        if (iconVisibleOnFocus) {
            imageButtonContainer.setVisibility(focused ? View.VISIBLE : View.GONE);
        } else {
            imageButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setImageButtonListener(ImageButtonListener listener) {
        this.imageButtonListener = listener;
    }

    public void setImageButtonScaleType(ImageView.ScaleType scaleType) {
        imageButton.setScaleType(scaleType);
    }

    /**
     * @param visibility визибилити, #{@link View#VISIBLE} или #{@link View#INVISIBLE} или #{@link View#GONE}
     * @see #setIconVisiblilityFocusDependent(boolean)
     */
    public void setImageButtonVisibility(int visibility) {
        imageButtonContainer.setVisibility(visibility);
    }

    /**
     * @param options IME options#{@link TextView} setImeOptions(int imeOptions)
     */
    public void setImeOptions(int options) {
        editText.setImeOptions(options);
    }

    /**
     * Applies the mask in the valid state without clearing the current text.
     */
    public void setInputMask(String mask) {
        editText.applyMask(true, mask, false);
    }

    /**
     * Устанавливает тип для View как для текстового поля
     */
    public void setInputType(int type) {
        // The type is stored even when zero, but zero is not applied, so the field keeps its
        // previous type.
        inputType = type;
        if (type != 0) {
            editText.setInputType(type);
        }
    }

    public void setLineVisibility(int visibility) {
        underline.setVisibility(visibility);
    }

    /**
     * Устанавливает {@link android.view.View.OnFocusChangeListener} для View.
     * Позволяет обрабатывать потерю и получение фокуса на View.
     *
     * @param focusChangeListener слушатель фокуса
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        // Not passed to super: the wrapper's own focus is not watched, and the inner field's
        // listener calls this one.
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * Устанавливает значение индикатору сложности пароля
     * @param passwordIndicatorValue значение - 0, 1, 2 (простой, средний, сложный)
     */
    public void setPasswordHardIndicatorValue(int passwordIndicatorValue) {
        // postInvalidate schedules a redraw and can be called from a non-UI thread.
        this.passwordIndicatorValue = passwordIndicatorValue;
        postInvalidate();
    }

    /**
     * Convenience method to set the raw input type of the EditText.
     */
    public void setRawInputType(int type) {
        inputType = type;
        if (type != 0) {
            editText.setRawInputType(type);
        }
    }

    /**
     * Установка параметров лэйаута
     */
    public void setRootLayoutParams(ViewGroup.LayoutParams layoutParams) {
        rootLayout.setLayoutParams(layoutParams);
    }

    public void setSelection(int selectionIndex) {
        editText.setSelection(selectionIndex);
    }

    /**
     * The bar is drawn only while this is true; the rectangles still depend on onSizeChanged.
     */
    public void setShowPasswordHardIndicator(boolean showPasswordHardIndicator) {
        this.showPasswordIndicator = showPasswordHardIndicator;
        postInvalidate();
    }

    public void setSingleLine(boolean singleLine) {
        editText.setSingleLine(singleLine);
    }

    /**
     * Null or empty text hides the suffix; the layout is refreshed at once with the current text.
     */
    public void setSuffix(CharSequence suffix) {
        if (suffixView == null) return;
        suffixVisible = !TextUtils.isEmpty(suffix);
        suffixView.setText(suffix);
        updateSuffixLayout(editText.getText());
    }

    /**
     * Null becomes empty. The cached copy goes through the mask's applyTextToMask when a mask is
     * set, while the field itself receives the raw text.
     */
    public void setText(CharSequence text) {
        if (text == null) {
            text = "";
        }

        CustomTextMask mask = editText.getMask();
        this.text = mask == null ? text.toString() : mask.applyTextToMask(text.toString());
        editText.setText(text);
        // Non-empty text forces full opacity and cancels any fade, since an unfocused empty field
        // may have been made transparent.
        if (!TextUtils.isEmpty(text)) {
            editText.animate().cancel();
            editText.setAlpha(1);
        }
    }

    /**
     * Добавляет слушатель {@link TextWatcher} на поле ввода
     * @see #addTextWatcher(AfterTextChangeWatcher)
     *
     * @param textWatcher добавляемый {@link TextWatcher}
     */
    public void setTextChangeListener(TextWatcher textWatcher) {
        // Adds rather than replaces: an earlier watcher set this way stays attached to the field,
        // and only the latest is kept in the field reference.
        this.textWatcher = textWatcher;
        editText.addTextChangedListener(textWatcher);
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    /**
     * Устанавливает максимальную длину вводимого значения, заменяя установленные фильтры.
     * @param maxLength максимальная длина вводимых символов
     */
    public void setTextMaxLength(int maxLength) {
        // Replaces every existing filter, so an AllCaps filter from setAllCaps is lost.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filterArray);
    }

    /**
     * Kept in the field so getTitle returns it; the input layout shows it as its hint.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        inputLayout.setHint(title);
    }

    /**
     * Same effect as setTitleTextColor; both set the input layout's hint color.
     */
    public void setTitleColor(@ColorInt int color) {
        inputLayout.setHintTextColor(color);
    }

    public void setTitleTextColor(int color) {
        inputLayout.setHintTextColor(color);
    }

    /**
     * Stored as well as applied, though setupListeners, which reads the field, runs only once at
     * construction.
     */
    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
        inputLayout.setTypeface(typeface);
        editText.setTypeface(typeface);
    }

    public void setViewValid(boolean isViewValid) {
        this.viewValid = isViewValid;
    }
}
