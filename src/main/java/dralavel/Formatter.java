/*
 * Provides a base output formatter whose hooks all do nothing and whose text methods return their
 * input unchanged, so subclasses override only what they need. It also tracks an indentation width
 * in steps of four and prints lines to standard output.
 */
package dralavel;

/**
 * This class sets up a general formatter for y'all to fill in and/or override.
 */
public class Formatter {

    // current printing indentation mark
    int x = 0;

    /**
     * indent() returns the first x characters of this string, so x must stay between 0 and its
     * length or substring throws.
     */
    final String spaces = "                                                                                ";
    
    public void open() {}
    public void close() {}
    public void header() {}
    public void footer() {}
   
    public String token(String text) { 
        return text;
    }
    public String ident(String text) { 
        return text;
    }
    public String string(String text) { 
        // Only string text is passed through process, so a subclass can override process to handle
        // string contents alone.
        return process(text);
    }
    public String literal(String text) { 
        return text;
    }
    public String lang(String text) { 
        return text;
    }
    
    public String process(String text) {
        return text;
    }

    public void out(String s) {
        System.out.println(s);
    }

    /**
     * Each descend should be matched by an ascend; unmatched ascends make x negative and break
     * indent().
     */
    public void descend() {
        x=x+4;
    }

    public void ascend() {
        x=x-4;
    }
    
    public String indent() {
        return spaces.substring(0,x);
    }
}
