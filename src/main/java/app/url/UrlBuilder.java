/*
 * Concatenates optional URL pieces in a fixed order, skipping null ones.
 */
package app.url;

public class UrlBuilder {

    public final String prefix;

    public final String host;

    public final String port;

    public final String path;

    public final String suffix;

    public UrlBuilder(String prefix, String host, String port, String path, String suffix) {
        this.prefix = prefix;
        this.host = host;
        this.port = port;
        this.path = path;
        this.suffix = suffix;
    }

    public StringBuilder build() {
        StringBuilder url = new StringBuilder();
        if (prefix != null) {
            url.append(prefix);
        }
        if (host != null) {
            url.append(host);
        }
        if (port != null) {
            url.append(port);
        }
        if (path != null) {
            url.append(path);
        }
        if (suffix != null) {
            url.append(suffix);
        }
        return url;
    }

}
