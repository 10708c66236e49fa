package unnamed;

/**
 * Carries the number of cooperating advisors, shown in the cooperation tab's title.
 */
public class AdvisorCountEvent {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
