/*
 * Keeps one long value in step between a typed number field and a seek bar, with range captions,
 * an error line and dashed side bars drawn around the seek bar. The seek bar maps its positions to
 * values in one of three modes: equal steps from min, a table of explicit values, or a tiered
 * scale whose step grows with the amount. Typed text is parsed 50 ms after each change, checked
 * against min, max and step, and then reported to the listener with isFromSeek false. A seek drag
 * reports once, with isFromSeek true, when the finger lifts. setMin and setMax overwrite subMin
 * and overMax, so the outer bounds must be set after them.
 */
package ru.lantero.Prometheus.ui.widget.creditCalculator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;
import ru.ralveno.ui.listeners.AfterTextChangeWatcher;
import ru.ralveno.ui.widgets.StyledEditText;
import ru.ralveno.utils.text.MoneyUtils;
import ru.ralveno.utils.ThemeUtils;

public class NumericFieldWithProgress extends LinearLayout {

    /**
     * Text put after a space in range captions and handed to the input field; setSufix stores an
     * empty string in place of null.
     */
    protected CharSequence suffix;

    /**
     * setValue clamps this into [min, max], but the text watcher stores any parsed number, so it
     * can lie outside the range until the field loses focus.
     */
    protected long value;
    protected long min;
    protected long max;
    /**
     * Outer bounds of the dashed side bars; setMin and setMax reset them to min and max, so
     * setSubMin and setOverMax only take effect when called afterwards.
     */
    protected long subMin;
    protected long overMax;
    /**
     * Seek increment in linear mode; a typed value passes only if (value - min) is a multiple of
     * it.
     */
    protected int step;
    /**
     * Explicit seek values, one per seek position; the nearest-match search in syncSeekProgress
     * assumes ascending order and at least one entry.
     */
    protected long[] longSteps;
    protected boolean useLongSteps;

    /**
     * While true, setMin, setMax, setSubMin, setOverMax and setSufix leave minValueText and
     * maxValueText alone, though minLabel and maxLabel still update.
     */
    protected boolean customRangeText;
    protected boolean hasCustomMinMessage;
    protected boolean hasCustomMaxMessage;
    /**
     * Last text seen by the text watcher, compared ignoring case, so the same text again schedules
     * no new parse.
     */
    private String lastText;
    protected String customMaxLimitMessage;
    protected String customMinLimitMessage;

    private StyledDarkEditText inputField;

    private TextView errorText;

    private SeekBar seekBar;

    private TextView minValueText;

    private TextView maxValueText;

    private LinearLayout controlsContainer;

    private DahsedLineView leftBar;

    private DahsedLineView rightBar;

    private ViewGroup seekBarContainer;

    private RelativeLayout rangeLayout;

    private TextView minLabel;

    private TextView maxLabel;

    private LinearLayout hintLayout;

    private View hintDivider;

    private View hintRow;

    private LinearLayout progressContainer;

    private TextView descriptionText;

    private View leftBarFill;

    private View rightBarFill;

    private boolean hintVisible;
    private boolean rangeHidden;
    private FieldType type;
    /**
     * Result of the last range and step check; it is not touched while the widget is disabled, so
     * it keeps its earlier state.
     */
    private boolean valid;
    private boolean seekTracking;
    private NumericFieldWithProgressListener listener;
    private boolean focusChanged;
    /**
     * Selects the tiered scale of tierAmount and amountToProgress, and turns off the step check on
     * typed values.
     */
    private boolean differentProgress;
    /**
     * Mirrors whether the input field has focus; setValue moves the cursor to the end of the new
     * text only while it is true.
     */
    private boolean cursorAtEnd;

    public enum FieldType {
        MONEY,
        DAYS,
        MONTH,
        UNDEFINED
    }

    public interface NumericFieldWithProgressListener {
        void onValueChanged(NumericFieldWithProgress field, long newValue, boolean isValid, boolean isFromSeek);
    }

    /**
     * Defaults are set before applyAttributes because the XML attributes fall back to them and the
     * setters it calls read them.
     */
    public NumericFieldWithProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        value = 0;
        min = 20;
        max = 80;
        subMin = 0;
        overMax = 100;
        step = 1;
        suffix = "";
        useLongSteps = false;
        hintVisible = true;
        rangeHidden = false;
        customRangeText = false;
        hasCustomMinMessage = false;
        hasCustomMaxMessage = false;
        type = FieldType.UNDEFINED;
        valid = false;
        seekTracking = false;
        focusChanged = false;
        differentProgress = false;
        lastText = "";
        cursorAtEnd = false;
        applyAttributes(attrs, 0, 0);
    }

    private void onEditorAction() {
    }

    private void onLabelClick(View view) {
        onEditorAction();
    }

    /**
     * Must run after inflation, since every other method uses these child views.
     */
    private void bindViews(View view) {
        this.inputField = (StyledDarkEditText) view.findViewById(R.id.number_edit_text);
        this.errorText = (TextView) view.findViewById(R.id.number_error_text_view);
        this.seekBar = (SeekBar) view.findViewById(R.id.sock);
        this.minValueText = (TextView) view.findViewById(R.id.max_top_caption_text_view);
        this.maxValueText = (TextView) view.findViewById(R.id.subMax);
        this.controlsContainer = (LinearLayout) view.findViewById(R.id.number_container);
        this.leftBar = (DahsedLineView) view.findViewById(R.id.left_sock);
        this.rightBar = (DahsedLineView) view.findViewById(R.id.right_sock);
        this.seekBarContainer = (ViewGroup) view.findViewById(R.id.sock_container);
        this.rangeLayout = (RelativeLayout) view.findViewById(R.id.max_top_container);
        this.minLabel = (TextView) view.findViewById(R.id.min_amount_text);
        this.maxLabel = (TextView) view.findViewById(R.id.max_amount_text);
        this.hintLayout = (LinearLayout) view.findViewById(R.id.number_description_container);
        this.hintDivider = view.findViewById(R.id.number_description_divider);
        this.hintRow = view.findViewById(R.id.number_description_text);
        this.progressContainer = (LinearLayout) view.findViewById(R.id.progress_container);
        this.descriptionText = (TextView) view.findViewById(R.id.number_description);
        this.leftBarFill = view.findViewById(R.id.colored_left_sock);
        this.rightBarFill = view.findViewById(R.id.colored_right_sock);
        this.descriptionText.setOnClickListener(view1 -> onLabelClick(view1));
    }

    /**
     * In table mode the seek max is the table length minus one; otherwise it is the number of
     * whole steps between min and max. Progress is resynced because a new max can move the thumb.
     */
    public void updateSeekMax() {
        if (this.useLongSteps) {
            this.seekBar.setMax(this.longSteps.length - 1);
        } else {
            // The cast truncates: min 20, max 83, step 5 gives 63 / 5 = 12, so the top position
            // maps to 80 and 83 cannot be reached from the seek bar. Tiered mode also uses this
            // linear max.
            this.seekBar.setMax((int) ((this.max - this.min) / ((long) this.step)));
        }
        syncSeekProgress();
    }

    /**
     * Moves the thumb to the position nearest the current value without notifying anyone, because
     * these setProgress calls are not from the user and onProgressChanged ignores them.
     */
    public void syncSeekProgress() {
        long min;
        long progress;
        int stepIndex;
        int i;
        if (this.useLongSteps) {
            // Table mode: an exact match wins; otherwise a value inside the table's span goes to
            // the closer neighbour, a value below the first entry goes to 0, and one above the
            // last goes to the last index.
            stepIndex = -1;
            for (i = 0; i < this.longSteps.length; i++) {
                if (this.longSteps[i] == this.value) {
                    stepIndex = i;
                    break;
                }
            }
            if (stepIndex < 0 && this.longSteps[0] < this.value) {
                if (this.longSteps[this.longSteps.length - 1] > this.value) {
                    stepIndex = -1;
                    for (i = 0; i < this.longSteps.length; i++) {
                        // With ascending entries a bracket is found before i + 1 passes the end,
                        // since the value lies below the last entry. Example with steps {10, 20,
                        // 50}: 34 falls between index 1 and 2, and 34 - 20 = 14 is not more than
                        // 50 - 34 = 16, so index 1 is kept. 40 gives 20 > 10 and moves to 2. Ties
                        // stay on the lower entry.
                        if (this.longSteps[i] < this.value && this.longSteps[i + 1] > this.value) {
                            stepIndex = i;
                            break;
                        }
                    }
                    if (stepIndex < 0) {
                        stepIndex = this.longSteps.length - 1;
                    } else if (this.value - this.longSteps[stepIndex] > this.longSteps[stepIndex + 1] - this.value) {
                        stepIndex++;
                    }
                } else {
                    stepIndex = this.longSteps.length - 1;
                }
            } else if (stepIndex < 0) {
                stepIndex = 0;
            }
            this.seekBar.setProgress(stepIndex);
            return;
        } else if (this.differentProgress) {
            progress = amountToProgress(this.value);
        } else {
            // Linear mode rounds half up to the nearest step. With min 20 and step 5, value 47
            // gives offset 27, remainder 2 and 2/5 = 0.4, so progress is 5 (value 45). Value 48
            // gives remainder 3 and 0.6, so progress is 6 (value 50).
            min = this.value - this.min;
            long mod = min % ((long) this.step);
            // round to the nearest step
            progress = ((((float) mod) / this.step) >= 0.5 ? 1 : 0) + ((min - mod) / ((long) this.step));
        }
        // Values below min give a negative offset, which is floored to position 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > this.max) {
            min = this.max;
        } else {
            min = progress;
        }
        // SeekBar also clamps progress to its own max, so values above max land on the last
        // position.
        this.seekBar.setProgress((int) min);
    }

    /**
     * Inverse of syncSeekProgress for each mode; in table mode progress must be a valid index,
     * which seek positions are because the seek max is length - 1. Linear example: progress 5, min
     * 20, step 5 gives 45.
     */
    public long progressToValue(int progress) {
        if (this.useLongSteps) {
            return this.longSteps[progress];
        }
        if (this.differentProgress) {
            return progressToAmount(progress);
        }
        return this.min + progress * this.step;
    }

    /**
     * Scales a seek position to the 0..400 tier scale by dividing by max / 400, which needs max of
     * at least 400 for a nonzero divisor. Example: max 40,000,000 and min 0 give a divisor of
     * 100,000, so position 15,000,000 becomes 150, which tierAmount turns into 500,000 + 50 ×
     * 50,000 = 3,000,000.
     */
    private long progressToAmount(int progress) {
        return tierAmount(progress / (this.max / 400));
    }

    /**
     * Inverse of tierAmount: picks the tier whose upper bound covers the amount, counts whole tier
     * steps back from that bound, then multiplies by max / 400. Continuing the example, 3,000,000
     * is above 500,000 but at most 5,500,000, so progress is 200 - 2,500,000 / 50,000 = 150 and
     * the result is 100,000 × 150 = 15,000,000. Each bound moves up by min once min reaches that
     * tier's threshold.
     */
    private long amountToProgress(long amount) {
        long progress;
        if (amount <= ((this.min >= 5000 ? this.min : 0) + 500000)) {
            progress = 100 - ((((this.min >= 5000 ? this.min : 0) + 500000) - amount) / 5000);
        } else if (amount <= ((this.min >= 50000 ? this.min : 0) + 5500000)) {
            progress = 200 - ((((this.min >= 50000 ? this.min : 0) + 5500000) - amount) / 50000);
        } else if (amount <= ((this.min >= 100000 ? this.min : 0) + 15500000)) {
            progress = 300 - ((((this.min >= 100000 ? this.min : 0) + 15500000) - amount) / 100000);
        } else if (amount > ((this.min >= 500000 ? this.min : 0) + 30000000)) {
            progress = 329 + ((amount - ((this.min >= 1000000 ? this.min : 0) + 30000000)) / 1000000);
        } else {
            progress = 329 - ((((this.min >= 500000 ? this.min : 0) + 30000000) - amount) / 500000);
        }
        return (this.max / 400) * progress;
    }

    // Maps a progress of 0..400 onto amounts with a growing step per tier
    private long tierAmount(long progress) {
        // With min below 5,000: 0..100 covers 0 to 500,000 in steps of 5,000, 101..200 reaches
        // 5,500,000 in steps of 50,000, 201..300 reaches 15,500,000 in steps of 100,000, 301..329
        // reaches 30,000,000 in steps of 500,000, and 330..400 climbs by 1,000,000, capped at max.
        // Positions above 400 return 0.
        if (progress <= 100) {
            return ((this.min >= 5000 ? this.min : 0) + (progress * 5000));
        } else if (100 < progress && progress <= 200) {
            return (((progress - 100) * 50000) + (this.min >= 50000 ? this.min : 0) + 500000);
        } else if (200 < progress && progress <= 300) {
            return (((progress - 200) * 100000) + (this.min >= 100000 ? this.min : 0) + 5500000);
        } else if (300 < progress && progress <= 329) {
            return (((progress - 300) * 500000) + (this.min >= 500000 ? this.min : 0) + 15500000);
        } else {
            if (329 < progress && progress <= 400) {
                return ((((progress - 329) * 1000000) + (this.min >= 1000000 ? this.min : 0) + 30000000) > this.max ? this.max : (((progress - 329) * 1000000) + (this.min >= 1000000 ? this.min : 0) + 30000000));
            } else {
                return 0;
            }
        }
    }

    /**
     * Custom mode writes the given captions and shows the hint layout only while enabled and
     * visible is true. Otherwise the captions are rebuilt from subMin and overMax as plain numbers
     * with the suffix, without the money formatting of setMin and setMax, and the hint layout is
     * hidden.
     */
    public void setRangeTexts(boolean isCustomText, boolean visible, CharSequence min, CharSequence max) {
        this.customRangeText = isCustomText;
        if (isCustomText) {
            this.hintVisible = visible;
            this.maxValueText.setText(max);
            this.minValueText.setText(min);
            this.hintLayout.setVisibility(isEnabled() && this.hintVisible ? VISIBLE : GONE);
            return;
        }
        this.hintVisible = true;
        this.minValueText.setText(TextUtils.concat(new CharSequence[]{String.valueOf(this.subMin), " ", this.suffix}));
        this.maxValueText.setText(TextUtils.concat(new CharSequence[]{String.valueOf(this.overMax), " ", this.suffix}));
        this.hintLayout.setVisibility(GONE);
    }

    public void setDescriptionText(CharSequence description, int color) {
        this.descriptionText.setText(description);
        this.descriptionText.setTextColor(color);
        // Null or empty text hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(description)) {
            this.descriptionText.setVisibility(View.GONE);
        } else {
            this.descriptionText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the text field is turned off; the seek bar stays usable.
     */
    public void disableInput() {
        this.inputField.setEnabled(false);
    }

    /**
     * Toggles the description row and its divider together, apart from hintVisible, which governs
     * hintLayout.
     */
    public void setHintVisible(boolean visible) {
        this.hintRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.hintDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads XML attributes by styleable index, inflates the layout, then runs the setters with
     * setValue last, so the first value is clamped against the final min and max. Because setMin
     * and setMax copy themselves into subMin and overMax, a new widget has no outer range and its
     * side bars start hidden.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        String caption = "";
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NumericFieldWithProgress, defStyleAttr, defStyleRes);
            caption = typedArray.getString(0);
            // getInt takes an int default, so XML values and defaults are limited to the int range
            // before widening to long.
            this.value = (long) typedArray.getInt(5, (int) this.value);
            this.min = (long) typedArray.getInt(3, (int) this.min);
            this.max = (long) typedArray.getInt(2, (int) this.max);
            this.suffix = typedArray.getString(4);
            this.rangeHidden = typedArray.getBoolean(1, false);
            typedArray.recycle();
        }
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(2131559894, this, true);
        bindViews(this);
        this.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.inputField.setTitle(caption);
        // These setters write the field's text before the text watcher below is added, so those
        // first writes are not parsed by it.
        setSufix(this.suffix);
        setStep(this.step);
        setMin(this.min);
        setMax(this.max);
        setValue(this.value);
        if (this.rangeHidden) {
            this.rangeLayout.setVisibility(GONE);
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the value, so the programmatic setProgress calls in
                // syncSeekProgress cannot loop back here. setValue clamps the value and rewrites
                // the text; the listener is called once in onStopTrackingTouch instead.
                if (fromUser) {
                    setValue(progressToValue(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;
                if (listener != null) {
                    listener.onValueChanged(NumericFieldWithProgress.this, value, valid, true);
                }
            }
        });

        inputField.addTextWatcher(new AfterTextChangeWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Skips text equal to the last seen text, such as setValue writing the number
                // already shown.
                if (lastText.equalsIgnoreCase(s.toString())) {
                    return;
                }
                lastText = s.toString();

                // Parsing runs 50 ms later on a Handler bound to the current thread's looper, and
                // reads the field's text at that moment, so several quick edits each schedule a
                // run that sees the latest text.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the old value so that non-empty text which cannot be parsed can be
                        // rolled back below.
                        long temp = value;
                        String textNum = inputField.getText().toString();

                        try {
                            // Stored without clamping: typing 90 with max 80 leaves value at 90
                            // and marks it invalid.
                            NumericFieldWithProgress.this.value = Long.valueOf(textNum).longValue();
                            // Range and step checks run only while enabled; when disabled, valid
                            // keeps its old state but the listener still gets the new value.
                            if (isEnabled()) {
                                // Out of range: the field background gets its error state and the
                                // error line shows the custom message or the default string
                                // followed by the limit as a money amount.
                                if (value < min) {
                                    inputField.setFieldBg(false);
                                    if (hasCustomMinMessage) {
                                        setErrorMessage(customMinLimitMessage);
                                    } else {
                                        setMoneyText(getContext().getString(R.string.less_then_min), min);
                                    }
                                    valid = false;

                                } else if (value > max) {
                                    inputField.setFieldBg(false);
                                    if (hasCustomMaxMessage) {
                                        setErrorMessage(customMaxLimitMessage);
                                    } else {
                                        setMoneyText(getContext().getString(R.string.more_then_max), max);
                                    }
                                    valid = false;

                                } else if (!differentProgress && !useLongSteps && (value - min) % ((long) step) != 0) {
                                    inputField.setFieldBg(true);
                                    valid = false;
                                } else {
                                    // In range and on step, or in table or tiered mode where any
                                    // in-range value passes.
                                    errorText.setVisibility(GONE);
                                    valid = true;
                                    inputField.setFieldBg(true);
                                }
                            }

                            syncSeekProgress();
                            if (listener != null) {
                                listener.onValueChanged(NumericFieldWithProgress.this, value, valid, false);
                            }
                        } catch (NumberFormatException e1) {
                            // An empty field sets value to min without rewriting the text, so the
                            // field can stay blank while typing. Any other failure, such as digits
                            // past the long range, restores the old value and its text through
                            // setValue. The listener is not called in this branch.
                            if (TextUtils.isEmpty(textNum)) {
                                value = min;
                            } else {
                                value = temp;
                                setValue(temp);
                            }
                            syncSeekProgress();
                        }
                    }
                }, 50);
            }
        });

        this.inputField.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only on real focus changes: gaining focus just records it, while losing
                // focus snaps the value to the seek position and reports it. With min 20, max 80
                // and step 5, typed 47 sits at position 5 and becomes 45, and typed 90 was clamped
                // by the seek bar to its last position and becomes 80.
                if (cursorAtEnd != hasFocus) {
                    focusChanged = true;
                    cursorAtEnd = hasFocus;
                    if (!hasFocus) {
                        setValue(progressToValue(seekBar.getProgress()));
                        if (listener != null) {
                            listener.onValueChanged(NumericFieldWithProgress.this, value, valid, false);
                        }
                    }
                }
            }
        });
    }

    public long getMax() {
        return this.max;
    }

    public long getMin() {
        return this.min;
    }

    /**
     * The live text can differ from getValue while a parse is pending or after an empty field set
     * value to min.
     */
    public CharSequence getText() {
        return this.inputField.getText();
    }

    public long getValue() {
        return this.value;
    }

    public void setCaption(String caption) {
        this.inputField.setTitle(caption);
    }

    public void setCustomMaxLimitErrorMessage(String message) {
        // Once set, the custom message replaces the default one; nothing here clears the flag.
        this.hasCustomMaxMessage = true;
        this.customMaxLimitMessage = message;
    }

    public void setCustomMinLimitErrorMessage(String message) {
        this.hasCustomMinMessage = true;
        this.customMinLimitMessage = message;
    }

    public void setDescription(CharSequence description) {
        setDescriptionText(description, ThemeUtils.resolveColorAttr(getContext(), 2130969399));
    }

    /**
     * Only stores the flag; the thumb is not moved until the next range, step or value change.
     */
    public void setDifferentProgress(boolean differentProgress) {
        this.differentProgress = differentProgress;
    }

    /**
     * Disabling hides the seek bar container, the controls container and the hint layout and
     * disables the text field. Bar weights are recomputed because updateBarWeights hides both side
     * bars while disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            this.inputField.setEnabled(true);

            this.seekBarContainer.setVisibility(VISIBLE);
            this.controlsContainer.setVisibility(VISIBLE);
            this.hintLayout.setVisibility((this.customRangeText && this.hintVisible) ? VISIBLE : GONE);
        } else {
            this.inputField.setEnabled(false);

            this.seekBarContainer.setVisibility(GONE);
            this.controlsContainer.setVisibility(GONE);
            this.hintLayout.setVisibility(GONE);
        }
        updateBarWeights();
    }

    public void setImageButton(Drawable drawable) {
        this.inputField.setImageButtonIcon(drawable);
    }

    public void setImageButtonEnabled(boolean enabled) {
        this.inputField.setImageButtonEnabled(enabled);
    }

    public void setImageButtonListener(StyledEditText.ImageButtonListener listener) {
        this.inputField.setImageButtonListener(listener);
    }

    public void setImageButtonScaleType(ImageView.ScaleType scaleType) {
        this.inputField.setImageButtonScaleType(scaleType);
    }

    /**
     * Null stops all notifications; every call site checks for it.
     */
    public void setListener(@Nullable NumericFieldWithProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Null returns to linear steps; a non-null array must not be empty, since syncSeekProgress
     * reads its first entry.
     */
    public void setLongSteps(long[] longSteps) {
        this.longSteps = longSteps;
        this.useLongSteps = longSteps != null;
        updateSeekMax();
    }

    /**
     * Also resets overMax to max and bounds the input filter by 0 and max. setType must come first
     * for money formatting, since setType alone rebuilds no captions.
     */
    public void setMax(long max) {
        this.max = max;
        this.overMax = max;
        this.inputField.setFilters(new InputFilter[]{new InputFilterMinMax("0", String.valueOf(max))});
        CharSequence text = String.valueOf(max);
        // Money captions are built from max × 100 minor units with the last character dropped;
        // DAYS captions get no suffix, and every other type gets a space and the suffix.
        if (this.type == FieldType.MONEY) {
            text = new MoneyUtils.MoneyStringBuilder().setAmountMinorUnits(max * 100).build();
            text = text.subSequence(0, text.length() - 1);
        }
        switch (this.type) {
            case DAYS:
                break;
            default:
                text = TextUtils.concat(new CharSequence[]{text, " ", this.suffix});
                break;
        }
        if (!this.customRangeText) {
            this.maxValueText.setText(text);
        }
        this.maxLabel.setText(text);
        updateSeekMax();
        updateBarWeights();
    }

    /**
     * Mirrors setMax for the lower bound and resets subMin to min, but sets no input filter.
     */
    public void setMin(long min) {
        this.min = min;
        this.subMin = min;
        CharSequence text = String.valueOf(min);
        if (this.type == FieldType.MONEY) {
            text = new MoneyUtils.MoneyStringBuilder().setAmountMinorUnits(min * 100).build();
            text = text.subSequence(0, text.length() - 1);
        }
        switch (this.type) {
            case DAYS:
                break;
            default:
                text = TextUtils.concat(new CharSequence[]{text, " ", this.suffix});
                break;
        }
        if (!this.customRangeText) {
            this.minValueText.setText(text);
        }
        this.minLabel.setText(text);
        updateSeekMax();
        updateBarWeights();
    }

    public void setNumericFieldLength(int length) {
        this.inputField.setTextMaxLength(length);
    }

    /**
     * Moves the thumb only; since the change is not from the user, value and text stay as they
     * are.
     */
    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    public void hideRange() {
        this.rangeLayout.setVisibility(GONE);
    }

    public void setProgressVisible(boolean visible) {
        int visibility = GONE;
        if (visible) {
            visibility = VISIBLE;
        }
        this.progressContainer.setVisibility(visibility);
    }

    /**
     * The flag passes straight through: true enables both the text field and the seek bar, and
     * false disables both.
     */
    public void setReadOnly(boolean enabled) {
        this.inputField.setEnabled(enabled);
        this.seekBar.setEnabled(enabled);
    }

    /**
     * Setting a step clears any step table, which returns the seek bar to linear mode.
     */
    public void setStep(int step) {
        this.step = step;
        setSteps(null);
    }

    /**
     * Converts the int steps to longs for setLongSteps; null clears the table and recomputes the
     * seek max.
     */
    public void setSteps(int[] steps) {
        if (steps == null) {
            this.useLongSteps = false;
            this.longSteps = null;
            updateSeekMax();
            return;
        }
        long[] longSteps = new long[steps.length];
        for (int i = 0; i < steps.length; i++) {
            longSteps[i] = (long) steps[i];
        }
        setLongSteps(longSteps);
    }

    /**
     * Caption is a plain number with the suffix, without money formatting; weights are recomputed
     * since the left side bar depends on min - subMin.
     */
    public void setSubMin(long subMin) {
        this.subMin = subMin;
        if (!this.customRangeText) {
            this.minValueText.setText(TextUtils.concat(new CharSequence[]{String.valueOf(subMin), " ", this.suffix}));
        }
        this.minLabel.setText(TextUtils.concat(new CharSequence[]{String.valueOf(subMin), " ", this.suffix}));
        updateBarWeights();
    }

    /**
     * Same as setSubMin for the right side, whose span is overMax - max.
     */
    public void setOverMax(long overMax) {
        this.overMax = overMax;
        if (!this.customRangeText) {
            this.maxValueText.setText(TextUtils.concat(new CharSequence[]{String.valueOf(overMax), " ", this.suffix}));
        }
        this.maxLabel.setText(TextUtils.concat(new CharSequence[]{String.valueOf(overMax), " ", this.suffix}));
        updateBarWeights();
    }

    /**
     * An empty string is stored in place of null, but the captions and the input field get the
     * argument itself; the field text is then rewritten with the current value.
     */
    public void setSufix(CharSequence sufix) {
        if (sufix != null) {
            this.suffix = sufix;
        } else {
            this.suffix = "";
        }
        if (!this.customRangeText) {
            this.minValueText.setText(TextUtils.concat(new CharSequence[]{String.valueOf(this.subMin), " ", sufix}));
        }
        this.minLabel.setText(TextUtils.concat(new CharSequence[]{String.valueOf(this.subMin), " ", sufix}));
        if (!this.customRangeText) {
            this.maxValueText.setText(TextUtils.concat(new CharSequence[]{String.valueOf(this.overMax), " ", sufix}));
        }
        this.maxLabel.setText(TextUtils.concat(new CharSequence[]{String.valueOf(this.overMax), " ", sufix}));
        this.inputField.setSuffix(sufix);
        this.inputField.setText(String.valueOf(this.value));
    }

    /**
     * Only stores the type; captions pick it up on the next setMin or setMax.
     */
    public void setType(FieldType type) {
        this.type = type;
    }

    /**
     * Shows or hides the error line without changing its text, so false shows whatever message was
     * last set.
     */
    public void setValid(boolean isValid) {
        this.valid = isValid;
        this.errorText.setVisibility(isValid ? GONE : VISIBLE);
        inputField.setFieldBg(isValid);
    }

    /**
     * Clamps into [min, max] and writes the text and thumb position, but leaves valid and the
     * error line alone. With min 20 and max 80, 5 becomes 20 and 95 becomes 80.
     */
    public void setValue(long newValue) {
        if (newValue < this.min) {
            newValue = this.min;
        } else if (newValue > this.max) {
            newValue = this.max;
        }
        this.value = newValue;
        inputField.setFieldBg(true);
        CharSequence text = String.valueOf(newValue);
        this.inputField.setText(text);
        if (this.cursorAtEnd) {
            this.inputField.setSelection(text.length());
        }
        syncSeekProgress();
    }

    public boolean isValid() {
        return this.valid;
    }

    public boolean isSeekTracking() {
        return this.seekTracking;
    }

    private void setErrorMessage(String message) {
        this.errorText.setText(message);
        this.errorText.setVisibility(VISIBLE);
    }

    private void setMoneyText(String string, long value) {
        // Error line: the given prefix, a space, then value as a money amount from value × 100
        // minor units, with amount, fraction and currency in one color.
        this.errorText.setText(TextUtils.concat(new CharSequence[]{string, " ", new MoneyUtils.MoneyStringBuilder().setAmountMinorUnits(value * 100).setAmountColor(Integer.valueOf(-65536)).setFractionColor(Integer.valueOf(-65536)).setCurrencyColor(Integer.valueOf(-65536)).setCurrencyCode("RUB").build()}));
        this.errorText.setVisibility(VISIBLE);
    }

    // Splits the row between the dashed side bars and the seek bar, giving the seek bar at least half
    private void updateBarWeights() {
        // Weights come from the spans subMin..min, min..max and max..overMax divided by the full
        // span. With 0, 20, 80, 100 the spans are 20, 60 and 20 and the centre is 0.6, so nothing
        // is adjusted.
        long leftRange = this.min - this.subMin;
        long centerRange = this.max - this.min;
        long rightRange = this.overMax - this.max;
        long fullRange = this.overMax - this.subMin;
        float leftWeight = ((float) leftRange) / ((float) fullRange);
        float centerWeight = ((float) centerRange) / ((float) fullRange);
        float rightWeight = ((float) rightRange) / ((float) fullRange);
        // A centre under half is raised to 0.5 and the shortfall is taken from the sides in
        // proportion to their size. For 0, 10, 30, 100 the weights 0.1, 0.2 and 0.7 get delta 0.3,
        // left becomes 0.1 - 0.125 × 0.3 = 0.0625 and right 0.7 - 0.875 × 0.3 = 0.4375, giving
        // spans 6, 50 and 43 after truncation.
        if (centerWeight < 0.5f) {
            float delta = 0.5f - centerWeight;
            float leftRightSum = leftWeight + rightWeight;
            centerWeight += delta;
            leftWeight -= (leftWeight / leftRightSum) * delta;
            rightWeight -= (rightWeight / leftRightSum) * delta;
            leftRange = (int) (((float) fullRange) * leftWeight);
            centerRange = (int) (((float) fullRange) * centerWeight);
            rightRange = (int) (((float) fullRange) * rightWeight);
        }
        // Each side bar's weight is its own span plus half the centre, so it reaches under the
        // seek bar, while its fill takes only the side span: spans 20, 60, 20 give a left bar
        // weight of 50 and a fill of 20. An empty side, or any side while disabled, turns
        // INVISIBLE rather than GONE, so it still takes up its weighted space.
        if (leftRange <= 0 || !this.isEnabled()) {
            ((LinearLayout.LayoutParams) this.leftBar.getLayoutParams()).weight = ((float) leftRange) + (((float) centerRange) / 2.0f);
            this.leftBar.setLayoutParams(this.leftBar.getLayoutParams());
            this.leftBar.setVisibility(View.INVISIBLE);
            this.leftBarFill.setVisibility(View.GONE);
        } else {
            this.leftBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) this.leftBar.getLayoutParams();
            leftParams.weight = ((float) leftRange) + (((float) centerRange) / 2.0f);
            this.leftBar.setLayoutParams(leftParams);
            this.leftBarFill.setVisibility(View.VISIBLE);
            leftParams = (LinearLayout.LayoutParams) this.leftBarFill.getLayoutParams();
            leftParams.weight = (float) leftRange;
            this.leftBarFill.setLayoutParams(leftParams);
        }

        if (rightRange <= 0 || !this.isEnabled()) {
            ((LinearLayout.LayoutParams) this.rightBar.getLayoutParams()).weight = ((float) rightRange) + (((float) centerRange) / 2.0f);
            this.rightBar.setLayoutParams(this.rightBar.getLayoutParams());
            this.rightBar.setVisibility(View.INVISIBLE);
            this.rightBarFill.setVisibility(View.GONE);
        } else {
            this.rightBar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) this.rightBar.getLayoutParams();
            rightParams.weight = ((float) rightRange) + (((float) centerRange) / 2.0f);
            this.rightBar.setLayoutParams(rightParams);
            this.rightBarFill.setVisibility(View.VISIBLE);
            rightParams = (LinearLayout.LayoutParams) this.rightBarFill.getLayoutParams();
            rightParams.weight = (float) rightRange;
            this.rightBarFill.setLayoutParams(rightParams);
        }

        // The seek bar weight changes only for a positive centre span; when min equals max it
        // keeps its old weight.
        if (centerRange > 0) {
            LinearLayout.LayoutParams centerParams = (LinearLayout.LayoutParams) this.seekBar.getLayoutParams();
            centerParams.weight = (float) centerRange;
            this.seekBar.setLayoutParams(centerParams);
        }
    }
}
