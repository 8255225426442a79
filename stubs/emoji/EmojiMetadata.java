// Stand-in for the emoji library's metadata of one emoji: flags holds its flag bits.
package emoji;

public final class EmojiMetadata {
    public int flags;
}
