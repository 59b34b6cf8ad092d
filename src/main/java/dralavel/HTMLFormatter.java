package dralavel;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes the listing as a plain HTML page to the named file. The body is one pre block, so the
 * walker's line breaks and indentation stay as they are.
 */
public class HTMLFormatter extends Formatter {

    private String filename;
    // where out(String) writes; open() sets it
    Writer out = null;

    /**
     * Opens nothing yet; open() creates the file.
     */
    public HTMLFormatter(String filename) {
        this.filename = filename;
    }

    @Override
    public void open() {
        try {
            out = new BufferedWriter(new FileWriter(filename));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void header() {
        out("<html><body><pre>");
    }

    @Override
    public void footer() {
        out("</pre></body></html>");
    }

    @Override
    public String token(String text) {
        return "<font color=\"navy\">" + text + "</font>";
    }

    @Override
    public String ident(String text) {
        return "<i>" + text + "</i>";
    }

    @Override
    public String string(String text) {
        return "<font color=\"green\">" + super.string(text) + "</font>";
    }

    @Override
    public String literal(String text) {
        return "<font color=\"maroon\">" + text + "</font>";
    }

    /**
     * The walker hands this text that process() has already escaped, so it is not escaped again.
     */
    @Override
    public String lang(String text) {
        return "<b>" + text + "</b>";
    }

    @Override
    public String process(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public void out(String s) {
        try {
            out.write(s);
            out.write('\n');
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
