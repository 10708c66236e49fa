/*
 * Mutable row model that pairs a text label and a number with a checked flag for selection lists;
 * they start as null, 0 and false.
 */
package unnamed;

public class SelectItem {
    private String text;
    private int number;
    private boolean checked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
