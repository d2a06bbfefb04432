package unnamed;

/**
 * Otto bus event carrying the search time of the selected search.
 */
public class SearchSelectedEvent {

    private int searchTime;

    public SearchSelectedEvent(int searchTime) {
        this.searchTime = searchTime;
    }

    public int getSearchTime() {
        return searchTime;
    }
}
