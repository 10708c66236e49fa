/*
 * Lists four date-range page kinds, each with a fixed display title returned by getTitle.
 */
package cn.fennevik.common;

public enum DatePages {

    MonthPage("月"), SeasonPage("季"), HalfYearPage("半年"), YearPage("年");

    private String title;

    DatePages(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
