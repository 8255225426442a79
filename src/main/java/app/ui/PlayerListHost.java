package app.ui;

/**
 * Marks GameListAdapter as the host of the player list; nothing calls through it.
 */
public interface PlayerListHost {
}
