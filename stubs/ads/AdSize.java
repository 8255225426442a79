// Stand-in for the ad network SDK's banner size: a width and height in dp.
package ads;

public final class AdSize {
    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** No usable size: used when the screen gave no metrics. */
    public static final AdSize INVALID = new AdSize(0, 0);

    public final int width;
    public final int height;
    /** Set when the size was computed to fit the screen width. */
    public boolean fitsWidth;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
