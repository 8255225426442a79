// Stand-in for the emoji library's metadata of one emoji: c holds its flag bits.
package androidx.emoji2.text;

public final class b0_2 {
    public int c;
}
