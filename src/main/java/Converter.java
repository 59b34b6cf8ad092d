import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JEditorPane;

/**
 * Command-line form of the HTML half of ConvertFrame's button. Any read or write failure ends main
 * with the exception.
 */
public class Converter {
    
    public static void main (String[] args)     throws Exception
    {
        OutputStream out = new BufferedOutputStream(new FileOutputStream("C:\\Documents and Settings\\sample_user\\My Documents\\surprise.html"));
        JEditorPane pane = new JEditorPane("file://localhost/C:/Documents and Settings/sample_user/My Documents/antlr/dralavel backup/listing.html");
        pane.getEditorKit().write(out,pane.getDocument(),0,pane.getDocument().getLength());
        out.close();
        
    }
    
}
