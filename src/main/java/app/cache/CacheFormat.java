/*
 * Lists the three cache file formats, each carrying its file suffix, which toString also returns.
 */
package app.cache;

public enum CacheFormat {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");
    public final String suffix;

    CacheFormat(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final String toString() {
        return suffix;
    }
}
