/*
 * Writes the shared LISTING to listing.html, runs Converter.main, and expects surprise.html to
 * hold the pre block and its text.
 */
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Runs in target/test-work, as set in the pom.
 */
public class ConverterTest {

    @Test
    public void savesListingAgainAsSurpriseHtml() throws Exception {
        Files.writeString(Path.of("listing.html"), ConvertFrameTest.LISTING);
        Files.deleteIfExists(Path.of("surprise.html"));
        Converter.main(new String[0]);
        String html = Files.readString(Path.of("surprise.html"));
        assertTrue(html, html.contains("<pre>") && html.contains("x = 5"));
    }
}
