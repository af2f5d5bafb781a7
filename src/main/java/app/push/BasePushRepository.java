/*
 * Shared base state for push repositories: a Gson instance, server data and two header managers,
 * all assigned from outside.
 */
package app.push;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ru.elletra.push.sdk.api.IServerData;
import ru.elletra.push.sdk.api.header.HttpHeaderManager;
import ru.elletra.push.sdk.api.header.HttpLogHeaderManager;

public class BasePushRepository {
    /**
     * Writes null fields as JSON null rather than omitting them.
     */
    public Gson gson = new GsonBuilder().serializeNulls().create();
    public IServerData serverData;

    public HttpHeaderManager headerManager;
    public HttpLogHeaderManager logHeaderManager;

    public void setServerData(IServerData serverData) {
        this.serverData = serverData;
    }
}
