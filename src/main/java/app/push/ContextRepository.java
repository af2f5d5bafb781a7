package app.push;

import android.content.Context;

/**
 * Holds only the Context; all other state comes from BasePushRepository.
 */
public class ContextRepository extends BasePushRepository {

    public final Context context;

    public ContextRepository(Context context) {
        final String TAG = ContextRepository.class.toString();
        this.context = context;
    }
}
