// Stand-in for the fragment library's record of a launched request: the requesting fragment's
// who and its request code.
package fragments;

public final class LaunchedFragmentInfo {
    public final String who;
    public final int requestCode;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
