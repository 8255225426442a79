// Stand-in for the emoji library's processing callback: handleEmoji(...) is told of one emoji
// found at start..end and returns whether to go on.
package emoji;

public interface EmojiProcessCallback {
    boolean handleEmoji(CharSequence sequence, int start, int end, EmojiMetadata metadata);
}
