/*
 * Wraps a single raw list whose element type is unchecked.
 */
package app.ui;

import java.util.ArrayList;

public final class SavedStates {
    public ArrayList states;
}
