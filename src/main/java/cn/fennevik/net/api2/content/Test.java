/*
 * Parses a fixed date string with ChartView, formats it in Chinese style and prints the result.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.widget.chart.ChartView;

import java.text.ParseException;

public class Test {
	public static void main(String[] args) throws ParseException {
		long date = ChartView.parseDate("2018-2-9");
		String aa = ChartView.formatDateChinese(date);

		System.out.println(aa);
	}
}
