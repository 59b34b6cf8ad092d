/*
 * Runs Main on a script fed through standard input and reads back listing.html. The tests check
 * the translated listing text, parentheses for a lower-ranked operand, and block parameters. They
 * also check that empty input writes no file and that a syntax error is reported on standard
 * error. The original streams are saved per instance and restored after each test.
 */
package dralavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;

/**
 * Runs Main as the command line does: script on standard input, listing.html in the working
 * directory (target/test-work, set in the pom).
 */
public class MainTest {

    private static final Path listing = Path.of("listing.html");
    /**
     * These are captured when JUnit creates the instance, before run replaces them, so restore
     * puts back the real streams.
     */
    private final InputStream stdin = System.in;
    private final PrintStream stdout = System.out;
    private final PrintStream stderr = System.err;

    @After
    public void restore() {
        System.setIn(stdin);
        System.setOut(stdout);
        System.setErr(stderr);
    }

    /** Runs Main on the script and returns what it printed to standard error. */
    static String run(String script) throws Exception {
        // Deleting first means each assertion reads a file written by this run only.
        Files.deleteIfExists(listing);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(script.getBytes()));
        System.setErr(new PrintStream(err, true));
        Main.main(new String[0]);
        return err.toString();
    }

    /** The listing with its markup taken out; entities stay. */
    static String listingText() throws Exception {
        return Files.readString(listing).replaceAll("<[^>]*>", "");
    }

    @Test
    public void translatesScriptIntoListingHtml() throws Exception {
        String err = run("# greet\n"
                + "ON SELECT {\n  \"Hi\" SAY\n}\n"
                + "{ 2 * } double DEF\n"
                + "4 double EXEC r =\n"
                + "{ \"small\" SAY } r 10 < IF\n");
        assertEquals("", err);
        String html = Files.readString(listing);
        assertTrue(html, html.startsWith("<html>"));
        assertTrue(html, html.contains("<b>ON</b>"));
        // DEF gives the block a return placeholder and parameter par0. EXEC writes its result to a
        // fresh placeholder that the next assignment reads.
        assertEquals("\n// greet \n"
                + "ON SELECT {\n    SAY(\"Hi\");\n}\n"
                + "DEF &lt;ret1&gt; double(par0) {\n    RETURN(par0 * 2);\n}\n"
                + "&lt;ret2&gt; = double(4);\n"
                + "r = ret2;\n"
                + "IF (r &lt; 10) {\n    SAY(\"small\");\n}\n\n", listingText());
    }

    @Test
    public void lowerRankedOperandIsParenthesized() throws Exception {
        run("10 3 - 2 * w =\n");
        // The subtraction binds more loosely than the multiplication that uses it, so it is
        // wrapped.
        assertEquals("\nw = (10 - 3) * 2;\n\n", listingText());
    }

    @Test
    public void blockCopiesItsOwnTopAndTakesAnOutsideTopAsParameter() throws Exception {
        run("{ 5 DUP * y = } f DEF\n{ TOPTYPE z = } g DEF\n");
        // DUP of the block's own 5 needs no parameter. TOPTYPE with nothing pushed inside g takes
        // cpar0 from outside.
        assertEquals("\nDEF &lt;void&gt; f() {\n    y = 5 * 5;\n}\n"
                + "DEF &lt;void&gt; g(cpar0) {\n    z = TOPTYPE(cpar0);\n}\n\n", listingText());
    }

    @Test
    public void emptyInputPrintsNullAstAndWritesNoFile() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        run("");
        assertEquals("null AST", out.toString().trim());
        assertFalse(Files.exists(listing));
    }

    @Test
    public void syntaxErrorIsReportedWithItsLine() throws Exception {
        String err = run("\"a\" SAY\nON {\n}\n");
        // After "ON" at column 1 and a space, the brace sits at column 4, where the parser stops.
        assertTrue(err, err.startsWith("line 2:4: unexpected token: {"));
    }
}
