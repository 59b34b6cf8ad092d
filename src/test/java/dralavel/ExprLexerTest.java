/*
 * Checks ExprLexer token by token: keyword matching, operator order, negative integers, strings,
 * comment bounds, line and column counting, and the error for an unknown character.
 */
package dralavel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import antlr.Token;
import antlr.TokenStreamRecognitionException;
import org.junit.Test;

public class ExprLexerTest {

    /** Each token as type:text, up to EOF. */
    private static List<String> lex(String script) throws Exception {
        ExprLexer lexer = new ExprLexer(new ByteArrayInputStream(script.getBytes()));
        List<String> tokens = new ArrayList<>();
        for (Token t = lexer.nextToken(); t.getType() != Token.EOF_TYPE; t = lexer.nextToken())
            tokens.add(ExprParser._tokenNames[t.getType()] + ":" + t.getText());
        return tokens;
    }

    @Test
    public void keywordsAreExactAndOtherWordsAreIdents() throws Exception {
        // Keyword matching is exact: "say" and "SAYAT2" stay IDENT, and "Ronnie's" splits into a
        // keyword, APOST and a keyword.
        assertEquals(List.of("\"SAY\":SAY", "IDENT:say", "IDENT:SAYAT2", "\"SAYAT\":SAYAT",
                "\"Ronnie\":Ronnie", "APOST:'", "\"s\":s", "IDENT:_x1", "\"AND\":AND"),
                lex("SAY say SAYAT2 SAYAT Ronnie's _x1 AND"));
    }

    @Test
    public void twoCharacterOperatorsBeforeOneCharacterOnes() throws Exception {
        assertEquals(List.of("PLUSEQ:+=", "INC:++", "PLUS:+", "MINUSEQ:-=", "DEC:--", "EQUALS:==",
                "ASSIGN:=", "NE:!=", "NOT2:!", "NE2:<>", "LTE:<=", "LT:<", "GTE:>=", "GT:>",
                "CONCAT:&", "MODEQ:%=", "TIMES:*", "DIVEQ:/="),
                lex("+= ++ + -= -- == = != ! <> <= < >= > & %= * /="));
    }

    @Test
    public void minusBeforeDigitsIsPartOfTheInteger() throws Exception {
        // Only a minus with a digit right after it joins the number; the spaced minus and the
        // trailing "4-" give MINUS.
        assertEquals(List.of("INT:-12", "MINUS:-", "INT:3", "INT:4", "MINUS:-"), lex("-12 - 3 4-"));
    }

    @Test
    public void stringsKeepQuotesAndEscapes() throws Exception {
        // The ';' and '#' inside the quotes stay in the string, and the final ';' produces no
        // token.
        assertEquals(List.of("STRING:\"a \\\"b\\\" ;#\"", "LBRACKET:[", "RBRACKET:]"),
                lex("\"a \\\"b\\\" ;#\" [ ] ;"));
    }

    @Test
    public void commentRunsToLineEndAndLinesAreCounted() throws Exception {
        ExprLexer lexer = new ExprLexer(new ByteArrayInputStream("# a { b\r\n\n  {".getBytes()));
        Token comment = lexer.nextToken();
        assertEquals(ExprParser.SL_COMMENT, comment.getType());
        assertEquals("# a { b", comment.getText());
        Token brace = lexer.nextToken();
        assertEquals(ExprParser.LBRACE, brace.getType());
        assertEquals(3, brace.getLine());
        assertEquals(3, brace.getColumn());
    }

    @Test(expected = TokenStreamRecognitionException.class)
    public void unknownCharacterIsAnError() throws Exception {
        lex("1 $");
    }
}
