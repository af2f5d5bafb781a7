// Stand-in for the Smart ID Engine SWIG bindings (biz.smartengines, licensed with native libraries; not on any registry): the engine over a configuration bundle; without the native library it recognises nothing.
package biz.smartengines.smartid.swig;

public class RecognitionEngine {
    public RecognitionEngine(String configPath) {
    }

    public SessionSettings CreateSessionSettings() {
        return new SessionSettings();
    }

    public RecognitionSession SpawnSession(SessionSettings settings) {
        return new RecognitionSession();
    }

    /** Frees the native engine; the stand-in holds none. */
    public void delete() {
    }
}
