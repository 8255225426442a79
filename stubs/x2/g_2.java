// Stand-in for the ad network SDK's banner size: a width and height in dp.
package x2;

public final class g_2 {
    /** The standard 320x50 banner. */
    public static final g_2 i = new g_2(320, 50);
    /** No usable size: used when the screen gave no metrics. */
    public static final g_2 k = new g_2(0, 0);

    public final int width;
    public final int height;
    /** Set when the size was computed to fit the screen width. */
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
