/*
 * Captures what Test.main prints to standard output and checks it is the expected formatted date.
 */
package cn.fennevik.net.api2.content;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;

/** Test.main prints the chart's Chinese date for 2018-2-9. */
@RunWith(RobolectricTestRunner.class)
public class TestMainTest {

    @org.junit.Test
    public void mainPrintsTheChineseDate() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output goes to a buffer encoded as UTF-8 so the Chinese characters compare correctly.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Test.main(new String[0]);
        } finally {
            // The real System.out is restored in finally, even if main throws.
            System.setOut(out);
        }
        // trim() drops the line break that println adds.
        assertEquals("2018年02月09日", printed.toString("UTF-8").trim());
    }
}
