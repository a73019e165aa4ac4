package app.history;

/**
 * One row of the history list.
 */
public class HistoryEntry {
    public String title;
    public String link;
}
