/*
 * A carousel variant that inflates its own layout, shows no neighbour preview, and hides the dot
 * indicator when there is at most one page.
 */
package ru.lantero.Prometheus.ui.widget.account.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.account.operations.carousel.CarouselView;

public class EventDetailCarouselView extends CarouselView {

    public EventDetailCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateLayout(Context context) {
        View.inflate(context, R.layout.event_detail_carousel_view, this);
    }

    @Override
    public void setAdapter(BaseCarouselAdapter adapter) {
        super.setAdapter(adapter);

        // INVISIBLE keeps the indicator's space, so the layout height stays the same whether there
        // is one page or several.
        indicator.setVisibility(adapter.getCount() > 1 ? VISIBLE : INVISIBLE);
    }

    @Override
    protected float getPreviewFraction() {
        return 0f;
    }
}
