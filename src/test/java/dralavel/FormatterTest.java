/*
 * Parses postfix scripts as Main does and walks the tree with ExprWalker into a formatter. The
 * test then compares the listing for HTMLStringFormatter, which writes to a caller's writer, and
 * for the base Formatter, which prints to standard output.
 */
package dralavel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;

import antlr.collections.AST;
import org.junit.Test;

public class FormatterTest {

    /** Parses the script the way Main does. */
    static AST parse(String script) throws Exception {
        BufferedTokenStreamFilter filter = new BufferedTokenStreamFilter(
                new ExprLexer(new ByteArrayInputStream(script.getBytes())));
        // This keeps comments out of the parser's tokens, yet the second test shows "# note" still
        // reaching the listing as "// note ".
        filter.discard(ExprParser.SL_COMMENT);
        ExprParser parser = new ExprParser(filter);
        parser.start(filter);
        return parser.getAST();
    }

    @Test
    public void htmlStringFormatterWritesListingIntoCallersWriter() throws Exception {
        StringWriter writer = new StringWriter();
        HTMLStringFormatter formatter = new HTMLStringFormatter(writer);
        formatter.open();
        // Postfix order is reversed into calls and infix: "p q < r =" becomes "r = p < q", and '<'
        // and '&' in the string come out escaped.
        new ExprWalker().start(parse("\"a<b & c\" SAY\np q < r =\n"), formatter);
        formatter.close();
        assertEquals("<html><body><pre>\n"
                + "<font color=\"navy\">SAY</font>(<font color=\"green\">\"a&lt;b &amp; c\"</font>);\n"
                + "<i>r</i> <b>=</b> <i>p</i> <b>&lt;</b> <i>q</i>;\n"
                + "</pre></body></html>\n", writer.toString());
    }

    @Test
    public void baseFormatterPrintsPlainListing() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            new ExprWalker().start(parse("# note\n{ \"x<y\" SAY } 1 2 < IF\n"), new Formatter());
        } finally {
            System.setOut(stdout);
        }
        // The base formatter leaves the '<' inside the string unescaped.
        assertEquals("// note \nIF (1 < 2) {\n    SAY(\"x<y\");\n}\n", out.toString());
    }
}
