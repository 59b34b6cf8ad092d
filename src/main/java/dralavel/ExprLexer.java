/*
 * Turns script characters into tokens for ExprParser. The constructor builds the keyword table
 * from the parser's token names. Each nextToken call skips separators and then picks a branch from
 * the first character: comment, string, integer, word or operator. The operator branch uses the
 * parallel ops and types arrays. Character-stream and recognition failures leave nextToken as
 * TokenStreamException subclasses.
 */
package dralavel;

import antlr.ANTLRHashString;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.LexerSharedInputState;
import antlr.NoViableAltForCharException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStreamException;
import antlr.TokenStreamRecognitionException;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Splits a script into the parser's tokens. Token text is the source text. The keywords are the
 * quoted entries of ExprParser._tokenNames, so each one gets the type the parser expects. SEMI and
 * WS are skipped; SL_COMMENT is returned, for the filter to keep aside.
 */
public class ExprLexer extends CharScanner implements ExprParserTokenTypes {

    // operator list, two-character operators first so that "+=" is not read as "+" "="
    private static final String[] ops = {"+=", "-=", "*=", "/=", "%=", "==", "!=", "<>", "<=", ">=",
        "++", "--", "=", "+", "-", "*", "/", "%", "<", ">", "&", "!", "{", "}", "[", "]", "'"};
    // related token types
    private static final int[] types = {PLUSEQ, MINUSEQ, TIMESEQ, DIVEQ, MODEQ, EQUALS, NE, NE2, LTE,
        GTE, INC, DEC, ASSIGN, PLUS, MINUS, TIMES, DIVIDE, MOD, LT, GT, CONCAT, NOT2, LBRACE, RBRACE,
        LBRACKET, RBRACKET, APOST};

    /**
     * Every token name that starts with a quote becomes a key, minus its first and last character,
     * mapped to its index; testLiteralsTable later swaps IDENT for that index when a word's text
     * is a key.
     */
    public ExprLexer(InputStream in) {
        super(new LexerSharedInputState(in));
        literals = new Hashtable();
        for (int type = 0; type < ExprParser._tokenNames.length; type++) {
            String name = ExprParser._tokenNames[type];
            if (name.startsWith("\""))
                literals.put(new ANTLRHashString(name.substring(1, name.length() - 1), this), type);
        }
    }

    public Token nextToken() throws TokenStreamException {
        try {
            while (true) {
                // Resetting at the top of each pass also restarts the token's start position after
                // skipped characters, so "  {" on a third line is reported at column 3.
                resetText();
                char c = LA(1);
                int type;
                if (c == EOF_CHAR) {
                    return makeToken(EOF);
                } else if (c == '\n') {
                    consume();
                    // Only '\n' counts a line; a '\r' is skipped as blank, so "\r\n" counts once.
                    newline();
                    continue;
                } else if (c == ' ' || c == '\t' || c == '\r' || c == ';') {
                    consume();
                    continue;
                } else if (c == '#') {
                    // up to the line break, which is left for the next token
                    while (LA(1) != '\n' && LA(1) != '\r' && LA(1) != EOF_CHAR)
                        consume();
                    type = SL_COMMENT;
                } else if (c == '"') {
                    // the quotes and escapes stay in the text
                    consume();
                    while (LA(1) != '"' && LA(1) != EOF_CHAR) {
                        // The backslash and the character after it are both consumed, so an
                        // escaped quote does not end the string.
                        if (LA(1) == '\\')
                            consume();
                        char d = LA(1);
                        consume();
                        if (d == '\n')
                            newline();
                    }
                    // If input ends before a closing quote, this match fails and the
                    // RecognitionException is wrapped below.
                    match('"');
                    type = STRING;
                } else if (Character.isDigit(c) || c == '-' && Character.isDigit(LA(2))) {
                    do
                        consume();
                    while (Character.isDigit(LA(1)));
                    type = INT;
                } else if (Character.isLetter(c) || c == '_') {
                    do
                        consume();
                    while (Character.isLetterOrDigit(LA(1)) || LA(1) == '_');
                    type = testLiteralsTable(IDENT);
                } else {
                    type = operator();
                }
                Token token = makeToken(type);
                token.setText(getText());
                return token;
            }
        } catch (RecognitionException e) {
            throw new TokenStreamRecognitionException(e);
        } catch (CharStreamException e) {
            throw new TokenStreamException(e.getMessage());
        }
    }

    private int operator() throws RecognitionException, CharStreamException {
        for (int i = 0; i < ops.length; i++) {
            // The first entry whose one or two characters match the lookahead wins, so "+=" is
            // taken before "+" is tried; types[i] must stay aligned with ops[i].
            if (LA(1) == ops[i].charAt(0) && (ops[i].length() == 1 || LA(2) == ops[i].charAt(1))) {
                match(ops[i]);
                return types[i];
            }
        }
        // No entry matched, as for '$', so the character is reported with its position.
        throw new NoViableAltForCharException(LA(1), getFilename(), getLine(), getColumn());
    }
}
