/*
 * Push repository that adds an Android Context, which content callbacks use for logging, strings
 * and work scheduling.
 */
package app.push;

import android.content.Context;

public class ContentRepository extends BasePushRepository {

    private final static String TAG = ContentRepository.class.toString();
    public final Context context;

    public ContentRepository(Context context) {
        this.context = context;
    }
}
