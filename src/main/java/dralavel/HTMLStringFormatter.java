/*
 * Sends HTMLFormatter output to a Writer the caller supplies by wrapping it in a BufferedWriter
 * when opened.
 */
package dralavel;

import java.io.BufferedWriter;
import java.io.Writer;

public class HTMLStringFormatter extends HTMLFormatter {
    private Writer sout=null;
    
    public HTMLStringFormatter(Writer stringout) {
        super(null);
        sout = stringout;
    } 
    
    @Override
    public void open() {
        out = new BufferedWriter(sout);
    }
}
