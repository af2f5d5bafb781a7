package app.push;

import android.content.Context;

/**
 * Holds only the Context; all other state comes from BaseRepository2.
 */
public class ContextRepository extends BaseRepository2 {

    public final Context context;

    public ContextRepository(Context context) {
        final String TAG = ContextRepository.class.toString();
        this.context = context;
    }
}
