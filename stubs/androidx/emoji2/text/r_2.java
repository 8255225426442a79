// Stand-in for the emoji library's processing callback: d(...) is told of one emoji found at
// start..end and returns whether to go on.
package androidx.emoji2.text;

public interface r_2 {
    boolean d(CharSequence sequence, int start, int end, b0_2 metadata);
}
