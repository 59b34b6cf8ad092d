/*
 * Lexes standard input, filters out single-line comments into a hidden buffer, parses the tokens
 * into an AST and walks that tree to write an HTML listing.
 */
package dralavel;

import antlr.collections.AST;

/**
 * This main() constructs and calls the parser/walker.
 */
public class Main {
	public static void main(String[] args) throws Exception
	{
		ExprLexer lexer = new ExprLexer(System.in);
        BufferedTokenStreamFilter filter= new BufferedTokenStreamFilter(lexer);
		ExprParser parser = new ExprParser(filter);
		ExprWalker walker = new ExprWalker();

        AST root = null;
        
        Formatter output = new HTMLFormatter("listing.html");
        
        // This has to run before parsing so comment tokens never reach the parser.
        filter.discard(ExprParser.SL_COMMENT);
		parser.start(filter);
        root = parser.getAST();
        
  		// A parse that produces no tree skips the walk and the output file's open and close.
  		if (root != null ) {
            output.open();
            walker.start(root,output);
            output.close();
        } else {
            System.out.println("null AST");
        }
	}
}
