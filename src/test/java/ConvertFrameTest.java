/*
 * Drives the ConvertFrame window through its main method and its private fields. The first test
 * writes listing.html, waits until the editor pane shows it, and clicks the button. It expects
 * surprise.html and an RTF surprise.rtf that both carry the listing. The second test starts with
 * no listing.html and expects an HTML page without that content.
 */
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JEditorPane;

import org.junit.Test;

/**
 * Needs a display (CI runs the tests under xvfb-run). Runs in target/test-work, as set in the pom.
 */
public class ConvertFrameTest {

    static final String LISTING = "<html><body><pre>\nSAY(\"Hi\");\nx = 5;\n</pre></body></html>\n";

    private static Object field(Frame frame, String name) throws Exception {
        Field field = ConvertFrame.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(frame);
    }

    /** Starts the window as its main does and returns it; frames closed by earlier tests are skipped. */
    private static Frame open() throws Exception {
        ConvertFrame.main(new String[0]);
        // The empty task queued on the event thread returns only after work queued before it, such
        // as building the window, has run.
        EventQueue.invokeAndWait(() -> { });
        // The first displayable frame is taken, because frames disposed by earlier tests can still
        // be listed.
        for (Frame frame : Frame.getFrames())
            if (frame.isDisplayable())
                return frame;
        throw new AssertionError("no window");
    }

    @Test
    public void buttonSavesShownListingAsHtmlAndRtf() throws Exception {
        Files.writeString(Path.of("listing.html"), LISTING);
        Files.deleteIfExists(Path.of("surprise.html"));
        Files.deleteIfExists(Path.of("surprise.rtf"));
        Frame frame = open();
        try {
            JEditorPane pane = (JEditorPane) field(frame, "jEditorPane1");
            // The pane may fill after the window appears, so the test polls for up to about ten
            // seconds before asserting.
            for (int i = 0; i < 100 && !pane.getText().contains("x = 5"); i++)
                Thread.sleep(100);
            assertTrue(pane.getText(), pane.getText().contains("x = 5"));
            // The click runs on the event thread and completes before the files are read.
            EventQueue.invokeAndWait(((JButton) field(frame, "jButton1"))::doClick);
            String html = Files.readString(Path.of("surprise.html"));
            assertTrue(html, html.contains("<pre>") && html.contains("x = 5"));
            String rtf = Files.readString(Path.of("surprise.rtf"));
            assertTrue(rtf, rtf.startsWith("{\\rtf") && rtf.contains("x = 5"));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void buttonWithoutListingSavesTheEmptyPage() throws Exception {
        Files.deleteIfExists(Path.of("listing.html"));
        Files.deleteIfExists(Path.of("surprise.html"));
        Frame frame = open();
        try {
            EventQueue.invokeAndWait(((JButton) field(frame, "jButton1"))::doClick);
            String html = Files.readString(Path.of("surprise.html"));
            assertTrue(html, html.contains("<html>") && !html.contains("x = 5"));
        } finally {
            frame.dispose();
        }
    }
}
