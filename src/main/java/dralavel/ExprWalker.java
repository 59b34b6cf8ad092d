/*
 * Renders a parsed script tree back into source text by walking it recursively and building
 * strings. start steps through the top-level statements, hands each rendered statement to the
 * Formatter held in pre, and wraps ON handlers in an indented brace block. expr turns one node
 * into text, calling helper rules for literals, bracket lists, statement bodies and return or
 * parameter lists. Every rule leaves the next unread sibling in the inherited _retTree field, and
 * each caller must read it right after the call. Text is only built while inputState.guessing is
 * zero, so trial walks used to choose between node shapes make no Formatter calls.
 */
package dralavel;

import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

import java.util.HashMap;

/* AST-based expression walker (unparser) */
public class ExprWalker extends TreeParser implements ExprParserTokenTypes {

    // output formatter
    Formatter pre;
    // operator rank
    private HashMap<String, Integer> priorities = new HashMap<>();
	    
     // operator list
    private String[] ops = {"*", "/", "%", "+", "-", "&", "<", ">", "<=", ">=", "==","!=", "<>", "AND", "OR", "??"};
     // related operator priorities/ranks
    private int[] rank = {5, 5, 5, 4, 4, 4, 3, 3, 3, 3, 2, 2, 2, 1, 0, -100};


    /**
     * Pairs ops[i] with rank[i], so the two arrays must keep the same length and order; for
     * example "+" gets 4 and "AND" gets 1. "??" gets -100, below every real operator, and is the
     * parent marker used at statement and argument level, so an operator directly under it never
     * gets parentheses.
     */
    private void initPriorities() {
        int i;
        for (i = 0; i < ops.length; i++)
            priorities.put(ops[i], rank[i]);
    }

    /**
     * A child operator needs parentheses only when its rank is strictly below its parent's. For
     * example, "+" (4) under "*" (5) gives 4 < 5, so it is wrapped. Equal ranks give false. Both
     * texts must be keys of priorities; for any other text get returns null and unboxing it throws
     * NullPointerException.
     */
    private boolean needParen(AST bin, String p) {
        if (priorities.get(bin.getText()) < priorities.get(p)) {
            return true;
        }
        return false;
    }

/**
 * Installs the static _tokenNames table, indexed by token type, as the names this tree parser uses
 * for tokens.
 */
public ExprWalker()
	{
		tokenNames = _tokenNames;
	}

	/**
	 * Walks sibling statements from _t until it meets a node type with no case below, then writes
	 * the footer and stops. pre is assigned here before any rule that uses it, so start must run
	 * before expr is called on its own. initPriorities runs on each call, and repeated calls only
	 * overwrite the same keys.
	 */
	public final void start(AST _t,
		Formatter output
	) throws RecognitionException {
		
		AST start_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		String s2 = null;
		initPriorities();
		// The header is written before the first statement. The formatter is kept in pre for all
		// later rules.
		pre = output;pre.header();
	
		
		try {      // for error handling
			{
			_loop3:
			do {
				// The end of the sibling list (null) is replaced by ASTNULL so getType works. That
				// type falls to the default case, which ends the loop and writes the footer.
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case SYNTHVAR:
				case RETURN:
				case NOARG:
				case ONEARG:
				case TWOARG:
				case RTWOARG:
				case THREEARG:
				case FOURARG:
				case BINOP:
				case FLOWINSTRUCT:
				case ABOUT:
				case IDENT:
				case IFELSE:
				case DEF:
				case EXEC:
				case IF:
				case FOREACH:
				case WHILE:
				case STRING:
				case INT:
				case ASSIGN:
				case INC:
				case DEC:
				case GLOBAL:
				case ALARMEXEC:
				case PUT:
				case SETLOC:
				case SETPICLOC:
				case SAYAT:
				case ARRAY:
				case STRTOATOM:
				case NOT:
				case NOT2:
				case GET:
				case SL_COMMENT:
				{
					// Top-level statements use "??" as the parent, so an outermost binary
					// expression is never wrapped in parentheses.
					s2=expr((AST)_t,"??");
					_t = _retTree;
					if ( inputState.guessing==0 ) {
						
						// A semicolon is added unless the text ends with "}" or a space. Block
						// forms such as IF end with "}", and SL_COMMENT text ends with " ", so
						// neither gets a terminator. For example, "x = 1" is written as "x = 1;".
						pre.out(s2 + ((s2.endsWith("}") || s2.endsWith(" ")) ? "" : ";"));
						
					}
					break;
				}
				// In an ON node, the first child must be an IDENT naming the handler, and every
				// following child that expr accepts is a body statement.
				case ON:
				{
					// __t4 keeps the ON node so that, after its children are walked, the cursor
					// can return to it and move on to its next sibling.
					AST __t4 = _t;
					
						match(_t,ON);
						_t = _t.getFirstChild();
						AST a = (AST)_t;
						match(_t,IDENT);
						_t = _t.getNextSibling();
						if ( inputState.guessing==0 ) {
							
							pre.out(pre.lang("ON") + " " + pre.lang(a.getText()) + " " + "{");
							// descend is called before the body lines so that indent() gives the
							// deeper level. The matching ascend comes before the closing brace,
							// which is therefore written at the outer level.
							pre.descend();
							
						}
						{
						_loop5:
						do {
							if (_t==null) _t=ASTNULL;
							// The body loop stops at the first child whose type is not in
							// _tokenSet_0, which includes the ASTNULL that marks the end of the
							// child list.
							if ( (_tokenSet_0.member(_t.getType())) ) {
								s2=expr((AST)_t,"??");
								_t = _retTree;
								if ( inputState.guessing==0 ) {
									pre.out(pre.indent() + s2 + ((s2.endsWith("}") || s2.endsWith(" ")) ? "" : ";"));
								}
							}
							else {
								break _loop5;
							}
							
						} while (true);
						}
						if ( inputState.guessing==0 ) {
							pre.ascend(); pre.out("}");
						}
					
					_t = __t4;
					_t = _t.getNextSibling();
					break;
				}
				default:
				{
					if ( inputState.guessing==0 ) {

						// The footer is written only on this path, that is, when the loop meets
						// the end of the list or a node type it does not handle.
						pre.footer();  

					}
					break _loop3;
				}
				}
			} while (true);
			}
		}
		catch (RecognitionException ex) {
			// Outside a trial walk the error is reported and one sibling is skipped, but the loop
			// is not entered again, so no more statements and no footer are written. Inside a
			// trial walk the exception is rethrown so that the enclosing test fails.
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		// _retTree tells the caller where the walk stopped.
		_retTree = _t;
	}
	
	/**
	 * Returns the text for the single node at _t and leaves its next sibling in _retTree. parent
	 * is the operator text of the enclosing BINOP, or "??" where there is none. needParen compares
	 * it with priorities. The result stays "" when inputState.guessing is above zero, or when an
	 * error is reported.
	 */
	public final String  expr(AST _t,
		String parent
	) throws RecognitionException {
		String text="";		
		
		AST expr_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST n = null;
		AST nn = null;
		AST m = null;
		AST nt = null;
		AST mt = null;
		AST j = null;
		AST k = null;
		AST h = null;
		AST hbinop = null;
		String s = null;
		String s2 = null;
		String s3 = null;
		String s4 = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case RETURN:
			{
				s=retstat(_t);
				_t = _retTree;
				if ( inputState.guessing==0 ) {

					// The == test works because retstat returns its own "" literal unchanged when
					// a RETURN node has no value children. Any concatenation creates a different
					// object. A bare RETURN therefore renders as "" and routine leaves it out.
					if (s == "")
					  text = "";
					else
					  text = pre.lang("RETURN") + "(" + s + ")";

				}
				break;
			}
			case NOARG:
			{
				n = (AST)_t;
				match(_t,NOARG);
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					// The "()" is added before token is called, so token sees the whole call text,
					// such as a node text "BEEP" becoming "BEEP()".
					text = pre.token(n.getText() + "()");
				}
				break;
			}
			case ONEARG:
			{
				AST __t10 = _t;
				nn = _t==ASTNULL ? null :(AST)_t;
				match(_t,ONEARG);
				_t = _t.getFirstChild();
				// The single argument is rendered with "??" as its parent, so it is never wrapped
				// in parentheses.
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t10;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					 text = pre.token(nn.getText()) + "(" + s + ")";
				}
				break;
			}
			case TWOARG:
			{
				AST __t11 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,TWOARG);
				_t = _t.getFirstChild();
				// The two children are read into s2 and then s, but printed as s before s2.
				// Children A and B therefore render as name(B, A).
				s2=expr((AST)_t,"??");
				_t = _retTree;
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t11;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					 text = pre.token(h.getText()) + "(" + s + ", " + s2 + ")";
				}
				break;
			}
			case RTWOARG:
			{
				AST __t12 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,RTWOARG);
				_t = _t.getFirstChild();
				// Unlike TWOARG, RTWOARG keeps tree order, so children A and B render as name(A,
				// B).
				s=expr((AST)_t,"??");
				_t = _retTree;
				s2=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t12;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					 text = pre.token(h.getText()) + "(" + s + ", " + s2 + ")";
				}
				break;
			}
			case THREEARG:
			{
				AST __t13 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,THREEARG);
				_t = _t.getFirstChild();
				// The three children fill s3, s2 and s in tree order and are printed reversed.
				// Children A, B and C render as name(C, B, A).
				s3=expr((AST)_t,"??");
				_t = _retTree;
				s2=expr((AST)_t,"??");
				_t = _retTree;
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t13;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					 text = pre.token(h.getText()) + "(" + s + ", " + s2 + ", " + s3 + ")";
				}
				break;
			}
			case FOURARG:
			{
				AST __t14 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,FOURARG);
				_t = _t.getFirstChild();
				// The four children are reversed in the same way. Children A, B, C and D render as
				// name(D, C, B, A).
				s4=expr((AST)_t,"??");
				_t = _retTree;
				s3=expr((AST)_t,"??");
				_t = _retTree;
				s2=expr((AST)_t,"??");
				_t = _retTree;
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t14;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					 text = pre.token(h.getText()) + "(" + s + ", " + s2 + ", " + s3 + ", " + s4 + ")";
				}
				break;
			}
			case BINOP:
			{
				AST __t15 = _t;
				hbinop = _t==ASTNULL ? null :(AST)_t;
				match(_t,BINOP);
				_t = _t.getFirstChild();
				// Both operands get this operator as their parent, so a weaker operator inside
				// them is wrapped in parentheses. The first child goes into s2 and is printed on
				// the right. For example, BINOP "-" with children 1 and x renders as "x - 1".
				s2=expr((AST)_t,hbinop.getText());
				_t = _retTree;
				s=expr((AST)_t,hbinop.getText());
				_t = _retTree;
				_t = __t15;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					// The operator text passes through process and then lang. The spaces around it
					// are fixed here.
					text = s + " " + pre.lang(pre.process(hbinop.getText())) + " " + s2;
					// The rank check uses this node's own operator against the caller's. For
					// example, "a + b" under "*" becomes "(a + b)".
					if (needParen(hbinop, parent))
					  text = "(" + text + ")";

				}
				break;
			}
			case FLOWINSTRUCT:
			{
				nt = (AST)_t;
				match(_t,FLOWINSTRUCT);
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					// FLOWINSTRUCT nodes take no arguments and print only their node text through
					// lang.
					text = pre.lang(nt.getText());
				}
				break;
			}
			case ABOUT:
			{
				mt = (AST)_t;
				match(_t,ABOUT);
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					// ABOUT renders as a fixed literal sentence and does not look at any children.
					text = "Velvet Clasp is non other then Jon Sample, Example Sr High, Class of '84";
				}
				break;
			}
			case IDENT:
			case STRING:
			case INT:
			{
				// Identifiers, strings and integers are handed to atom, which applies the matching
				// formatter call to each kind.
				s=atom(_t);
				_t = _retTree;
				if ( inputState.guessing==0 ) {
					text = s;
				}
				break;
			}
			case IFELSE:
			{
				AST __t32 = _t;
				match(_t,IFELSE);
				_t = _t.getFirstChild();
				// The condition is an expression, and the then-branch and else-branch are routine
				// bodies. Each body ends with an indent at the outer level, so the "}" placed
				// after it lines up with the IF.
				s=expr((AST)_t,"??");
				_t = _retTree;
				s2=routine(_t);
				_t = _retTree;
				s3=routine(_t);
				_t = _retTree;
				_t = __t32;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					text = pre.lang("IF") + " (" + s + ") {\n" + s2 + "} " + 
									  pre.lang("ELSE") + " {\n" + s3 + "}";

				}
				break;
			}
			case DEF:
			{
				AST __t33 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,DEF);
				_t = _t.getFirstChild();
				// A DEF node's children must come in the order RETVALS, PARAMS, body. With no
				// return values, s is retnode's untouched "" literal and is printed as "void". For
				// example, params "a, b" give DEF <void> name(a, b) { ... }, with the angle
				// brackets passed through process.
				s=retnode(_t);
				_t = _retTree;
				s2=parnode(_t);
				_t = _retTree;
				s3=routine(_t);
				_t = _retTree;
				_t = __t33;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					if (s == "")
					  s = "void";
					text = pre.lang("DEF") + pre.process(" <") + s + pre.process("> ")
									  + h.getText() + "(" + s2 + ")" + " {\n" + s3 + "}";

				}
				break;
			}
			case IF:
			{
				AST __t35 = _t;
				match(_t,IF);
				_t = _t.getFirstChild();
				s=expr((AST)_t,"??");
				_t = _retTree;
				s2=routine(_t);
				_t = _retTree;
				_t = __t35;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.lang("IF") + " (" + s + ") {\n" + s2 + "}";
				}
				break;
			}
			case FOREACH:
			{
				AST __t36 = _t;
				match(_t,FOREACH);
				_t = _t.getFirstChild();
				// The loop variable must be an atom. The collection may be any expression or a
				// bracket literal, which is rendered by array. The body follows as a routine.
				s=atom(_t);
				_t = _retTree;
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case SYNTHVAR:
				case RETURN:
				case NOARG:
				case ONEARG:
				case TWOARG:
				case RTWOARG:
				case THREEARG:
				case FOURARG:
				case BINOP:
				case FLOWINSTRUCT:
				case ABOUT:
				case IDENT:
				case IFELSE:
				case DEF:
				case EXEC:
				case IF:
				case FOREACH:
				case WHILE:
				case STRING:
				case INT:
				case ASSIGN:
				case INC:
				case DEC:
				case GLOBAL:
				case ALARMEXEC:
				case PUT:
				case SETLOC:
				case SETPICLOC:
				case SAYAT:
				case ARRAY:
				case STRTOATOM:
				case NOT:
				case NOT2:
				case GET:
				case SL_COMMENT:
				{
					s2=expr((AST)_t,"??");
					_t = _retTree;
					break;
				}
				case LBRACKET:
				{
					s2=array(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					// Any other node type in the collection position raises NoViableAltException,
					// which the catch block at the end of expr handles.
					throw new NoViableAltException(_t);
				}
				}
				}
				s3=routine(_t);
				_t = _retTree;
				_t = __t36;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.lang("FOREACH") + " ( " + s + pre.lang(" IN ") + s2 + ") {\n" 
									        + s3 + "}";
				}
				break;
			}
			case WHILE:
			{
				AST __t37 = _t;
				match(_t,WHILE);
				_t = _t.getFirstChild();
				// The condition is rendered by condroutine, so it must be an ATOMLIST, EXEC or
				// STRTOATOM node, not a plain expression.
				s=condroutine(_t);
				_t = _retTree;
				s2=routine(_t);
				_t = _retTree;
				_t = __t37;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					
					text = pre.lang("WHILE") + " (" + s + ") {\n" + s2 + "}";
					
				}
				break;
			}
			case ASSIGN:
			{
				AST __t49 = _t;
				j = _t==ASTNULL ? null :(AST)_t;
				match(_t,ASSIGN);
				_t = _t.getFirstChild();
				// The first child is the target and the second is the value, which may be an
				// expression or a bracket literal. The operator printed is the ASSIGN node's own
				// text passed through lang.
				s=expr((AST)_t,"??");
				_t = _retTree;
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case SYNTHVAR:
				case RETURN:
				case NOARG:
				case ONEARG:
				case TWOARG:
				case RTWOARG:
				case THREEARG:
				case FOURARG:
				case BINOP:
				case FLOWINSTRUCT:
				case ABOUT:
				case IDENT:
				case IFELSE:
				case DEF:
				case EXEC:
				case IF:
				case FOREACH:
				case WHILE:
				case STRING:
				case INT:
				case ASSIGN:
				case INC:
				case DEC:
				case GLOBAL:
				case ALARMEXEC:
				case PUT:
				case SETLOC:
				case SETPICLOC:
				case SAYAT:
				case ARRAY:
				case STRTOATOM:
				case NOT:
				case NOT2:
				case GET:
				case SL_COMMENT:
				{
					s2=expr((AST)_t,"??");
					_t = _retTree;
					break;
				}
				case LBRACKET:
				{
					s2=array(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				_t = __t49;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = s + " " + pre.lang(j.getText()) + " " + s2;
				}
				break;
			}
			case INC:
			{
				AST __t83 = _t;
				match(_t,INC);
				_t = _t.getFirstChild();
				s=atom(_t);
				_t = _retTree;
				_t = __t83;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					// INC and DEC take only an atom and print it with a postfix "++" or "--".
					text = s + "++";
				}
				break;
			}
			case DEC:
			{
				AST __t84 = _t;
				match(_t,DEC);
				_t = _t.getFirstChild();
				s=atom(_t);
				_t = _retTree;
				_t = __t84;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = s + "--";
				}
				break;
			}
			case GLOBAL:
			{
				AST __t106 = _t;
				match(_t,GLOBAL);
				_t = _t.getFirstChild();
				s=atom(_t);
				_t = _retTree;
				_t = __t106;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.lang("GLOBAL") + " " + s;
				}
				break;
			}
			case ALARMEXEC:
			{
				AST __t121 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,ALARMEXEC);
				_t = _t.getFirstChild();
				// The first child is rendered as an expression and the second by alarmroutine.
				// They are printed in that order as the two arguments.
				s=expr((AST)_t,"??");
				_t = _retTree;
				s2=alarmroutine(_t);
				_t = _retTree;
				_t = __t121;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.token(h.getText()) + "(" + s + ", " + s2 + ")";
				}
				break;
			}
			case PUT:
			{
				AST __t122 = _t;
				match(_t,PUT);
				_t = _t.getFirstChild();
				// Children A, B and C render as "B[A] = C", so the first child is the index, the
				// second the container and the third the value.
				s3=expr((AST)_t,"??");
				_t = _retTree;
				s2=expr((AST)_t,"??");
				_t = _retTree;
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t122;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = s2 + "[" + s3 + "]" + " = " + s;
				}
				break;
			}
			case SETLOC:
			{
				AST __t123 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,SETLOC);
				_t = _t.getFirstChild();
				// Children A, B and C render as name(A, C, B). SETPICLOC below uses the same
				// order.
				s3=expr((AST)_t,"??");
				_t = _retTree;
				s2=expr((AST)_t,"??");
				_t = _retTree;
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t123;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.token(h.getText()) + "(" + s3 + ", " + s + ", " + s2  + ")";
				}
				break;
			}
			case SETPICLOC:
			{
				AST __t124 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,SETPICLOC);
				_t = _t.getFirstChild();
				s3=expr((AST)_t,"??");
				_t = _retTree;
				s2=expr((AST)_t,"??");
				_t = _retTree;
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t124;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.token(h.getText()) + "(" + s3 + ", " + s + ", " + s2 + ")";
				}
				break;
			}
			case SAYAT:
			{
				AST __t127 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,SAYAT);
				_t = _t.getFirstChild();
				// For SAYAT, children A, B and C render as name(B, A, C).
				s3=expr((AST)_t,"??");
				_t = _retTree;
				s2=expr((AST)_t,"??");
				_t = _retTree;
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t127;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.token(h.getText()) + "(" + s2 + ", " + s3 + ", " + s + ")";
				}
				break;
			}
			case ARRAY:
			{
				AST __t165 = _t;
				match(_t,ARRAY);
				_t = _t.getFirstChild();
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t165;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					// The single child is the size expression, printed inside the brackets after
					// lang("new ARRAY").
					text = pre.lang("new ARRAY") + "[" + s + "]";

				}
				break;
			}
			case STRTOATOM:
			{
				AST __t173 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,STRTOATOM);
				_t = _t.getFirstChild();
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t173;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					text = pre.token(h.getText()) + "(" + s + ")";

				}
				break;
			}
			case NOT:
			{
				AST __t175 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,NOT);
				_t = _t.getFirstChild();
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t175;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					// NOT and NOT2 both print the node text through lang, with the operand in
					// parentheses rendered under "??".
					text = pre.lang(h.getText()) + "(" + s + ")";

				}
				break;
			}
			case NOT2:
			{
				AST __t176 = _t;
				h = _t==ASTNULL ? null :(AST)_t;
				match(_t,NOT2);
				_t = _t.getFirstChild();
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t176;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					text = pre.lang(h.getText()) + "(" + s + ")";

				}
				break;
			}
			case GET:
			{
				AST __t181 = _t;
				match(_t,GET);
				_t = _t.getFirstChild();
				// The first child is the index, and the second is the container, which may also be
				// a bracket literal. Children A and B render as "B[A]".
				s2=expr((AST)_t,"??");
				_t = _retTree;
				{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case SYNTHVAR:
				case RETURN:
				case NOARG:
				case ONEARG:
				case TWOARG:
				case RTWOARG:
				case THREEARG:
				case FOURARG:
				case BINOP:
				case FLOWINSTRUCT:
				case ABOUT:
				case IDENT:
				case IFELSE:
				case DEF:
				case EXEC:
				case IF:
				case FOREACH:
				case WHILE:
				case STRING:
				case INT:
				case ASSIGN:
				case INC:
				case DEC:
				case GLOBAL:
				case ALARMEXEC:
				case PUT:
				case SETLOC:
				case SETPICLOC:
				case SAYAT:
				case ARRAY:
				case STRTOATOM:
				case NOT:
				case NOT2:
				case GET:
				case SL_COMMENT:
				{
					s=expr((AST)_t,"??");
					_t = _retTree;
					break;
				}
				case LBRACKET:
				{
					s=array(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
				}
				_t = __t181;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = s + "[" + s2 + "]";
				}
				break;
			}
			case SL_COMMENT:
			{
				k = (AST)_t;
				match(_t,SL_COMMENT);
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					// The first character of the comment token is dropped and replaced by "//".
					// For example, text "Xabc" becomes "//abc". The trailing space tells start and
					// routine not to add a semicolon.
					text = pre.string("//" + k.getText().substring(1)) + " ";
				}
				break;
			}
			default:
			{
				// guess whether an EXEC node is a call with return values and params
				boolean synPredMatched57 = false;
				if (((_t.getType()==EXEC))) {
					AST __t57 = _t;
					synPredMatched57 = true;
					inputState.guessing++;
					try {
						{
						match(_t,EXEC);
						_t = _t.getFirstChild();
						retnode(_t);
						_t = _retTree;
						parnode(_t);
						_t = _retTree;
						_t = __t57;
						_t = _t.getNextSibling();
						}
					}
					catch (RecognitionException pe) {
						synPredMatched57 = false;
					}
					_t = __t57;
					inputState.guessing--;
				}
				// This branch is for EXEC with RETVALS and PARAMS children, printed as "<r> =
				// name(p)". The name comes from the node text. With no return values only
				// "name(p)" is printed, because += appends to the initial "".
				if ( synPredMatched57 ) {
					AST __t58 = _t;
					m = _t==ASTNULL ? null :(AST)_t;
					match(_t,EXEC);
					_t = _t.getFirstChild();
					s2=retnode(_t);
					_t = _retTree;
					s=parnode(_t);
					_t = _retTree;
					_t = __t58;
					_t = _t.getNextSibling();
					if ( inputState.guessing==0 ) {

						// != "" relies on retnode handing back its own "" literal when there are
						// no return-value children.
						if(s2!="")
						  text = pre.process("<") + s2 + pre.process(">")
													   + pre.lang(" = ");
						text += m.getText() + "(" + s + ")";

					}
				}
				else if ((_t.getType()==EXEC)) {
					AST __t60 = _t;
					match(_t,EXEC);
					_t = _t.getFirstChild();
					s=expr((AST)_t,"??");
					_t = _retTree;
					_t = __t60;
					_t = _t.getNextSibling();
					if ( inputState.guessing==0 ) {

						// An EXEC that does not have the RETVALS and PARAMS shape must have a
						// single expression child, and it is wrapped as EXEC(...) through lang.
						text += pre.lang("EXEC") + "(" + s + ")";

					}
				}
				else {
					// guess whether a synthetic variable node wraps an expression
					boolean synPredMatched75 = false;
					if (((_t.getType()==SYNTHVAR))) {
						AST __t75 = _t;
						synPredMatched75 = true;
						inputState.guessing++;
						try {
							{
							match(_t,SYNTHVAR);
							_t = _t.getFirstChild();
							expr(_t,"??");
							_t = _retTree;
							_t = __t75;
							_t = _t.getNextSibling();
							}
						}
						catch (RecognitionException pe) {
							synPredMatched75 = false;
						}
						_t = __t75;
						inputState.guessing--;
					}
					// A SYNTHVAR whose first child passes the expression trial prints only that
					// child's text.
					if ( synPredMatched75 ) {
						AST __t76 = _t;
						match(_t,SYNTHVAR);
						_t = _t.getFirstChild();
						s=expr((AST)_t,"??");
						_t = _retTree;
						_t = __t76;
						_t = _t.getNextSibling();
						if ( inputState.guessing==0 ) {

							text = s;

						}
					}
					else if ((_t.getType()==SYNTHVAR)) {
						// Otherwise the node is matched without descending into it, so any
						// children are skipped, and it prints "[nil]".
						match(_t,SYNTHVAR);
						_t = _t.getNextSibling();
						if ( inputState.guessing==0 ) {

							text = "[nil]";  

						}
					}
					else {
						throw new NoViableAltException(_t);
					}
				}
			}
			}
		}
		catch (RecognitionException ex) {
			// The error handling follows the same pattern in every rule: outside a trial walk the
			// error is reported and one sibling is skipped, returning whatever text was built;
			// inside a trial walk the exception is rethrown.
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
			
	/**
	 * Formats one leaf. IDENT goes through ident, STRING through string and INT through literal.
	 * Any other type is reported as an error and yields "".
	 */
	public final String  atom(AST _t) throws RecognitionException {
		String text="";		
		
		AST atom_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST q = null;
		AST p = null;
		AST r = null;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case IDENT:
			{
				q = (AST)_t;
				match(_t,IDENT);
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					text = pre.ident(q.getText());

				}
				break;
			}
			case STRING:
			{
				p = (AST)_t;
				match(_t,STRING);
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.string(p.getText());
				}
				break;
			}
			case INT:
			{
				r = (AST)_t;
				match(_t,INT);
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = pre.literal(r.getText());
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Renders the second argument of ALARMEXEC. An ATOMLIST becomes a brace block, EXEC becomes
	 * "<r> = name(p)" or "name(p)", and STRTOATOM becomes name(expr). Any other node type is an
	 * error.
	 */
	public final String  alarmroutine(AST _t) throws RecognitionException {
		String text="";		
		
		AST alarmroutine_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST m = null;
		AST m2 = null;
		AST hb = null;
		String s = "";String s2 = "";
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case ATOMLIST:
			{
				AST __t52 = _t;
				m = _t==ASTNULL ? null :(AST)_t;
				match(_t,ATOMLIST);
				_t = _t.getFirstChild();
				{
				_loop53:
				do {
					if (_t==null) _t=ASTNULL;
					if ( (_tokenSet_0.member(_t.getType())) ) {
						s = expr((AST)_t,"??");
						_t = _retTree;
						if ( inputState.guessing==0 ) {
							// Each statement is followed by "; ". For example, children a and b
							// give "{ a; b; } ", and no children give "{ } ".
							text = text + s + "; ";
						}
					}
					else {
						break _loop53;
					}
					
				} while (true);
				}
				_t = __t52;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					text = "{ " + text + "} ";
				}
				break;
			}
			case EXEC:
			{
				AST __t54 = _t;
				m2 = _t==ASTNULL ? null :(AST)_t;
				match(_t,EXEC);
				_t = _t.getFirstChild();
				s = retnode(_t);
				_t = _retTree;
				s2 = parnode(_t);
				_t = _retTree;
				_t = __t54;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					
					if(s!="")
					  text = text  +
						pre.process("<") + s + pre.process("> = ");
					text += m2.getText() + "(" + s2 + ")";
					
				}
				break;
			}
			case STRTOATOM:
			{
				AST __t55 = _t;
				hb = _t==ASTNULL ? null :(AST)_t;
				match(_t,STRTOATOM);
				_t = _t.getFirstChild();
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t55;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					text = pre.token(hb.getText()) + "(" + s + ")";

				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Renders a bracket literal whose elements are atoms or nested brackets. They are joined with
	 * ", " and wrapped in "[ " and " ]". For example, [1, [2]] gives "[ 1, [ 2 ] ]", and an empty
	 * list gives "[  ]". _tokenSet_1 decides whether another element follows.
	 */
	private final String  array(AST _t) throws RecognitionException {
		String text="";		
		
		AST array_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		String s = "";
		int i=0;
		
		try {      // for error handling
			AST __t38 = _t;
			AST tmp1_AST_in = (AST)_t;
			match(_t,LBRACKET);
			_t = _t.getFirstChild();
			{
			_loop40:
			do {
				if (_t==null) _t=ASTNULL;
				if ( (_tokenSet_1.member(_t.getType())) ) {
					if (_t==null) _t=ASTNULL;
					switch ( _t.getType()) {
					case INT:
					case STRING:
					case IDENT:
					{
						s=atom(_t);
						_t = _retTree;
						break;
					}
					case LBRACKET:
					{
						s=array(_t);
						_t = _retTree;
						break;
					}
					default:
					{
						throw new NoViableAltException(_t);
					}
					}
					if ( inputState.guessing==0 ) {
						// i++ > 0 places the separator before every element except the first.
						text += ((i++>0) ? ", " : "")+s;
					}
				}
				else {
					break _loop40;
				}
				
			} while (true);
			}
			_t = __t38;
			_t = _t.getNextSibling();
			if ( inputState.guessing==0 ) {
				text="[ "+text+" ]";
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Expects a RETVALS node and joins the texts of its children with ", ". Children x and y give
	 * "x, y". With no children it returns the "" literal it started with, which callers test with
	 * != "".
	 */
	private final String  retnode(AST _t) throws RecognitionException {
		String text="";		
		
		AST retnode_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		String s = "";
		int i=0;
		
		try {      // for error handling
			AST __t27 = _t;
			AST tmp3_AST_in = (AST)_t;
			match(_t,RETVALS);
			_t = _t.getFirstChild();
			{
			_loop29:
			do {
				if (_t==null) _t=ASTNULL;
				if ( (_tokenSet_0.member(_t.getType())) ) {
					s=expr(_t,"??");
					_t = _retTree;
					if ( inputState.guessing==0 ) {
						text+=( ((i++>0) ? ", " : "")+s );
					}
				}
				else {
					break _loop29;
				}
				
			} while (true);
			}
			_t = __t27;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Works like retnode but for a PARAMS node. This list goes inside the parentheses of a call or
	 * DEF.
	 */
	private final String  parnode(AST _t) throws RecognitionException {
		String text="";		
		
		AST parnode_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		String s = "";
		int i=0;
		
		try {      // for error handling
			AST __t31 = _t;
			AST tmp5_AST_in = (AST)_t;
			match(_t,PARAMS);
			_t = _t.getFirstChild();
			{
			_loop33:
			do {
				if (_t==null) _t=ASTNULL;
				if ( (_tokenSet_0.member(_t.getType())) ) {
					s=expr(_t,"??");
					_t = _retTree;
					if ( inputState.guessing==0 ) {
						text+=( ((i++>0) ? ", " : "")+s );
					}
				}
				else {
					break _loop33;
				}
				
			} while (true);
			}
			_t = __t31;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Renders a statement body as lines indented one level deeper than the caller. It ends with an
	 * indent at the restored level so that the caller's "}" lines up. descend and ascend must stay
	 * paired in every branch, or every later line is indented wrongly.
	 */
	private final String  routine(AST _t) throws RecognitionException {
		String text="";		
		
		AST routine_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST i2 = null;
		AST j = null;
		AST at = null;
		String s = "";
		String s2 = "";
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case ATOMLIST:
			{
				AST __t45 = _t;
				match(_t,ATOMLIST);
				_t = _t.getFirstChild();
				if ( inputState.guessing==0 ) {
					pre.descend();
				}
				{
				_loop46:
				do {
					if (_t==null) _t=ASTNULL;
					if ( (_tokenSet_0.member(_t.getType())) ) {
						s=expr(_t,"??");
						_t = _retTree;
						if ( inputState.guessing==0 ) {
							// Empty statements, such as a bare RETURN, are left out. A semicolon
							// is added as in start, and every kept statement ends with a newline.
							if(s!="") text+=( pre.indent() + s + (s.endsWith("}") || s.endsWith(" ") ? "\n" : ";\n") );
						}
					}
					else {
						break _loop46;
					}
					
				} while (true);
				}
				_t = __t45;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					pre.ascend(); text += pre.indent();
				}
				break;
			}
			// A single EXEC body becomes one line, "<r> = name(p);" or "name(p);", followed by a
			// newline and the outer indent.
			case EXEC:
			{
				AST __t47 = _t;
				j = _t==ASTNULL ? null :(AST)_t;
				match(_t,EXEC);
				_t = _t.getFirstChild();
				if ( inputState.guessing==0 ) {
					pre.descend();
				}
				s=retnode(_t);
				_t = _retTree;
				s2=parnode(_t);
				_t = _retTree;
				_t = __t47;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					text = pre.indent();
					if(s!="")
					  text  = text + pre.process("<") + s + pre.process("> = ");
					text  = text + j.getText() + "(" + s2 + ");";
					pre.ascend(); text += "\n" + pre.indent();

				}
				break;
			}
			case ASSIGN:
			{
				AST __t48 = _t;
				i2 = _t==ASTNULL ? null :(AST)_t;
				match(_t,ASSIGN);
				_t = _t.getFirstChild();
				if ( inputState.guessing==0 ) {
					pre.descend();
				}
				// In this form of ASSIGN the first child must be a RETVALS node and not a plain
				// expression. With no targets only "value;" is printed.
				s=retnode(_t);
				_t = _retTree;
				s2=expr(_t,"??");
				_t = _retTree;
				_t = __t48;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					
					text = pre.indent();
					if(s!="")
					  text = text + pre.process("<") 
						+ s + pre.process("> ")
						+ pre.lang(i2.getText()) + " ";
					text += s2 + ";";
					pre.ascend(); text += "\n" + pre.indent();
					
				}
				break;
			}
			case STRTOATOM:
			{
				AST __t49 = _t;
				at = _t==ASTNULL ? null :(AST)_t;
				match(_t,STRTOATOM);
				_t = _t.getFirstChild();
				if ( inputState.guessing==0 ) {
					pre.descend();
				}
				s=expr(_t,"??");
				_t = _retTree;
				_t = __t49;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					// A STRTOATOM body is printed as a single call statement on its own line.
					text = pre.indent() + pre.token(at.getText()) + "(" + s + ");";
					pre.ascend(); text += "\n" + pre.indent();
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Joins the value children of a RETURN node with ", ". With no children it returns its ""
	 * literal unchanged, which expr's RETURN case tests with ==.
	 */
	public final String  retstat(AST _t) throws RecognitionException {
		String text="";		
		
		AST retstat_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		String s = "";
		int i=0;
		
		try {      // for error handling
			AST __t25 = _t;
			AST tmp7_AST_in = (AST)_t;
			match(_t,RETURN);
			_t = _t.getFirstChild();
			{
			_loop27:
			do {
				if (_t==null) _t=ASTNULL;
				if ( (_tokenSet_0.member(_t.getType())) ) {
					s=expr((AST)_t,"??");
					_t = _retTree;
					if ( inputState.guessing==0 ) {
						text+=( ((i++>0) ? ", " : "")+s );
					}
				}
				else {
					break _loop27;
				}
				
			} while (true);
			}
			_t = __t25;
			_t = _t.getNextSibling();
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Renders a WHILE condition. An ATOMLIST becomes its children joined with ", " and no
	 * brackets. EXEC and STRTOATOM print as calls in the same way as in alarmroutine.
	 */
	public final String  condroutine(AST _t) throws RecognitionException {
		String text="";		
		
		AST condroutine_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		AST ii = null;
		AST ii2 = null;
		AST hbinop = null;
		String s = "";
		String s2 = "";
		int i=0;
		
		try {      // for error handling
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case ATOMLIST:
			{
				AST __t49 = _t;
				ii = _t==ASTNULL ? null :(AST)_t;
				match(_t,ATOMLIST);
				_t = _t.getFirstChild();
				{
				_loop50:
				do {
					if (_t==null) _t=ASTNULL;
					if ( (_tokenSet_0.member(_t.getType())) ) {
						s=expr((AST)_t,"??");
						_t = _retTree;
						if ( inputState.guessing==0 ) {
							text+=( ((i++>0) ? ", " : "")+s );
						}
					}
					else {
						break _loop50;
					}
					
				} while (true);
				}
				_t = __t49;
				_t = _t.getNextSibling();
				break;
			}
			case EXEC:
			{
				AST __t51 = _t;
				ii2 = _t==ASTNULL ? null :(AST)_t;
				match(_t,EXEC);
				_t = _t.getFirstChild();
				s = retnode(_t);
				_t = _retTree;
				s2 = parnode(_t);
				_t = _retTree;
				_t = __t51;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {
					
					if(s!="")
					  text = text  +
						pre.process("<") + s + pre.process("> = ");
					text += ii2.getText() + "(" + s2 + ")";
					
				}
				break;
			}
			case STRTOATOM:
			{
				AST __t52 = _t;
				hbinop = _t==ASTNULL ? null :(AST)_t;
				match(_t,STRTOATOM);
				_t = _t.getFirstChild();
				s=expr((AST)_t,"??");
				_t = _retTree;
				_t = __t52;
				_t = _t.getNextSibling();
				if ( inputState.guessing==0 ) {

					text = pre.token(hbinop.getText()) + "(" + s + ")";

				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	/**
	 * Works like retnode, but always wraps the list in process("<") and process(">"), even when
	 * the list is empty.
	 */
	private final String  fretnode(AST _t) throws RecognitionException {
		String text="";		
		
		AST fretnode_AST_in = (_t == ASTNULL) ? null : (AST)_t;
		
		String s = "";
		int i=0;
		
		try {      // for error handling
			AST __t34 = _t;
			AST tmp9_AST_in = (AST)_t;
			match(_t,RETVALS);
			_t = _t.getFirstChild();
			{
			_loop36:
			do {
				if (_t==null) _t=ASTNULL;
				if ( (_tokenSet_0.member(_t.getType())) ) {
					s=expr((AST)_t,"??");
					_t = _retTree;
					if ( inputState.guessing==0 ) {
						text+=( ((i++>0) ? ", " : "")+s );
					}
				}
				else {
					break _loop36;
				}
				
			} while (true);
			}
			_t = __t34;
			_t = _t.getNextSibling();
			if ( inputState.guessing==0 ) {
				text=pre.process("<")+text+pre.process(">");
			}
		}
		catch (RecognitionException ex) {
			if (inputState.guessing==0) {
				reportError(ex);
				if ( _t!=null) {_t = _t.getNextSibling();}
			} else {
			  throw ex;
			}
		}
		_retTree = _t;
		return text;
	}
	
	
	/**
	 * Indexed by token type.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"ATOMLIST",
		"PARAMS",
		"SYNTHVAR",
		"RETVALS",
		"\"RETURN\"",
		"NOARG",
		"ONEARG",
		"TWOARG",
		"RTWOARG",
		"THREEARG",
		"FOURARG",
		"BINOP",
		"FLOWINSTRUCT",
		"ABOUT",
		"\"ON\"",
		"LBRACE",
		"RBRACE",
		"IDENT",
		"\"SELECT\"",
		"\"UNLOCK\"",
		"\"LOCK\"",
		"\"POP\"",
		"\"MOUSEPOS\"",
		"\"WHOPOS\"",
		"\"DUP\"",
		"\"OVER\"",
		"\"PICK\"",
		"\"SWAP\"",
		"\"IFELSE\"",
		"\"DEF\"",
		"\"EXEC\"",
		"\"IF\"",
		"\"FOREACH\"",
		"\"WHILE\"",
		"LBRACKET",
		"STRING",
		"INT",
		"RBRACKET",
		"\"Ronnie\"",
		"APOST",
		"\"s\"",
		"\"got\"",
		"\"a\"",
		"\"new\"",
		"\"gun\"",
		"ASSIGN",
		"PLUSEQ",
		"MINUSEQ",
		"TIMESEQ",
		"DIVEQ",
		"MODEQ",
		"\"AND\"",
		"\"OR\"",
		"PLUS",
		"MINUS",
		"TIMES",
		"DIVIDE",
		"MOD",
		"EQUALS",
		"NE",
		"NE2",
		"LT",
		"GT",
		"LTE",
		"GTE",
		"CONCAT",
		"\"BREAK\"",
		"\"EXIT\"",
		"\"CLEARPROPS\"",
		"\"DOFFPROP\"",
		"\"NAKED\"",
		"\"SHOWLOOSEPROPS\"",
		"\"PAINTCLEAR\"",
		"\"PAINTUNDO\"",
		"\"PENBACK\"",
		"\"PENFRONT\"",
		"\"MIDISTOP\"",
		"\"BEEP\"",
		"\"CLEARLOOSEPROPS\"",
		"INC",
		"DEC",
		"\"CHAT\"",
		"\"DONPROP\"",
		"\"GLOBALMSG\"",
		"\"GOTOROOM\"",
		"\"GOTOURL\"",
		"\"KILLUSER\"",
		"\"LOCALMSG\"",
		"\"MACRO\"",
		"\"NETGOTO\"",
		"\"REMOVEPROP\"",
		"\"ROOMMSG\"",
		"\"SAY\"",
		"\"SETCOLOR\"",
		"\"SETFACE\"",
		"\"SETPROPS\"",
		"\"SOUND\"",
		"\"SUSRMSG\"",
		"\"PENSIZE\"",
		"\"MIDIPLAY\"",
		"\"DELAY\"",
		"\"DIMROOM\"",
		"\"GLOBAL\"",
		"\"LAUNCHAPP\"",
		"\"LOGMSG\"",
		"\"STATUSMSG\"",
		"\"SETALARM\"",
		"\"SETSPOTSTATE\"",
		"\"SETSPOTSTATELOCAL\"",
		"\"DROPPROP\"",
		"\"GOTOURLFRAME\"",
		"\"MOVE\"",
		"\"PRIVATEMSG\"",
		"\"SETPOS\"",
		"\"LINETO\"",
		"\"PENPOS\"",
		"\"PENTO\"",
		"\"ALARMEXEC\"",
		"\"PUT\"",
		"\"SETLOC\"",
		"\"SETPICLOC\"",
		"\"PENCOLOR\"",
		"\"ADDLOOSEPROP\"",
		"\"SAYAT\"",
		"\"LINE\"",
		"\"ISGOD\"",
		"\"ISGUEST\"",
		"\"ISWIZARD\"",
		"\"NBRROOMUSERS\"",
		"\"NBUSERPROPS\"",
		"\"POSX\"",
		"\"POSY\"",
		"\"TOPROP\"",
		"\"USERNAME\"",
		"\"WHOCHAT\"",
		"\"WHOME\"",
		"\"WHOTARGET\"",
		"\"ME\"",
		"\"NBRDOORS\"",
		"\"NBRSPOTS\"",
		"\"CLIENTTYPE\"",
		"\"DATETIME\"",
		"\"IPTVERSION\"",
		"\"ROOMID\"",
		"\"ROOMNAME\"",
		"\"SERVERNAME\"",
		"\"STACKDEPTH\"",
		"\"TICKS\"",
		"\"TOPTYPE\"",
		"\"VARTYPE\"",
		"\"HASPROP\"",
		"\"INSPOT\"",
		"\"ROOMUSER\"",
		"\"USERPROP\"",
		"\"WHONAME\"",
		"\"DOORIDX\"",
		"\"GETSPOTSTATE\"",
		"\"ISLOCKED\"",
		"\"SPOTDEST\"",
		"\"SPOTNAME\"",
		"\"SPOTIDX\"",
		"\"ARRAY\"",
		"\"ATOI\"",
		"\"GREPSUB\"",
		"\"ITOA\"",
		"\"LENGTH\"",
		"\"LOWERCASE\"",
		"\"RANDOM\"",
		"\"STRLEN\"",
		"\"STRTOATOM\"",
		"\"UPPERCASE\"",
		"\"NOT\"",
		"NOT2",
		"\"SINE\"",
		"\"COSINE\"",
		"\"TANGENT\"",
		"\"SQUAREROOT\"",
		"\"GET\"",
		"\"GREPSTR\"",
		"\"STRINDEX\"",
		"\"SUBSTR\"",
		"\"SUBSTRING\"",
		"SL_COMMENT",
		"SEMI",
		"WS"
	};
	
	/**
	 * _tokenSet_0 is the set of node types that the statement and list loops check before calling
	 * expr. The longs are the bit words of that set.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { 564869806161728L, -7061639817668853760L, 297695109682561024L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	/**
	 * _tokenSet_1 is the set array tests to decide whether the next child is another element.
	 */
	private static final long[] mk_tokenSet_1() {
		long[] data = { 1924147445760L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	
	}
