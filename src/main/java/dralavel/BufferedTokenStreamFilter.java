package dralavel;

import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.BitSet;

import java.util.LinkedList;

/** Token stream filter that keeps tokens of discarded types out of the parser's
 * stream and buffers them as hidden tokens instead.
 */
public class BufferedTokenStreamFilter implements TokenStream {
	protected BitSet discardMask;
    protected Token nextMonitoredToken=null;
    protected LinkedList<Token> hiddenTokenBuffer = new LinkedList<Token>();
    /**
     * Counts the hidden tokens at the tail of hiddenTokenBuffer that follow the token last
     * returned. The earlier entries precede it.
     */
    protected int hiddenAfter=0;
    protected TokenStream input;
	
	public BufferedTokenStreamFilter(TokenStream input) {
		this.input = input;
		discardMask = new BitSet();
	}
	
	public void discard(int ttype) {
		discardMask.add(ttype);
	}
	
	public void discard(BitSet mask) {
		// Replaces the mask rather than merging it, so earlier discard(int) calls are lost. Later
		// ones then modify the caller's BitSet.
		discardMask = mask;
	}
    
    public void consumeFirst() throws TokenStreamException {
        Token tok = input.nextToken();
        // recall that we need to scarf up the hidden tokens before the monitored token
        while ( tok!=null && discardMask.member(tok.getType()) ) {
            hiddenTokenBuffer.addLast(tok);
            tok = input.nextToken();
        }
        // buffer the monitored token
        nextMonitoredToken = tok;
    }
    
    public Token nextToken() throws TokenStreamException {
        if ( nextMonitoredToken==null ) {
            consumeFirst();
        }
        Token tok = nextMonitoredToken;
        hiddenAfter=0;
        // recall that we need to scarf up the hidden tokens after the monitored token
        // first:  buffer ahead
        nextMonitoredToken = input.nextToken();
        // now buffer stripped tokens
        while ( nextMonitoredToken!=null &&
                discardMask.member(nextMonitoredToken.getType()) )
        {
            hiddenTokenBuffer.addLast(nextMonitoredToken);
            hiddenAfter++;
            nextMonitoredToken = input.nextToken();
        }
        return tok;
    }
        
    public Token getHidden() {
        // Throws NoSuchElementException on an empty buffer, so check numBefore() or numAfter()
        // first.
        return hiddenTokenBuffer.removeFirst();
    }
    
    public int numBefore() {
        // Example: with 5 buffered tokens and hiddenAfter 2, this returns 3.
        return hiddenTokenBuffer.size()-hiddenAfter;
    }    
    public int numAfter() {
        return hiddenAfter;
    }
}
