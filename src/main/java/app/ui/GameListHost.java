package app.ui;

/**
 * Marks GameListAdapter as the host of the saved-game and inning lists; nothing calls through it.
 */
public interface GameListHost {
}
