// Stand-in for at.grabner.circleprogress.CircleProgressView (not served by Maven Central): a ring with an arc
// for the value out of maxValue from startAngle (or a spinning bar of spinningBarLength degrees), and the
// text, percent or value in its centre. Only the members the app calls.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxValue = 100f;
    private float value;
    private float spinningBarLength = 42f;
    private int startAngle = 270;
    private TextMode textMode = TextMode.PERCENT;
    private String text = "";

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8f * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16f * getResources().getDisplayMetrics().scaledDensity);
    }

    public float getMaxValue() { return maxValue; }
    public void setMaxValue(float maxValue) { this.maxValue = maxValue; invalidate(); }
    public float getSpinningBarLength() { return spinningBarLength; }
    public void setSpinningBarLength(float length) { this.spinningBarLength = length; invalidate(); }
    public int getStartAngle() { return startAngle; }
    public void setStartAngle(int startAngle) { this.startAngle = startAngle; invalidate(); }
    public TextMode getTextMode() { return textMode; }
    public void setTextMode(TextMode textMode) { this.textMode = textMode; invalidate(); }
    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; invalidate(); }

    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        if (size <= 0) return;
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float sweep = maxValue > 0 ? 360f * value / maxValue : 0f;
        canvas.drawArc(bounds, startAngle, sweep > 0 ? sweep : spinningBarLength, false, barPaint);
        String centre = textMode == TextMode.TEXT ? text
                : textMode == TextMode.VALUE ? String.valueOf(Math.round(value))
                : Math.round(maxValue > 0 ? 100f * value / maxValue : 0f) + "%";
        canvas.drawText(centre, bounds.centerX(), bounds.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
    }
}
