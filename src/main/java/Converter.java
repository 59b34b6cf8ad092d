import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JEditorPane;

/**
 * Command-line form of the HTML half of ConvertFrame's button. Any read or write failure ends main
 * with the exception.
 */
public class Converter {
    
    public static void main (String[] args)     throws Exception
    {
        OutputStream out = new BufferedOutputStream(new FileOutputStream("surprise.html"));
        // Read at once, not loaded from a URL in the background, so the write below sees the page.
        JEditorPane pane = new JEditorPane("text/html", Files.readString(Path.of("listing.html")));
        pane.getEditorKit().write(out,pane.getDocument(),0,pane.getDocument().getLength());
        out.close();
        
    }
    
}
