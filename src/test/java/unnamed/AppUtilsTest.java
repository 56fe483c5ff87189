/*
 * Checks three helpers by their outputs: AppUtils.unzip extracting a built archive into a folder,
 * AppUtils.formatMeasurement clamping and rounding a value for each unit code, and AppDateUtils
 * turning milliseconds into short duration texts. Each test builds its own input and compares it
 * with literal expectations, so the tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shared helpers' own rules: class package unzip, weight display clamps, duration texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    /**
     * Each test gets a fresh folder that is removed afterwards, so neither the archive nor its
     * target outlives the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void unzipExtractsIntoTargetSkipsEscapingEntriesAndDeletesTheZip() throws Exception {
        File zip = temp.newFile("class.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("images/a.png"));
            out.write("image".getBytes(StandardCharsets.UTF_8));
            // This entry's path climbs out of the target: resolved from temp/class it would land
            // at the temp root, which the check below expects to stay empty.
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write("escape".getBytes(StandardCharsets.UTF_8));
        }
        File target = temp.newFolder("class");

        AppUtils.unzip(zip, target);

        File extracted = new File(target, "images/a.png");
        assertTrue(extracted.exists());
        try (FileInputStream in = new FileInputStream(extracted)) {
            assertEquals("image", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertFalse(new File(temp.getRoot(), "outside.txt").exists());
        // unzip removes the archive itself once extraction is done.
        assertFalse(zip.exists());
    }

    @Test
    public void formatMeasurementClampsKilogramsAndPounds() {
        // The expected texts use the default locale so the decimal separator matches. Unit 0 keeps
        // 15.0 to 349.9: 400.0 drops to 349.9, 3.0 rises to 15.0, and 62.46 rounds to one decimal
        // as 62.5.
        assertEquals(String.format(Locale.getDefault(), "%.1f", 349.9), AppUtils.formatMeasurement(0, 400.0));
        assertEquals(String.format(Locale.getDefault(), "%.1f", 15.0), AppUtils.formatMeasurement(0, 3.0));
        assertEquals(String.format(Locale.getDefault(), "%.1f", 62.5), AppUtils.formatMeasurement(0, 62.46));
        // Unit 1 has its own bounds: 20.0 rises to 33.0 and 900.0 drops to 765.9.
        assertEquals(String.format(Locale.getDefault(), "%.1f", 33.0), AppUtils.formatMeasurement(1, 20.0));
        assertEquals(String.format(Locale.getDefault(), "%.1f", 765.9), AppUtils.formatMeasurement(1, 900.0));
    }

    @Test
    public void durationTextsShowTwoAdjacentUnits() {
        // 3,725,000 ms is 1 h 2 m 5 s, and only the two largest units are shown. A zero second
        // unit is dropped, as 120,000 ms gives 2m, and anything under a second truncates to 0s.
        assertEquals("1h2m", AppDateUtils.formatDuration(3_725_000L));
        assertEquals("2m5s", AppDateUtils.formatDuration(125_000L));
        assertEquals("2m", AppDateUtils.formatDuration(120_000L));
        assertEquals("5s", AppDateUtils.formatDuration(5_000L));
        assertEquals("0s", AppDateUtils.formatDuration(500L));
        assertEquals("2min", AppDateUtils.formatDurationShort(120_000L));
        assertEquals("0", AppDateUtils.formatDurationShort(0L));
    }

    @Test
    public void durationsOfADayOrMoreShowTheHoursWithinTheDay() {
        // 90,000,000 ms is 25 h, which gives 1d1h. 2,592,000,000 ms is exactly 30 days, and here
        // the zero hours are kept.
        assertEquals("1d1h", AppDateUtils.formatDuration(90_000_000L));
        assertEquals("1d1h", AppDateUtils.formatDurationShort(90_000_000L));
        assertEquals("30d0h", AppDateUtils.formatDuration(2_592_000_000L));
    }
}
