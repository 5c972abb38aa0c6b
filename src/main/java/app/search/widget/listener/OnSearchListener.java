package app.search.widget.listener;

/**
 * Hears the words the search dialog gives.
 */
public interface OnSearchListener {
    /**
     * @param type  how the words were given ({@code SearchDialogFragment.TYPE_INPUT}: typed)
     * @param words the words to search
     */
    void onSerchBook(int type, String words);
}
