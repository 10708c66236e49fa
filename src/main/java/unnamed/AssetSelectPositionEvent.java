package unnamed;

/**
 * Carries the list position of a customer whose selection was removed from the chosen strip, so
 * that the customer list unticks that row.
 */
public class AssetSelectPositionEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
