/*
 * Parses a token stream into an antlr AST in one pass, starting at start. start loops over
 * statements, and each statement is either an ON handler whose braces hold a prog, or a single
 * expr. expr reads the next token through a small rule that only matches and wraps it, then does
 * the stack work itself through push, pop and peek. A word that yields a value pushes its node and
 * returns no tree, while commands, assignments, calls and control forms return their node to be
 * placed in the output. Blocks get a SymRec in atom, registered in symtable under a generated key,
 * which DEF, EXEC, IF, IFELSE, FOREACH and WHILE later look up to bind or check them. expStack and
 * symtable belong to the parser instance and are never cleared, so state carries over from one
 * statement and handler to the next.
 */
package dralavel;

import antlr.ASTFactory;
import antlr.ASTPair;
import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.AST;
import antlr.collections.impl.ASTArray;
import antlr.collections.impl.BitSet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

/**
 * Turns Dralavel's postfix source into a tree by running the operand stack at parse time. Literals
 * and blocks are pushed onto expStack as AST nodes. Each operator pops its operands into a node of
 * its own, and that node is either emitted as a statement or pushed back as a new value. A block
 * that reaches below its own stack level is given SYNTHVAR placeholders, which get bound once the
 * block's call site is known.
 */
public class ExprParser extends LLkParser       implements ExprParserTokenTypes
 {
    /**
     * Per-block record, created in atom when a brace opens and stored in symtable under the
     * block's key, and also under a routine name once DEF binds one. It collects the placeholders
     * the body needed from its caller and the values the body left behind. The call-site and DEF
     * code read them to bind or check the block.
     */
    private class SymRec {
        /**
         * expStack size when the block opened. Slots below it are treated as lying outside the
         * block.
         */
        public int floor;
        /**
         * Count of values the body popped from below its floor, kept as a negative number: 0, then
         * -1, -2 and so on. pop names each new pop placeholder by the decremented value, and peek
         * adds vtop so copy offsets stay relative to the caller's top as it was before those pops.
         */
        public int vtop = 0;
    
        /**
         * SYNTHVAR nodes made by pop for values the body consumed from below its floor, in pop
         * order, so the first has text "-1" and the next "-2". Code that wants them in stack
         * order, deepest first, walks this list backwards.
         */
        public Vector<AST> popparams = new Vector<AST>();
        /**
         * SYNTHVAR nodes made by peek for values the body read from below its floor without
         * consuming them. Each node's text is the slot's offset from the caller's top before any
         * of the block's pops, e.g. "-1" for the caller's top value.
         */
        public Vector<AST> copyparams = new Vector<AST>(); 
        /**
         * Values the body left above its floor, filled after the closing brace by popping. Element
         * 0 was the top and the last element was the deepest.
         */
        public Vector<AST> returnvars = new Vector<AST>();
        
        public SymRec (int floor) {
            this.floor = floor;
        }
    }
    
    /**
     * Parse-time operand stack of AST nodes, with the top at the end of the list. All blocks share
     * it and tell their own slots apart only through SymRec.floor.
     */
    private LinkedList<AST> expStack = new LinkedList<AST>();
    /**
     * Block records keyed by the generated ATOMLIST text (key0, key1, ...) and by routine names
     * bound with DEF. Lookups use a stack node's text, so an IDENT, literal or STRTOATOM node
     * whose text matches no key gets null, which callers replace with a default record.
     */
    private HashMap<String, SymRec> symtable = new HashMap<String, SymRec>();
    /**
     * Shared numeric suffix for every generated name (var, ret, par, cpar, this, whoX/whoY).
     * getName and several expr cases advance it, and IFELSE rewinds it so both branches hand out
     * the same names.
     */
    private int count = 0;
    
    /**
     * Numbers blocks for their symtable keys. It is kept apart from count, so opening a block
     * never shifts the generated variable names.
     */
    private int keycount = 0;
    /**
     * Hidden-token source assigned in start; start and prog read it between statements, so prog
     * has to run under a start call.
     */
    private BufferedTokenStreamFilter filter = null;
    
    /**
     * Binds a block's placeholders to values at the call site without consuming anything: every
     * copy and pop placeholder gets, as a new child, a copy of the stack slot its text names.
     * IFELSE uses it for the false branch, while the true branch does the consuming. With stack
     * [a, b], the "-1" placeholder gets a copy of b and "-2" a copy of a. Inside an enclosing
     * block, a slot below that block's floor comes back as the enclosing block's own copy
     * placeholder, so parameters chain outward.
     */
    private void copyParams(SymRec context, AST routine) {
        // Only ATOMLIST nodes are passed here, and atom registers each one it pushes, so the
        // lookup finds a record.
        SymRec rec = symtable.get(routine.getText());
        
        for (AST param : rec.copyparams) {
            int index = Integer.parseInt(param.getText());
            param.addChild(peek(context,index));
        }
        for (AST param : rec.popparams) {
            int index = Integer.parseInt(param.getText());
            param.addChild(peek(context,index));
        }
    }
    
    /**
     * Same binding as copyParams, except that each pop placeholder takes its value by popping, so
     * the call consumes what the block consumed. Pops follow popparams order: with [a, b], "-1"
     * receives b and "-2" receives a. Copy placeholders are bound first, while the stack still
     * holds the values their offsets were counted from; popping first would shift every copy
     * offset.
     */
    private void fillParams(SymRec context,AST routine) {
        SymRec rec = symtable.get(routine.getText());
        
        for (AST param : rec.copyparams) {
            int index = Integer.parseInt(param.getText());
            param.addChild(peek(context,index));
        }
        for (AST param : rec.popparams) {
            // Within an enclosing block, popping past that block's floor yields a pop placeholder
            // of the enclosing block instead of removing a value.
            param.addChild(pop(context));
        }
    }
    
    /**
     * Appends one ASSIGN statement per returned value to the block, so its results land in fresh
     * var names. Each ASSIGN has the fresh name first and the returned value second. It walks
     * returnvars from the deepest value to the top, so the names rise in stack order: with
     * returnvars [t, d] and count 5, it adds var5 = d, then var6 = t, and leaves count at 7.
     */
    private void assignReturnVars(SymRec context,AST routine) {
        SymRec rec = symtable.get(routine.getText());
        
        AST retvar = null;
        AST var = null;
        
        for (int index = rec.returnvars.size(); index > 0; index--) {
            retvar = rec.returnvars.get(index - 1);
            String name = "var" + (count++);
            var = astFactory.make( (new ASTArray(1)).add(
                    astFactory.create(IDENT, name)));
            routine.addChild(astFactory.make((new ASTArray(3)).add(astFactory.create(ASSIGN, "=")).
                    add(var).add(retvar)));
        }
    }
    
    /**
     * Pushes one fresh IDENT per returned value of the given block, named var{count} upward. After
     * IFELSE has rewound count, these repeat the names assignReturnVars just assigned. With count
     * rewound to 5 and two results, it pushes var5 and then var6, leaving var6 on top, where the
     * top result d... t was assigned. Only the number of returnvars matters here.
     */
    private void pushReturnVars(SymRec context,AST routine) {
        SymRec rec = symtable.get(routine.getText());
        
        AST retvar = null;
        AST var = null;
        
        for (int index = rec.returnvars.size(); index > 0; index--) {
            String name = "var" + (count++);
            var = astFactory.make( (new ASTArray(1)).add(
                    astFactory.create(IDENT, name)));
            push(context,var);
        }
    }
    
    /**
     * Builds the call node for a named routine or a STRTOATOM value and mirrors the call's stack
     * effect. All parameters are read before any pop, so every offset is measured from the stack
     * as it stood at the call. With dopop set, it pops one value per pop placeholder and pushes
     * one fresh IDENT per value in poprec's returnvars. The same names go into the RETVALS node,
     * in push order.
     */
    private AST buildExecNode(String prefix,boolean dopop,SymRec context,AST routine,SymRec poprec) {
        SymRec rec = null;
        boolean found = false;
        AST paramnode = null;
        AST retnode = null;
        String name = "";
        
        rec = symtable.get(routine.getText());
        // A name with no record, whether never passed to DEF or a STRTOATOM node, is treated as
        // taking and returning nothing. found stays false, so the return-count check below is
        // skipped for it.
        if (rec == null) {
            rec = new SymRec(0);
            found = false;
        }    
        else
            found = true;

        paramnode = astFactory.make((new ASTArray(1)).add(
                astFactory.create(PARAMS, "param")));
        
        // Walks popparams backwards. Placeholders were recorded as -1, -2, ..., so with two of
        // them PARAMS receives the slot at -2 before the one at -1, in stack order, deepest first.
        // DEF names formal parameters in the same order.
        int index = rec.popparams.size();
        for(AST param : rec.popparams) {
            int offset = Integer.parseInt(rec.popparams.get(--index).getText());
            paramnode.addChild(peek(context,offset));
        }
        // Copy parameters follow, in the order peek recorded them; DEF uses that order too.
        for(AST param : rec.copyparams) {
            int offset = Integer.parseInt(param.getText());
            paramnode.addChild(peek(context,offset));
        }
        // Popping after all the peeks keeps the offsets above valid; the false branch of IFELSE
        // passes false here and leaves the popping to the true branch.
        if (dopop) {
            for(AST param : rec.popparams) {
                pop(context);
            }
        }

        retnode = astFactory.make((new ASTArray(1)).add(
                astFactory.create(RETVALS, "ret")));
        
        // A defined routine whose result count differs from poprec's gets a visible marker in its
        // RETVALS. IFELSE passes the record of the branch with more results, so the branch with
        // fewer results is the one flagged. STRTOATOM calls are not checked.
        if (routine.getType() != STRTOATOM && found && rec.returnvars.size()
                != poprec.returnvars.size()) {
            retnode.addChild(astFactory.create(IDENT, 
                    "** RETURN MISMATCH **"));
        }
        // Result names come from poprec, not from the routine's own record, so both IFELSE
        // branches produce the same number of names under the same rewound count.
        rec = poprec;
        for(AST retvar : rec.returnvars) {
            name = getName(prefix);
            retnode.addChild(astFactory.create(IDENT,
                    name));
            // Pushed only when the call really consumes the stack; for the non-popping false
            // branch, the true branch pushes the shared names instead.
            if (dopop)
                push(context,astFactory.create(IDENT,
                            name));
        }
        // A STRTOATOM value has no name to call, so it becomes an assignment of its results from
        // an EXEC "noname" node wrapping the STRTOATOM expression. Any other routine gets
        // EXEC(name, RETVALS, PARAMS).
        if (routine.getType() == STRTOATOM)
            return astFactory.make((new ASTArray(3)).add(astFactory.create(ASSIGN, "=")).add(retnode).add(
                    astFactory.make((new ASTArray(2)).add(astFactory.create(EXEC,"noname")).add(routine))));
        else
            return astFactory.make((new ASTArray(3)).add(astFactory.create(EXEC,routine.getText())).add(retnode).add(paramnode));
    }
    
    /**
     * The context is not consulted. Block values go on the shared stack and count as the block's
     * own only because they sit at or above its floor.
     */
    private void push(SymRec context,AST item) {
        expStack.addLast(item);
    }
    
    /**
     * Appends the shared counter and advances it: prefix "par" with count 4 gives "par4" and
     * leaves count at 5.
     */
    private String getName(String prefix) {
        String name =  prefix + (count++);
        
        return name;
    }
    
    /**
     * Returns a copy of the slot index places from the end, where index is negative and -1 is the
     * top. The copy is a new node from dup that is handed the original's first child, so both
     * nodes share the same child list instead of duplicating the subtree. Inside a block, a slot
     * below the floor yields a new copy placeholder instead.
     */
    private AST peek(SymRec context,int index) {
        AST synthvar = null;
        AST orig = null;
        AST dest = null;
        
        if (context == null) {
            // At top level size + index has to land inside the stack; a negative position makes
            // LinkedList.get throw IndexOutOfBoundsException.
            orig = expStack.get(expStack.size() + index);
            dest = astFactory.dup(orig);
            dest.setFirstChild(orig.getFirstChild());
            return dest;
        }
        
        // A slot at or above the floor is the block's own value.
        if ((expStack.size() + index) >= context.floor) {
            orig = expStack.get(expStack.size() + index);
            dest = astFactory.dup(orig);
            dest.setFirstChild(orig.getFirstChild());
            return dest;
        }
        
        // The placeholder's offset is restated relative to the caller's top at the call, before
        // any of the block's pops. vtop supplies those pops as a negative count, and size - floor
        // the block's own values. Example: floor 3, one outside value popped (vtop -1), one own
        // value pushed (size 4), index -2 gives -1 + 1 - 2 = -2, which is the caller's second slot
        // from its top.
        String name = "" + (context.vtop + (expStack.size() - context.floor) + index);
        
        synthvar = astFactory.make((new ASTArray(1)).add(astFactory.create(SYNTHVAR)));
        synthvar.setText(name);
        // Recorded on the block so a call site or DEF can later bind it, as a child, to a value or
        // a formal name.
        context.copyparams.add(synthvar);
        return synthvar;
    }
    
    /**
     * Removes and returns the top at top level, or while the block still has values of its own.
     * Once a block is at its floor, expStack is left untouched and a pop placeholder is returned
     * instead. The values below the floor belong to whatever code surrounds the block at parse
     * time and are never consumed by it.
     */
    private AST pop(SymRec context) {
        AST removed = null;
        AST synthvar = null;
        
        if (context == null) {
            // On an empty stack removeLast throws NoSuchElementException, which is not a
            // RecognitionException and so passes out of the parse.
            removed = expStack.removeLast();
            return removed;
        }
        
        if (expStack.size() > context.floor) {
            return expStack.removeLast();
        }
        
        // The first outside pop yields "-1", the second "-2", and so on; each text is that value's
        // offset from the caller's top at the call.
        context.vtop--;
        String name = "" + context.vtop;
        
        synthvar = astFactory.make((new ASTArray(1)).add(astFactory.create(SYNTHVAR)));
        synthvar.setText(name);
        context.popparams.add(synthvar);
        return synthvar;
    }

/**
 * k is the lookahead depth, and the public constructors pass 1. Each constructor sets the token
 * names used in error messages and builds the ASTFactory from the class map that
 * buildTokenTypeASTClassMap sets to null.
 */
protected ExprParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

public ExprParser(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

protected ExprParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

public ExprParser(TokenStream lexer) {
  this(lexer,1);
}

/**
 * Shares input state with another parser, with the same setup as the other constructors.
 */
public ExprParser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
  buildTokenTypeASTClassMap();
  astFactory = new ASTFactory(getTokenTypeToASTClassMap());
}

	/**
	 * Entry point. It stores and primes the hidden-token filter, then builds a flat sibling list
	 * of statement trees, each bracketed by the hidden-token nodes the filter reports around it. A
	 * statement whose expr only pushed values returns null and adds nothing, so literals show up
	 * only inside the nodes that consume them. On a recognition error it reports the error, skips
	 * ahead to a token in _tokenSet_1 and returns null, because start_AST is assigned only after
	 * the loop.
	 */
	public final void start(
		BufferedTokenStreamFilter hiddenstream
	) throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST start_AST = null;
		AST a_AST = null;
		
		filter = hiddenstream;
		filter.consumeFirst();
		
		for (int i = filter.numBefore(); i > 0; --i){
			astFactory.addASTChild(currentAST, 
							   astFactory.create(filter.getHidden()));
		}
		
		
		try {      // for error handling
			// _tokenSet_0 decides whether another statement follows. The before and after counts
			// are read from the filter around each parsed statement.
			while (_tokenSet_0.member(LA(1))) {
				statement();
				a_AST = returnAST;
				for (int i = filter.numBefore(); i > 0; --i){ astFactory.addASTChild(currentAST, 
					  astFactory.create(filter.getHidden())); 
				} 
				astFactory.addASTChild(currentAST, a_AST); 
				for (int i = filter.numAfter(); i > 0; --i){ astFactory.addASTChild(currentAST, 
					  astFactory.create(filter.getHidden())); 
				} 
			}
			start_AST = currentAST.root;
			start_AST = currentAST.root;
			
			    currentAST.root = start_AST;
			    currentAST.child = start_AST!=null &&start_AST.getFirstChild()!=null ?
			      start_AST.getFirstChild() : start_AST;
			    currentAST.advanceChildToEnd();
			  
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_1);
		}
		returnAST = start_AST;
	}
	
	/**
	 * Picks an ON handler or a single expr from the next token; any other token outside
	 * _tokenSet_2 raises NoViableAltException. Top-level exprs run with a null context, so their
	 * pops and peeks act on expStack directly with no placeholders.
	 */
	public final void statement() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST statement_AST = null;
		
		try {      // for error handling
			if (LA(1) == ON) {
				onstatement();
				astFactory.addASTChild(currentAST, returnAST);
				statement_AST = currentAST.root;
			}
			else {
				if (!_tokenSet_2.member(LA(1))) {
					throw new NoViableAltException(LT(1), getFilename());
				}
				// expr leaves null in returnAST for value-only words, and addASTChild then adds
				// nothing.
				expr(null);
				astFactory.addASTChild(currentAST, returnAST);
				statement_AST = currentAST.root;
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		returnAST = statement_AST;
	}
	
	/**
	 * Parses ON event { body } into ON(event, body). The body is parsed by prog with a null
	 * context, so it runs as top-level code on the shared expStack rather than as a block, and it
	 * gets no SymRec or placeholders.
	 */
	public final void onstatement() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST onstatement_AST = null;
		Token  a = null;
		AST a_AST = null;
		AST b_AST = null;
		AST c_AST = null;
		
		try {      // for error handling
			a = LT(1);
			a_AST = astFactory.create(a);
			match(ON);
			onvar();
			b_AST = returnAST;
			AST tmp22_AST = null;
			tmp22_AST = astFactory.create(LT(1));
			match(LBRACE);
			prog(null);
			c_AST = returnAST;
			AST tmp23_AST = null;
			tmp23_AST = astFactory.create(LT(1));
			match(RBRACE);
			onstatement_AST = currentAST.root;
			
						// The event node is retyped IDENT, so a SELECT, LOCK or UNLOCK keyword
						// used as an event name looks like any other name downstream.
						b_AST.setType(IDENT);
				onstatement_AST = astFactory.make((new ASTArray(3)).add(a_AST).add(b_AST).add(c_AST));
				
			currentAST.root = onstatement_AST;
			currentAST.child = onstatement_AST!=null &&onstatement_AST.getFirstChild()!=null ?
				onstatement_AST.getFirstChild() : onstatement_AST;
			currentAST.advanceChildToEnd();
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_3);
		}
		returnAST = onstatement_AST;
	}
	
	/**
	 * Parses one postfix word and applies its stack effect. context is the enclosing block's
	 * record, or null at top level, and is handed to every push, pop and peek so that reaches
	 * below the block's floor turn into placeholders. The tree left in returnAST is the statement
	 * to emit, or null when the word only changed the stack.
	 */
	public final void expr(
		SymRec context
	) throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST expr_AST = null;
		AST a_AST = null;
		AST aa_AST = null;
		AST b_AST = null;
		AST bb_AST = null;
		AST c_AST = null;
		AST cc_AST = null;
		AST d_AST = null;
		AST e_AST = null;
		AST f_AST = null;
		AST l_AST = null;
		AST g_AST = null;
		AST h_AST = null;
		AST hh_AST = null;
		AST i_AST = null;
		Token  j = null;
		AST j_AST = null;
		Token  k = null;
		AST k_AST = null;
		Token  m = null;
		AST m_AST = null;
		Token  n = null;
		AST n_AST = null;
		Token  o = null;
		AST o_AST = null;
		Token  oo = null;
		AST oo_AST = null;
		Token  p = null;
		AST p_AST = null;
		Token  q = null;
		AST q_AST = null;
		AST item = null;
		AST item2 = null;
		AST item3 = null;
		
		int val;
		
		try {      // for error handling
			switch ( LA(1)) {
			case RETURN:
			case BREAK:
			case EXIT:
			{
				// RETURN, BREAK and EXIT take no operands; their node keeps its token text and is
				// retyped FLOWINSTRUCT, then emitted.
				control();
				aa_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				aa_AST.setType(FLOWINSTRUCT);
				expr_AST = aa_AST;
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case LBRACE:
			case IDENT:
			case LBRACKET:
			case STRING:
			case INT:
			{
				// Names, strings, arrays, integers and blocks only push. atom's returned tree is
				// not read, so expr_AST stays null and nothing is emitted.
				atom();
				break;
			}
			case SELECT:
			case UNLOCK:
			case LOCK:
			case INC:
			case DEC:
			case CHAT:
			case DONPROP:
			case GLOBALMSG:
			case GOTOROOM:
			case GOTOURL:
			case KILLUSER:
			case LOCALMSG:
			case MACRO:
			case NETGOTO:
			case REMOVEPROP:
			case ROOMMSG:
			case SAY:
			case SETCOLOR:
			case SETFACE:
			case SETPROPS:
			case SOUND:
			case SUSRMSG:
			case PENSIZE:
			case MIDIPLAY:
			case DELAY:
			case DIMROOM:
			case GLOBAL:
			case LAUNCHAPP:
			case LOGMSG:
			case STATUSMSG:
			{
				pop1push0();
				b_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// GLOBAL, INC and DEC keep their token types, and every other
								// one-operand command becomes ONEARG. The popped operand is the
								// only child, and since the command pushes nothing the node is
								// emitted as a statement.
								if (b_AST.getType() != GLOBAL &&
										b_AST.getType() != INC &&
										b_AST.getType() != DEC) {
										b_AST.setType(ONEARG);
								}
								expr_AST = astFactory.make(new ASTArray(2).add(b_AST).add(pop(context)));
								
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case POP:
			{
				AST tmp24_AST = null;
				tmp24_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp24_AST);
				match(POP);
				expr_AST = currentAST.root;
				
								// POP emits nothing. It drops the top, or, in a block with nothing
								// of its own, just records one more pop placeholder.
								expr_AST = null;
								pop(context);
							
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case MOUSEPOS:
			{
				j = LT(1);
				j_AST = astFactory.create(j);
				astFactory.addASTChild(currentAST, j_AST);
				match(MOUSEPOS);
				expr_AST = currentAST.root;
				
												// Pushes the two result names and emits the call
												// that sets them. The names are fixed, so every
												// MOUSEPOS writes mouseX and mouseY.
												push(context, astFactory.create(IDENT, "mouseX"));
										push(context, astFactory.create(IDENT, "mouseY"));
											expr_AST = astFactory.make((new ASTArray(3)).add(astFactory.create(EXEC, "MOUSEPOS")).add(
											astFactory.make((new ASTArray(3)).add(
											astFactory.create(RETVALS,"ret")).add(
											astFactory.create(IDENT, "mouseX")).add(
											astFactory.create(IDENT, "mouseY")))).add(
											astFactory.make((new ASTArray(1)).add(
											astFactory.create(PARAMS, "parm")))));
										
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case WHOPOS:
			{
				k = LT(1);
				k_AST = astFactory.create(k);
				astFactory.addASTChild(currentAST, k_AST);
				match(WHOPOS);
				expr_AST = currentAST.root;
				
										// Both names share one suffix: with count 7 they are whoX7
										// and whoY7, and count becomes 8. The popped argument goes
										// into PARAMS, and whoY7 ends up on top.
										String name1 = "whoX" + count;
										String name2 = "whoY" + (count++);
										item = pop(context);
										
										push(context, astFactory.create(IDENT, name1));
										push(context, astFactory.create(IDENT, name2));
										expr_AST = astFactory.make((new ASTArray(3)).add(astFactory.create(EXEC, "WHOPOS")).add(
										astFactory.make((new ASTArray(3)).add(astFactory.create(RETVALS,"ret")).add(
										astFactory.create(IDENT, name1)).add(astFactory.create(IDENT, name2)))).add(
										astFactory.make((new ASTArray(2)).add(astFactory.create(PARAMS, "parm")).add(item))));
										
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case DUP:
			{
				AST tmp25_AST = null;
				tmp25_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp25_AST);
				match(DUP);
				expr_AST = currentAST.root;
				
								expr_AST = null;
								// Pushes a copy of the top; in a block with no values of its own
								// the copy is a copy placeholder carrying the caller's offset.
								push(context, peek(context,-1));
							
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case OVER:
			{
				AST tmp26_AST = null;
				tmp26_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp26_AST);
				match(OVER);
				expr_AST = currentAST.root;
				
								expr_AST = null;
								// Copies the second slot from the top, so [a, b] becomes [a, b,
								// a].
								push(context, peek(context,-2));
							
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case PICK:
			{
				AST tmp27_AST = null;
				tmp27_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp27_AST);
				match(PICK);
				expr_AST = currentAST.root;
				
								expr_AST = null;
								// The depth has to be a literal non-negative integer. The popped
								// node's text is parsed, and a non-numeric text such as a name or
								// placeholder maps to -2.
								item = pop(context);
								try {
									val = Integer.parseInt(item.getText());
								} catch (NumberFormatException e) {
									val = -2;
								}
								// Any negative depth pushes an "** INVALID CONSTANT **" string in
								// place of a copy, so the stack still grows by one.
								if (val < 0) {
									item = astFactory.make((new ASTArray(1)).add(astFactory.create(STRING,"** INVALID CONSTANT **")));
								} else {
									// Depth n copies the slot n below the top, counted after
									// popping n: with [a, b, 1], 1 PICK pushes a, and 0 PICK acts
									// like DUP.
									item = peek(context,-1 - val);
								}
								push(context, item);
							
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case SWAP:
			{
				AST tmp28_AST = null;
				tmp28_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp28_AST);
				match(SWAP);
				expr_AST = currentAST.root;
				
								expr_AST = null;
								// Popping both and pushing them back in the same order reverses
								// the pair: [a, b] becomes [b, a]. In a block with nothing of its
								// own, the two placeholders are pushed and become the block's own
								// values.
								item =  pop(context);
								item2 =  pop(context);
								push(context, item);
								push(context, item2);
				
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case IFELSE:
			{
				m = LT(1);
				m_AST = astFactory.create(m);
				astFactory.addASTChild(currentAST, m_AST);
				match(IFELSE);
				expr_AST = currentAST.root;
				
								// Operands pop as condition, false branch, then true branch, so
								// the source order is trueBranch falseBranch condition IFELSE.
								AST truetree = null;
								AST falsetree = null;
								SymRec largestpoprec = null;
								item = pop(context);
								item2 = pop(context);
								falsetree = item2;
								item3 = pop(context);
								truetree = item3;
								
								// Records are found by node text; a literal, an unknown name or a
								// STRTOATOM node gets null.
								SymRec rec2 = symtable.get(item2.getText());
								SymRec rec3 = symtable.get(item3.getText());
								
								// largestpoprec is the record of the branch with more results, and
								// the false branch wins a tie. Its return count sets how many
								// result names both branches produce. If neither branch is a known
								// block or routine, an empty record below means no results.
								if (rec2 != null && rec3 != null) {
									largestpoprec = rec2;
									if (rec3.returnvars.size() > rec2.returnvars.size())
										largestpoprec = rec3;
								} else {
									if (rec2 != null)
										largestpoprec = rec2;
									if (rec3 != null)
										largestpoprec = rec3;
								}
								
								if (largestpoprec == null)
									largestpoprec = new SymRec(0);
								
								// Saving count lets the false branch draw names first and then
								// gives the same numbers to the true branch. Both branches then
								// assign to identical var names, and one set of pushed names
								// stands for the IFELSE result whichever branch runs.
								val = count;
								// The false branch binds its placeholders by copy without popping;
								// the stack is consumed once, by the true branch.
								if (item2.getType() == ATOMLIST) {
									copyParams(context,item2);
									int val2 = count;
									assignReturnVars(context,item2);
								} else {
									// A non-block false branch becomes a call node that reads its
									// arguments but neither pops nor pushes.
									falsetree =  buildExecNode("var",false,context,item2,largestpoprec);
								}
								count = val;				
								
								// The true branch consumes: fillParams pops what the block popped,
								// then assignReturnVars adds its result assignments.
								if (item3.getType() == ATOMLIST) {
									fillParams(context,item3);
									int val2 = count;
									assignReturnVars(context,item3);
									// A second rewind makes pushReturnVars push the names that
									// assignReturnVars has just assigned, as many as the branch
									// that leaves more values.
									count = val2;
									pushReturnVars(context,largestpoprec == rec2 ? item2 : item3);
								} else {
									// A non-block true branch pops its arguments and pushes the
									// var names through buildExecNode, drawing from the same
									// rewound count.
									truetree =  buildExecNode("var",true,context,item3,largestpoprec);
								}
								
								
								
								// Result is IFELSE(condition, true tree, false tree). Block
								// branches appear as their ATOMLIST nodes, which now carry their
								// bound placeholders and result assignments.
								expr_AST = astFactory.make((new ASTArray(4)).add(m_AST).add(item).add(truetree).add(falsetree));
								
			
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case DEF:
			{
				n = LT(1);
				n_AST = astFactory.create(n);
				astFactory.addASTChild(currentAST, n_AST);
				match(DEF);
				expr_AST = currentAST.root;
				
								AST retstatement = null;
								AST retnode = null;
								AST paramnode = null;
								SymRec rec = null;
								String name = null;
								// Source order is block name DEF: the top is the name node and the
								// one below it is the block.
								item = pop(context);
								item2 = pop(context);
								
								// The block's record is registered under the name's text, so later
								// EXEC, IF, FOREACH and WHILE by name find it. item2 has to have a
								// symtable entry, since the record is read below.
								rec = symtable.get(item2.getText());
								symtable.put(item.getText(),rec);
								
								paramnode = astFactory.make((new ASTArray(1)).add(
										astFactory.create(PARAMS, "param")));
								
								// Formal names: each pop placeholder gets a fresh par name as its
								// child, deepest first, matching the order buildExecNode fills
								// PARAMS at call sites. With count 3 and placeholders -1 and -2,
								// the -2 one gets par3 and -1 gets par4.
								int index = rec.popparams.size();
								for(AST param : rec.popparams) {
									name = getName("par");
									paramnode.addChild(astFactory.create(IDENT,name));
									rec.popparams.get(--index).addChild(astFactory.create(IDENT,name));
								}
								// Copy placeholders then get cpar names, in the order peek
								// recorded them, which again matches buildExecNode.
								for(AST param : rec.copyparams) {
									name = getName("cpar");
									paramnode.addChild(astFactory.create(IDENT,name));
									param.addChild(astFactory.create(IDENT,name));
								}
								
								retnode = astFactory.make((new ASTArray(1)).add(
										astFactory.create(RETVALS, "ret")));
								
								retstatement = astFactory.make((new ASTArray(1)).add(
										astFactory.create(RETURN, "RETURN")));
								
								// RETURN lists the body's results deepest first, and RETVALS holds
								// one fresh ret name per result, so names and values pair up by
								// position.
								index = rec.returnvars.size();
								
								for(AST retvar : rec.returnvars) {
									name = getName("ret");
									retnode.addChild(astFactory.create(IDENT,name));
									retstatement.addChild(rec.returnvars.get(--index));
								}
								
				// The RETURN goes last in the block. The DEF node takes the routine's name as its
				// text and becomes DEF(RETVALS, PARAMS, block), emitted as a statement.
				item2.addChild(retstatement);
				n_AST.setText(item.getText());
				expr_AST = astFactory.make((new ASTArray(4)).add(n_AST).add(retnode).add(paramnode).add(item2));
								
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case EXEC:
			{
				o = LT(1);
				o_AST = astFactory.create(o);
				astFactory.addASTChild(currentAST, o_AST);
				match(EXEC);
				expr_AST = currentAST.root;
				
								AST retnode = null;
								AST paramnode = null;
								SymRec rec = null;
								// The top is the thing to run, and an IDENT with no record is
								// given an empty one.
								item = pop(context);
								rec = symtable.get(item.getText());
								if (rec == null)
									rec = new SymRec(0);
								
								
								
								// Only an IDENT is called by name, through buildExecNode with its
								// own record: the stack loses its parameters and gains ret-named
								// results. Anything else, such as a block or a STRTOATOM value, is
								// wrapped in EXEC "noname" and leaves the stack unchanged.
								if (item.getType() == IDENT)
									expr_AST = buildExecNode("ret",true,context,item,rec);
								else
									expr_AST = astFactory.make((new ASTArray(2)).add(astFactory.create(EXEC,"noname")).add(item));
								
						
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case IF:
			{
				oo = LT(1);
				oo_AST = astFactory.create(oo);
				astFactory.addASTChild(currentAST, oo_AST);
				match(IF);
				expr_AST = currentAST.root;
				
								SymRec rec = null;
								AST routine = null;
								
								// Source order is body condition IF: the condition is on top. The
								// body has to neither take nor leave values.
								item = pop(context);
								item2 = pop(context);
								routine = item2;
								rec = symtable.get(item2.getText());
								if (rec == null)
									rec = new SymRec(0);
								
								
								
								// STRTOATOM bodies are not checked. A named routine with any
								// parameters or results gets a mismatch marker prefixed to its
								// name and is wrapped in an argumentless EXEC. A block instead
								// gets one marker child for each kind of mismatch.
								if (item2.getType() != STRTOATOM) {
									if (item2.getType() != ATOMLIST) {
										if (rec.popparams.size() != 0 || rec.copyparams.size() != 0
											|| rec.returnvars.size() != 0)
										item2.setText("** MISMATCH **" + item2.getText());
										routine = astFactory.make((new ASTArray(3)).add(astFactory.create(EXEC,item2.getText())).add(
												astFactory.make((new ASTArray(1)).add(
												astFactory.create(RETVALS, "ret")))).add(
												astFactory.make((new ASTArray(1)).add(
												astFactory.create(PARAMS, "params")))));
									} else {
										if (rec.popparams.size() != 0 || rec.copyparams.size() != 0) {
											item2.addChild(astFactory.create(IDENT, 
													"** PARAMETER MISMATCH **"));
										}
										if (rec.returnvars.size() != 0) {
											item2.addChild(astFactory.create(IDENT,
													 "** RETURN MISMATCH **"));
										}
									}
								}
								
								
								
								// Emitted as IF(condition, body).
								expr_AST = astFactory.make((new ASTArray(3)).add(oo_AST).add(item).add(routine));
						
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case FOREACH:
			{
				p = LT(1);
				p_AST = astFactory.create(p);
				astFactory.addASTChild(currentAST, p_AST);
				match(FOREACH);
				expr_AST = currentAST.root;
				
								AST routine = null;
								AST var = null;
								SymRec bogusrec = null;
								SymRec rec = null;
								String name = null;
								
								// Source order is body list FOREACH. The loop variable name
								// this{count} is drawn before any checks, so count advances even
								// for a STRTOATOM body.
								item = pop(context);
								item2 = pop(context);
								routine = item2;
								name = getName("this");
								
								if (item2.getType() != STRTOATOM) {
									rec = symtable.get(item2.getText());
									// An unknown name gets a record with one pop placeholder, so
									// it passes the one-parameter check below.
									if (rec == null) {
										rec = new SymRec(0);
										rec.popparams.add(astFactory.create(SYNTHVAR));
									}
									// A named body has to take exactly one popped value and
									// nothing else. It is called with the loop variable as its
									// only parameter.
									if (item2.getType() != ATOMLIST) {
										if (rec.popparams.size() != 1 ||
												rec.copyparams.size() != 0 ||
												 rec.returnvars.size() != 0)
											item2.setText("** MISMATCH **" + item2.getText());
										routine = astFactory.make((new ASTArray(3)).add(astFactory.create(EXEC,item2.getText())).add(
											astFactory.make((new ASTArray(1)).add(
											astFactory.create(RETVALS, "ret")))).add(
											astFactory.make((new ASTArray(2)).add(
											astFactory.create(PARAMS, "params")).add(
											astFactory.create(IDENT, name)))));
									} else {
										// A block's single pop placeholder is bound to the loop
										// variable, so inside the body that value reads as
										// this{n}; any other parameter shape gets a marker child.
										if (rec.popparams.size() == 1 && rec.copyparams.size() == 0)
											rec.popparams.get(0).addChild(astFactory.create(IDENT,name));
										else
											item2.addChild(astFactory.create(IDENT, 
													"** PARAMETER MISMATCH **"));
										
										if (rec.returnvars.size() != 0)
											item2.addChild(astFactory.create(IDENT,
													"** RETURN MISMATCH **"));
									}
								}
								
								// Emitted as FOREACH(loop variable, list, body).
								expr_AST = astFactory.make((new ASTArray(4)).add(p_AST).add(astFactory.create(IDENT,name)).add(item).add(routine));
								
											
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case WHILE:
			{
				q = LT(1);
				q_AST = astFactory.create(q);
				astFactory.addASTChild(currentAST, q_AST);
				match(WHILE);
				expr_AST = currentAST.root;
				
								SymRec rec = null;
								AST croutine = null;
								// Source order is body condition WHILE, with the condition routine
								// on top. The condition has to take nothing and leave exactly one
								// value, and an unknown name gets a one-result record so it
								// passes.
								item = pop(context);
								croutine = item;
								item2 = pop(context);
								rec = symtable.get(item.getText());
								if (rec == null) {
									rec = new SymRec(0);
									rec.returnvars.add(astFactory.create(SYNTHVAR));
								}
								
								
								
								if (item.getType() != STRTOATOM) {
									if (item.getType() != ATOMLIST) {
										if (rec.popparams.size() != 0 ||
												rec.copyparams.size() != 0 ||
												 rec.returnvars.size() != 1)
											item.setText("** MISMATCH **" + item.getText());
										croutine = astFactory.make((new ASTArray(3)).add(astFactory.create(EXEC,item.getText())).add(
												astFactory.make((new ASTArray(1)).add(
												astFactory.create(RETVALS, "ret")))).add(
												astFactory.make((new ASTArray(1)).add(
												astFactory.create(PARAMS, "params")))));
									} else {
										if (rec.returnvars.size() != 1) {
											item.addChild(astFactory.create(IDENT, 
													"** RETURN MISMATCH **"));
										}
										if (rec.popparams.size() != 0 || rec.copyparams.size() != 0) {
											item.addChild(astFactory.create(IDENT,
													 "** PARAMETER MISMATCH **"));
										}
										// The condition block's results are appended to it,
										// deepest first, so its tree ends with the value it
										// leaves.
										int index = rec.returnvars.size();
										for(AST retrec : rec.returnvars) {
											item.addChild(rec.returnvars.get(--index));
										}
									}
								}
				
				// The body, unless it is STRTOATOM, has to take and leave nothing. Mismatches
				// become marker children, even on a named body, which is not wrapped in an EXEC
				// here.
				if (item2.getType() != STRTOATOM) {
					rec = symtable.get(item2.getText());
					if (rec == null)
						rec = new SymRec(0);
					if (rec.popparams.size() != 0 || rec.copyparams.size() != 0) {
						item2.addChild(astFactory.create(IDENT, 
								"** PARAMETER MISMATCH **"));
					}
					if (rec.returnvars.size() != 0) {
						item2.addChild(astFactory.create(IDENT,
								"** RETURN MISMATCH **"));
					}
				} 
				
								
								// Emitted as WHILE(condition, body).
								expr_AST = astFactory.make((new ASTArray(3)).add(q_AST).add(croutine).add(item2));
							
									
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case LITERAL_Ronnie:
			{
				aboutstr();
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// The fixed phrase matched by aboutstr gives a bare ABOUT node;
								// nothing is pushed or popped.
								expr_AST = astFactory.make((new ASTArray(1)).add(astFactory.create(ABOUT,"about")));
										
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case ASSIGN:
			case PLUSEQ:
			case MINUSEQ:
			case TIMESEQ:
			case DIVEQ:
			case MODEQ:
			{
				binoppush0();
				cc_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// All six assignment operators are retyped ASSIGN. setType leaves
								// the node's text as the token's, and that text is what still
								// tells them apart. The top of the stack becomes the first child
								// and the value beneath it the second, and the node is emitted
								// because it pushes nothing.
								cc_AST.setType(ASSIGN);
								expr_AST = astFactory.make(
										(new ASTArray(3)).add(cc_AST).add(pop(context)).add(pop(context)));
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case AND:
			case OR:
			case PLUS:
			case MINUS:
			case TIMES:
			case DIVIDE:
			case MOD:
			case EQUALS:
			case NE:
			case NE2:
			case LT:
			case GT:
			case LTE:
			case GTE:
			case CONCAT:
			{
				binoppush1();
				hh_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// Binary operators are retyped BINOP, with their text still naming
								// the operator, and pushed back as one value. Children are popped
								// top first, so a b MINUS gives MINUS(b, a), with the later
								// operand in source order first.
								hh_AST.setType(BINOP);
								expr_AST = null;
								push(context,astFactory.make(
										(new ASTArray(3)).add(hh_AST).add(pop(context)).add(pop(context))));
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case CLEARPROPS:
			case DOFFPROP:
			case NAKED:
			case SHOWLOOSEPROPS:
			case PAINTCLEAR:
			case PAINTUNDO:
			case PENBACK:
			case PENFRONT:
			case MIDISTOP:
			case BEEP:
			case CLEARLOOSEPROPS:
			{
				pop0push0();
				a_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// No-operand commands are retyped NOARG and emitted as they are.
								a_AST.setType(NOARG);
								expr_AST = a_AST;
								
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case SETALARM:
			case SETSPOTSTATE:
			case SETSPOTSTATELOCAL:
			{
				rpop2push0();
				bb_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// Two operands, top first, emitted under the RTWOARG type.
								bb_AST.setType(RTWOARG);
								expr_AST = astFactory.make(
										(new ASTArray(3)).add(bb_AST).add(pop(context)).add(pop(context)));
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case DROPPROP:
			case GOTOURLFRAME:
			case MOVE:
			case PRIVATEMSG:
			case SETPOS:
			case LINETO:
			case PENPOS:
			case PENTO:
			case ALARMEXEC:
			{
				pop2push0();
				c_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// ALARMEXEC keeps its token type and the rest become TWOARG. The
								// children are the top, then the value below it, and the node is
								// emitted.
								if (c_AST.getType() != IF &&
										c_AST.getType() != ALARMEXEC) {
										c_AST.setType(TWOARG);
								}
								expr_AST = astFactory.make(
										(new ASTArray(3)).add(c_AST).add(pop(context)).add(pop(context)));
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case PUT:
			case SETLOC:
			case SETPICLOC:
			case PENCOLOR:
			case ADDLOOSEPROP:
			case SAYAT:
			{
				pop3push0();
				d_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// SAYAT, SETPICLOC, SETLOC and PUT keep their own type
								if (d_AST.getType() != SAYAT &&
										d_AST.getType() != SETPICLOC &&
										d_AST.getType() != SETLOC &&
										d_AST.getType() != PUT) {
										d_AST.setType(THREEARG);
								}
								// Three pops give the children in top, second, third order.
								expr_AST = astFactory.make(
										(new ASTArray(4)).add(d_AST).add(pop(context)).
										add(pop(context)).add(pop(context)));
								
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case LINE:
			{
				pop4push0();
				e_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				// LINE takes four operands, children top first, and is emitted.
				e_AST.setType(FOURARG);
				expr_AST = astFactory.make(
						(new ASTArray(5)).add(e_AST).add(pop(context)).add(pop(context)).add(pop(context)).
						add(pop(context)));
				
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case ISGOD:
			case ISGUEST:
			case ISWIZARD:
			case NBRROOMUSERS:
			case NBUSERPROPS:
			case POSX:
			case POSY:
			case TOPROP:
			case USERNAME:
			case WHOCHAT:
			case WHOME:
			case WHOTARGET:
			case ME:
			case NBRDOORS:
			case NBRSPOTS:
			case CLIENTTYPE:
			case DATETIME:
			case IPTVERSION:
			case ROOMID:
			case ROOMNAME:
			case SERVERNAME:
			case STACKDEPTH:
			case TICKS:
			{
				pop0push1();
				f_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// Argumentless queries push their NOARG node as a value. They
								// appear in the tree only where a later word consumes them, and
								// not at all if none does.
								f_AST.setType(NOARG);
								expr_AST = null;
								push(context,f_AST);
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case TOPTYPE:
			case VARTYPE:
			{
				peekpush1();
				l_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								expr_AST = null;
								l_AST.setType(ONEARG);
								// TOPTYPE and VARTYPE read the top without popping, so the stack
								// grows by one. The child is a copy of the top, or a placeholder
								// inside a block with nothing of its own on the stack.
								l_AST.addChild(peek(context,-1));
								push(context,l_AST);
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case HASPROP:
			case INSPOT:
			case ROOMUSER:
			case USERPROP:
			case WHONAME:
			case DOORIDX:
			case GETSPOTSTATE:
			case ISLOCKED:
			case SPOTDEST:
			case SPOTNAME:
			case SPOTIDX:
			case ARRAY:
			case ATOI:
			case GREPSUB:
			case ITOA:
			case LENGTH:
			case LOWERCASE:
			case RANDOM:
			case STRLEN:
			case STRTOATOM:
			case UPPERCASE:
			case NOT:
			case NOT2:
			case SINE:
			case COSINE:
			case TANGENT:
			case SQUAREROOT:
			{
				pop1push1();
				g_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// STRTOATOM, ARRAY, NOT and NOT2 keep their own type
								if (g_AST.getType() != STRTOATOM &&
									    g_AST.getType() != ARRAY &&
									    g_AST.getType() != NOT &&
									    g_AST.getType() != NOT2) {
									    g_AST.setType(ONEARG);
						    }
						    // The node is pushed with its popped operand as its only child, e.g. s
						    // UPPERCASE pushes a ONEARG node over s.
						    expr_AST = null;
						    push(context,astFactory.make(
						    (new ASTArray(2)).add(g_AST).
						    add(pop(context))));
						    
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case GET:
			case GREPSTR:
			case STRINDEX:
			case SUBSTR:
			{
				pop2push1();
				h_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// GET keeps its type and the others become TWOARG. The children
								// are popped top first and the node is pushed as a value.
								if (h_AST.getType() != GET) {
									    h_AST.setType(TWOARG);
								}
						expr_AST = null;
						push(context,astFactory.make(
							(new ASTArray(3)).
							add(h_AST).
							add(pop(context)).
							add(pop(context))));
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			case SUBSTRING:
			{
				pop3push1();
				i_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				expr_AST = currentAST.root;
				
								// Three operands, top first, pushed back as a single THREEARG
								// value.
								i_AST.setType(THREEARG);
								expr_AST = null;
								push(context,
									astFactory.make(
									(new ASTArray(4)).
									add(i_AST).
									add(pop(context)).
									add(pop(context)).
									add(pop(context))));
				currentAST.root = expr_AST;
				currentAST.child = expr_AST!=null &&expr_AST.getFirstChild()!=null ?
					expr_AST.getFirstChild() : expr_AST;
				currentAST.advanceChildToEnd();
				expr_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			// A recognition error is reported and tokens are skipped up to one in _tokenSet_4.
			// Stack changes made before the failure remain.
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = expr_AST;
	}
	
	/**
	 * Accepts a plain name or one of the SELECT, UNLOCK and LOCK keywords as an ON handler's event
	 * and returns it as a single node; onstatement retypes it.
	 */
	private final void onvar() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST onvar_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case IDENT:
			{
				AST tmp29_AST = null;
				tmp29_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp29_AST);
				match(IDENT);
				onvar_AST = currentAST.root;
				break;
			}
			case SELECT:
			{
				AST tmp30_AST = null;
				tmp30_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp30_AST);
				match(SELECT);
				onvar_AST = currentAST.root;
				break;
			}
			case UNLOCK:
			{
				AST tmp31_AST = null;
				tmp31_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp31_AST);
				match(UNLOCK);
				onvar_AST = currentAST.root;
				break;
			}
			case LOCK:
			{
				AST tmp32_AST = null;
				tmp32_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp32_AST);
				match(LOCK);
				onvar_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_5);
		}
		returnAST = onvar_AST;
	}
	
	/**
	 * Parses exprs until the lookahead leaves _tokenSet_2, passing context down so the body's
	 * stack work stays inside its block. Like start, it brackets each tree with the filter's
	 * hidden-token nodes and returns the first tree with the rest as siblings. After a recognition
	 * error it returns null.
	 */
	public final void prog(
		SymRec context
	) throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST prog_AST = null;
		AST a_AST = null;
		
		try {      // for error handling
			while (_tokenSet_2.member(LA(1))) {
				expr(context);
				a_AST = returnAST;
				for (int i = filter.numBefore(); i > 0; --i){ astFactory.addASTChild(currentAST, 
					  astFactory.create(filter.getHidden())); 
				} 
				astFactory.addASTChild(currentAST, a_AST); 
				for (int i = filter.numAfter(); i > 0; --i){ astFactory.addASTChild(currentAST, 
					  astFactory.create(filter.getHidden())); 
				} 
			}
			prog_AST = currentAST.root;
			prog_AST = currentAST.root;
			
			    currentAST.root = prog_AST;
			    currentAST.child = prog_AST!=null &&prog_AST.getFirstChild()!=null ?
			      prog_AST.getFirstChild() : prog_AST;
			    currentAST.advanceChildToEnd();
			  
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_6);
		}
		returnAST = prog_AST;
	}
	
	/**
	 * Pushes a literal or a block onto expStack. Names, strings, arrays and integers go on as
	 * their own nodes. A brace opens a block: it records the stack size as the floor, parses the
	 * body under a fresh SymRec, gathers what the body left as results and pushes one ATOMLIST
	 * node in their place.
	 */
	public final void atom() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST atom_AST = null;
		Token  n = null;
		AST n_AST = null;
		AST a_AST = null;
		Token  s = null;
		AST s_AST = null;
		AST i_AST = null;
		AST c_AST = null;
		
		AST keyNode = null;
		String key = null;
		SymRec context = null;
		int oldsize = 0;
		
		atom_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case IDENT:
			{
				n = LT(1);
				n_AST = astFactory.create(n);
				match(IDENT);
				// context is null here, since only the brace case sets it, and push ignores it
				// anyway.
				push(context,n_AST);
				break;
			}
			case LBRACKET:
			{
				array();
				a_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				push(context,a_AST);
				atom_AST = currentAST.root;
				break;
			}
			case STRING:
			{
				s = LT(1);
				s_AST = astFactory.create(s);
				astFactory.addASTChild(currentAST, s_AST);
				match(STRING);
				push(context,s_AST);
				atom_AST = currentAST.root;
				break;
			}
			case INT:
			{
				integer();
				i_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				push(context,i_AST);
				atom_AST = currentAST.root;
				break;
			}
			case LBRACE:
			{
				AST tmp33_AST = null;
				tmp33_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp33_AST);
				match(LBRACE);
				
				// The floor is the size before the body runs, so anything the body leaves above it
				// is a result and anything it reaches below it becomes a placeholder. A nested
				// block gets its own floor, so its placeholders are bound when that block is
				// called, not through the outer block.
				oldsize = expStack.size();
				context = new SymRec(oldsize);
				
				// Keys run key0, key1, ... from keycount. The ATOMLIST node's text is the key, and
				// later words find the record through it.
				key = "key" + Integer.toString(keycount++);
				keyNode = astFactory.make((new ASTArray(1)).add(astFactory.create(ATOMLIST, key)));
				
				prog(context);
				c_AST = returnAST;
				astFactory.addASTChild(currentAST, returnAST);
				atom_AST = currentAST.root;
				
				atom_AST = null;
				// The body's statements become children of the key node; the tree atom returns is
				// not what expr emits.
				keyNode.addChild(c_AST);
				
				currentAST.root = atom_AST;
				currentAST.child = atom_AST!=null &&atom_AST.getFirstChild()!=null ?
					atom_AST.getFirstChild() : atom_AST;
				currentAST.advanceChildToEnd();
				
				AST tmp34_AST = null;
				tmp34_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp34_AST);
				match(RBRACE);
				
				// Results are popped top first, so returnvars[0] is the body's top value: with
				// floor 2 and [x, y] left above it, returnvars becomes [y, x]. The isEmpty check
				// ends the loop if the stack empties before the sizes match.
				while (oldsize != expStack.size()) 
				{
					if (expStack.isEmpty()) break;
					context.returnvars.add(pop(null));
				}
				
				// The body's values are replaced on the stack by the single ATOMLIST node, so from
				// outside, a block reads as one value.
				push(context, keyNode);
				// Registered after the result pops, so the record is complete when any later word
				// looks it up.
				symtable.put(key, context);
				
				atom_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = atom_AST;
	}
	
	/**
	 * Matches a fixed phrase of literal words joined by an apostrophe and builds no tree; expr
	 * supplies the ABOUT node.
	 */
	public final void aboutstr() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST aboutstr_AST = null;
		
		try {      // for error handling
			match(LITERAL_Ronnie);
			AST tmp35_AST = null;
			tmp35_AST = astFactory.create(LT(1));
			match(APOST);
			match(LITERAL_s);
			match(LITERAL_got);
			match(LITERAL_a);
			match(LITERAL_new);
			match(LITERAL_gun);
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = aboutstr_AST;
	}
	
	/**
	 * Matches one no-operand command and returns its token as a single node. As in the other small
	 * rules below, expr retypes the node and applies the stack effect the rule's name gives: popN
	 * pushM consumes N operands and leaves M values.
	 */
	public final void pop0push0() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop0push0_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case CLEARPROPS:
			{
				AST tmp36_AST = null;
				tmp36_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp36_AST);
				match(CLEARPROPS);
				pop0push0_AST = currentAST.root;
				break;
			}
			case DOFFPROP:
			{
				AST tmp37_AST = null;
				tmp37_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp37_AST);
				match(DOFFPROP);
				pop0push0_AST = currentAST.root;
				break;
			}
			case NAKED:
			{
				AST tmp38_AST = null;
				tmp38_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp38_AST);
				match(NAKED);
				pop0push0_AST = currentAST.root;
				break;
			}
			case SHOWLOOSEPROPS:
			{
				AST tmp39_AST = null;
				tmp39_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp39_AST);
				match(SHOWLOOSEPROPS);
				pop0push0_AST = currentAST.root;
				break;
			}
			case PAINTCLEAR:
			{
				AST tmp40_AST = null;
				tmp40_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp40_AST);
				match(PAINTCLEAR);
				pop0push0_AST = currentAST.root;
				break;
			}
			case PAINTUNDO:
			{
				AST tmp41_AST = null;
				tmp41_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp41_AST);
				match(PAINTUNDO);
				pop0push0_AST = currentAST.root;
				break;
			}
			case PENBACK:
			{
				AST tmp42_AST = null;
				tmp42_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp42_AST);
				match(PENBACK);
				pop0push0_AST = currentAST.root;
				break;
			}
			case PENFRONT:
			{
				AST tmp43_AST = null;
				tmp43_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp43_AST);
				match(PENFRONT);
				pop0push0_AST = currentAST.root;
				break;
			}
			case MIDISTOP:
			{
				AST tmp44_AST = null;
				tmp44_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp44_AST);
				match(MIDISTOP);
				pop0push0_AST = currentAST.root;
				break;
			}
			case BEEP:
			{
				AST tmp45_AST = null;
				tmp45_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp45_AST);
				match(BEEP);
				pop0push0_AST = currentAST.root;
				break;
			}
			case CLEARLOOSEPROPS:
			{
				AST tmp46_AST = null;
				tmp46_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp46_AST);
				match(CLEARLOOSEPROPS);
				pop0push0_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop0push0_AST;
	}
	
	/**
	 * Matches RETURN, BREAK or EXIT as a single node, which expr retypes FLOWINSTRUCT.
	 */
	public final void control() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST control_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case RETURN:
			{
				AST tmp47_AST = null;
				tmp47_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp47_AST);
				match(RETURN);
				control_AST = currentAST.root;
				break;
			}
			case BREAK:
			{
				AST tmp48_AST = null;
				tmp48_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp48_AST);
				match(BREAK);
				control_AST = currentAST.root;
				break;
			}
			case EXIT:
			{
				AST tmp49_AST = null;
				tmp49_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp49_AST);
				match(EXIT);
				control_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = control_AST;
	}
	
	/**
	 * One-operand commands; expr pops one value for each and emits the node.
	 */
	public final void pop1push0() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop1push0_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case SELECT:
			{
				AST tmp50_AST = null;
				tmp50_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp50_AST);
				match(SELECT);
				pop1push0_AST = currentAST.root;
				break;
			}
			case UNLOCK:
			{
				AST tmp51_AST = null;
				tmp51_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp51_AST);
				match(UNLOCK);
				pop1push0_AST = currentAST.root;
				break;
			}
			case LOCK:
			{
				AST tmp52_AST = null;
				tmp52_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp52_AST);
				match(LOCK);
				pop1push0_AST = currentAST.root;
				break;
			}
			case INC:
			{
				AST tmp53_AST = null;
				tmp53_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp53_AST);
				match(INC);
				pop1push0_AST = currentAST.root;
				break;
			}
			case DEC:
			{
				AST tmp54_AST = null;
				tmp54_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp54_AST);
				match(DEC);
				pop1push0_AST = currentAST.root;
				break;
			}
			case CHAT:
			{
				AST tmp55_AST = null;
				tmp55_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp55_AST);
				match(CHAT);
				pop1push0_AST = currentAST.root;
				break;
			}
			case DONPROP:
			{
				AST tmp56_AST = null;
				tmp56_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp56_AST);
				match(DONPROP);
				pop1push0_AST = currentAST.root;
				break;
			}
			case GLOBALMSG:
			{
				AST tmp57_AST = null;
				tmp57_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp57_AST);
				match(GLOBALMSG);
				pop1push0_AST = currentAST.root;
				break;
			}
			case GOTOROOM:
			{
				AST tmp58_AST = null;
				tmp58_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp58_AST);
				match(GOTOROOM);
				pop1push0_AST = currentAST.root;
				break;
			}
			case GOTOURL:
			{
				AST tmp59_AST = null;
				tmp59_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp59_AST);
				match(GOTOURL);
				pop1push0_AST = currentAST.root;
				break;
			}
			case KILLUSER:
			{
				AST tmp60_AST = null;
				tmp60_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp60_AST);
				match(KILLUSER);
				pop1push0_AST = currentAST.root;
				break;
			}
			case LOCALMSG:
			{
				AST tmp61_AST = null;
				tmp61_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp61_AST);
				match(LOCALMSG);
				pop1push0_AST = currentAST.root;
				break;
			}
			case MACRO:
			{
				AST tmp62_AST = null;
				tmp62_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp62_AST);
				match(MACRO);
				pop1push0_AST = currentAST.root;
				break;
			}
			case NETGOTO:
			{
				AST tmp63_AST = null;
				tmp63_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp63_AST);
				match(NETGOTO);
				pop1push0_AST = currentAST.root;
				break;
			}
			case REMOVEPROP:
			{
				AST tmp64_AST = null;
				tmp64_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp64_AST);
				match(REMOVEPROP);
				pop1push0_AST = currentAST.root;
				break;
			}
			case ROOMMSG:
			{
				AST tmp65_AST = null;
				tmp65_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp65_AST);
				match(ROOMMSG);
				pop1push0_AST = currentAST.root;
				break;
			}
			case SAY:
			{
				AST tmp66_AST = null;
				tmp66_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp66_AST);
				match(SAY);
				pop1push0_AST = currentAST.root;
				break;
			}
			case SETCOLOR:
			{
				AST tmp67_AST = null;
				tmp67_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp67_AST);
				match(SETCOLOR);
				pop1push0_AST = currentAST.root;
				break;
			}
			case SETFACE:
			{
				AST tmp68_AST = null;
				tmp68_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp68_AST);
				match(SETFACE);
				pop1push0_AST = currentAST.root;
				break;
			}
			case SETPROPS:
			{
				AST tmp69_AST = null;
				tmp69_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp69_AST);
				match(SETPROPS);
				pop1push0_AST = currentAST.root;
				break;
			}
			case SOUND:
			{
				AST tmp70_AST = null;
				tmp70_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp70_AST);
				match(SOUND);
				pop1push0_AST = currentAST.root;
				break;
			}
			case SUSRMSG:
			{
				AST tmp71_AST = null;
				tmp71_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp71_AST);
				match(SUSRMSG);
				pop1push0_AST = currentAST.root;
				break;
			}
			case PENSIZE:
			{
				AST tmp72_AST = null;
				tmp72_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp72_AST);
				match(PENSIZE);
				pop1push0_AST = currentAST.root;
				break;
			}
			case MIDIPLAY:
			{
				AST tmp73_AST = null;
				tmp73_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp73_AST);
				match(MIDIPLAY);
				pop1push0_AST = currentAST.root;
				break;
			}
			case DELAY:
			{
				AST tmp74_AST = null;
				tmp74_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp74_AST);
				match(DELAY);
				pop1push0_AST = currentAST.root;
				break;
			}
			case DIMROOM:
			{
				AST tmp75_AST = null;
				tmp75_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp75_AST);
				match(DIMROOM);
				pop1push0_AST = currentAST.root;
				break;
			}
			case GLOBAL:
			{
				AST tmp76_AST = null;
				tmp76_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp76_AST);
				match(GLOBAL);
				pop1push0_AST = currentAST.root;
				break;
			}
			case LAUNCHAPP:
			{
				AST tmp77_AST = null;
				tmp77_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp77_AST);
				match(LAUNCHAPP);
				pop1push0_AST = currentAST.root;
				break;
			}
			case LOGMSG:
			{
				AST tmp78_AST = null;
				tmp78_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp78_AST);
				match(LOGMSG);
				pop1push0_AST = currentAST.root;
				break;
			}
			case STATUSMSG:
			{
				AST tmp79_AST = null;
				tmp79_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp79_AST);
				match(STATUSMSG);
				pop1push0_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop1push0_AST;
	}
	
	/**
	 * Two-operand commands that expr retypes RTWOARG; it pops two and emits.
	 */
	public final void rpop2push0() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST rpop2push0_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case SETALARM:
			{
				AST tmp80_AST = null;
				tmp80_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp80_AST);
				match(SETALARM);
				rpop2push0_AST = currentAST.root;
				break;
			}
			case SETSPOTSTATE:
			{
				AST tmp81_AST = null;
				tmp81_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp81_AST);
				match(SETSPOTSTATE);
				rpop2push0_AST = currentAST.root;
				break;
			}
			case SETSPOTSTATELOCAL:
			{
				AST tmp82_AST = null;
				tmp82_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp82_AST);
				match(SETSPOTSTATELOCAL);
				rpop2push0_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = rpop2push0_AST;
	}
	
	/**
	 * Two-operand commands; expr pops two, retypes all but ALARMEXEC to TWOARG and emits.
	 */
	public final void pop2push0() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop2push0_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case DROPPROP:
			{
				AST tmp83_AST = null;
				tmp83_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp83_AST);
				match(DROPPROP);
				pop2push0_AST = currentAST.root;
				break;
			}
			case GOTOURLFRAME:
			{
				AST tmp84_AST = null;
				tmp84_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp84_AST);
				match(GOTOURLFRAME);
				pop2push0_AST = currentAST.root;
				break;
			}
			case MOVE:
			{
				AST tmp85_AST = null;
				tmp85_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp85_AST);
				match(MOVE);
				pop2push0_AST = currentAST.root;
				break;
			}
			case PRIVATEMSG:
			{
				AST tmp86_AST = null;
				tmp86_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp86_AST);
				match(PRIVATEMSG);
				pop2push0_AST = currentAST.root;
				break;
			}
			case SETPOS:
			{
				AST tmp87_AST = null;
				tmp87_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp87_AST);
				match(SETPOS);
				pop2push0_AST = currentAST.root;
				break;
			}
			case LINETO:
			{
				AST tmp88_AST = null;
				tmp88_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp88_AST);
				match(LINETO);
				pop2push0_AST = currentAST.root;
				break;
			}
			case PENPOS:
			{
				AST tmp89_AST = null;
				tmp89_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp89_AST);
				match(PENPOS);
				pop2push0_AST = currentAST.root;
				break;
			}
			case PENTO:
			{
				AST tmp90_AST = null;
				tmp90_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp90_AST);
				match(PENTO);
				pop2push0_AST = currentAST.root;
				break;
			}
			case ALARMEXEC:
			{
				AST tmp91_AST = null;
				tmp91_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp91_AST);
				match(ALARMEXEC);
				pop2push0_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop2push0_AST;
	}
	
	/**
	 * The assignment operators; expr pops two, retypes the node ASSIGN and emits it.
	 */
	public final void binoppush0() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST binoppush0_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case ASSIGN:
			{
				AST tmp92_AST = null;
				tmp92_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp92_AST);
				match(ASSIGN);
				binoppush0_AST = currentAST.root;
				break;
			}
			case PLUSEQ:
			{
				AST tmp93_AST = null;
				tmp93_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp93_AST);
				match(PLUSEQ);
				binoppush0_AST = currentAST.root;
				break;
			}
			case MINUSEQ:
			{
				AST tmp94_AST = null;
				tmp94_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp94_AST);
				match(MINUSEQ);
				binoppush0_AST = currentAST.root;
				break;
			}
			case TIMESEQ:
			{
				AST tmp95_AST = null;
				tmp95_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp95_AST);
				match(TIMESEQ);
				binoppush0_AST = currentAST.root;
				break;
			}
			case DIVEQ:
			{
				AST tmp96_AST = null;
				tmp96_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp96_AST);
				match(DIVEQ);
				binoppush0_AST = currentAST.root;
				break;
			}
			case MODEQ:
			{
				AST tmp97_AST = null;
				tmp97_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp97_AST);
				match(MODEQ);
				binoppush0_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = binoppush0_AST;
	}
	
	/**
	 * Three-operand commands; expr pops three and emits, retyping those not kept to THREEARG.
	 */
	public final void pop3push0() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop3push0_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case PUT:
			{
				AST tmp98_AST = null;
				tmp98_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp98_AST);
				match(PUT);
				pop3push0_AST = currentAST.root;
				break;
			}
			case SETLOC:
			{
				AST tmp99_AST = null;
				tmp99_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp99_AST);
				match(SETLOC);
				pop3push0_AST = currentAST.root;
				break;
			}
			case SETPICLOC:
			{
				AST tmp100_AST = null;
				tmp100_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp100_AST);
				match(SETPICLOC);
				pop3push0_AST = currentAST.root;
				break;
			}
			case PENCOLOR:
			{
				AST tmp101_AST = null;
				tmp101_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp101_AST);
				match(PENCOLOR);
				pop3push0_AST = currentAST.root;
				break;
			}
			case ADDLOOSEPROP:
			{
				AST tmp102_AST = null;
				tmp102_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp102_AST);
				match(ADDLOOSEPROP);
				pop3push0_AST = currentAST.root;
				break;
			}
			case SAYAT:
			{
				AST tmp103_AST = null;
				tmp103_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp103_AST);
				match(SAYAT);
				pop3push0_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop3push0_AST;
	}
	
	/**
	 * LINE is the only choice, so there is no switch; expr pops four operands.
	 */
	public final void pop4push0() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop4push0_AST = null;
		
		try {      // for error handling
			AST tmp104_AST = null;
			tmp104_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp104_AST);
			match(LINE);
			pop4push0_AST = currentAST.root;
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop4push0_AST;
	}
	
	/**
	 * Argumentless queries; expr retypes them NOARG and pushes them without popping.
	 */
	public final void pop0push1() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop0push1_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case ISGOD:
			{
				AST tmp105_AST = null;
				tmp105_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp105_AST);
				match(ISGOD);
				pop0push1_AST = currentAST.root;
				break;
			}
			case ISGUEST:
			{
				AST tmp106_AST = null;
				tmp106_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp106_AST);
				match(ISGUEST);
				pop0push1_AST = currentAST.root;
				break;
			}
			case ISWIZARD:
			{
				AST tmp107_AST = null;
				tmp107_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp107_AST);
				match(ISWIZARD);
				pop0push1_AST = currentAST.root;
				break;
			}
			case NBRROOMUSERS:
			{
				AST tmp108_AST = null;
				tmp108_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp108_AST);
				match(NBRROOMUSERS);
				pop0push1_AST = currentAST.root;
				break;
			}
			case NBUSERPROPS:
			{
				AST tmp109_AST = null;
				tmp109_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp109_AST);
				match(NBUSERPROPS);
				pop0push1_AST = currentAST.root;
				break;
			}
			case POSX:
			{
				AST tmp110_AST = null;
				tmp110_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp110_AST);
				match(POSX);
				pop0push1_AST = currentAST.root;
				break;
			}
			case POSY:
			{
				AST tmp111_AST = null;
				tmp111_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp111_AST);
				match(POSY);
				pop0push1_AST = currentAST.root;
				break;
			}
			case TOPROP:
			{
				AST tmp112_AST = null;
				tmp112_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp112_AST);
				match(TOPROP);
				pop0push1_AST = currentAST.root;
				break;
			}
			case USERNAME:
			{
				AST tmp113_AST = null;
				tmp113_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp113_AST);
				match(USERNAME);
				pop0push1_AST = currentAST.root;
				break;
			}
			case WHOCHAT:
			{
				AST tmp114_AST = null;
				tmp114_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp114_AST);
				match(WHOCHAT);
				pop0push1_AST = currentAST.root;
				break;
			}
			case WHOME:
			{
				AST tmp115_AST = null;
				tmp115_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp115_AST);
				match(WHOME);
				pop0push1_AST = currentAST.root;
				break;
			}
			case WHOTARGET:
			{
				AST tmp116_AST = null;
				tmp116_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp116_AST);
				match(WHOTARGET);
				pop0push1_AST = currentAST.root;
				break;
			}
			case ME:
			{
				AST tmp117_AST = null;
				tmp117_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp117_AST);
				match(ME);
				pop0push1_AST = currentAST.root;
				break;
			}
			case NBRDOORS:
			{
				AST tmp118_AST = null;
				tmp118_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp118_AST);
				match(NBRDOORS);
				pop0push1_AST = currentAST.root;
				break;
			}
			case NBRSPOTS:
			{
				AST tmp119_AST = null;
				tmp119_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp119_AST);
				match(NBRSPOTS);
				pop0push1_AST = currentAST.root;
				break;
			}
			case CLIENTTYPE:
			{
				AST tmp120_AST = null;
				tmp120_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp120_AST);
				match(CLIENTTYPE);
				pop0push1_AST = currentAST.root;
				break;
			}
			case DATETIME:
			{
				AST tmp121_AST = null;
				tmp121_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp121_AST);
				match(DATETIME);
				pop0push1_AST = currentAST.root;
				break;
			}
			case IPTVERSION:
			{
				AST tmp122_AST = null;
				tmp122_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp122_AST);
				match(IPTVERSION);
				pop0push1_AST = currentAST.root;
				break;
			}
			case ROOMID:
			{
				AST tmp123_AST = null;
				tmp123_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp123_AST);
				match(ROOMID);
				pop0push1_AST = currentAST.root;
				break;
			}
			case ROOMNAME:
			{
				AST tmp124_AST = null;
				tmp124_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp124_AST);
				match(ROOMNAME);
				pop0push1_AST = currentAST.root;
				break;
			}
			case SERVERNAME:
			{
				AST tmp125_AST = null;
				tmp125_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp125_AST);
				match(SERVERNAME);
				pop0push1_AST = currentAST.root;
				break;
			}
			case STACKDEPTH:
			{
				AST tmp126_AST = null;
				tmp126_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp126_AST);
				match(STACKDEPTH);
				pop0push1_AST = currentAST.root;
				break;
			}
			case TICKS:
			{
				AST tmp127_AST = null;
				tmp127_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp127_AST);
				match(TICKS);
				pop0push1_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop0push1_AST;
	}
	
	/**
	 * TOPTYPE and VARTYPE; expr reads the top without popping and pushes the result node.
	 */
	public final void peekpush1() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST peekpush1_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case TOPTYPE:
			{
				AST tmp128_AST = null;
				tmp128_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp128_AST);
				match(TOPTYPE);
				peekpush1_AST = currentAST.root;
				break;
			}
			case VARTYPE:
			{
				AST tmp129_AST = null;
				tmp129_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp129_AST);
				match(VARTYPE);
				peekpush1_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = peekpush1_AST;
	}
	
	/**
	 * One-operand functions; expr pops one and pushes the node back as a value.
	 */
	public final void pop1push1() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop1push1_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case HASPROP:
			{
				AST tmp130_AST = null;
				tmp130_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp130_AST);
				match(HASPROP);
				pop1push1_AST = currentAST.root;
				break;
			}
			case INSPOT:
			{
				AST tmp131_AST = null;
				tmp131_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp131_AST);
				match(INSPOT);
				pop1push1_AST = currentAST.root;
				break;
			}
			case ROOMUSER:
			{
				AST tmp132_AST = null;
				tmp132_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp132_AST);
				match(ROOMUSER);
				pop1push1_AST = currentAST.root;
				break;
			}
			case USERPROP:
			{
				AST tmp133_AST = null;
				tmp133_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp133_AST);
				match(USERPROP);
				pop1push1_AST = currentAST.root;
				break;
			}
			case WHONAME:
			{
				AST tmp134_AST = null;
				tmp134_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp134_AST);
				match(WHONAME);
				pop1push1_AST = currentAST.root;
				break;
			}
			case DOORIDX:
			{
				AST tmp135_AST = null;
				tmp135_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp135_AST);
				match(DOORIDX);
				pop1push1_AST = currentAST.root;
				break;
			}
			case GETSPOTSTATE:
			{
				AST tmp136_AST = null;
				tmp136_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp136_AST);
				match(GETSPOTSTATE);
				pop1push1_AST = currentAST.root;
				break;
			}
			case ISLOCKED:
			{
				AST tmp137_AST = null;
				tmp137_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp137_AST);
				match(ISLOCKED);
				pop1push1_AST = currentAST.root;
				break;
			}
			case SPOTDEST:
			{
				AST tmp138_AST = null;
				tmp138_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp138_AST);
				match(SPOTDEST);
				pop1push1_AST = currentAST.root;
				break;
			}
			case SPOTNAME:
			{
				AST tmp139_AST = null;
				tmp139_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp139_AST);
				match(SPOTNAME);
				pop1push1_AST = currentAST.root;
				break;
			}
			case SPOTIDX:
			{
				AST tmp140_AST = null;
				tmp140_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp140_AST);
				match(SPOTIDX);
				pop1push1_AST = currentAST.root;
				break;
			}
			case ARRAY:
			{
				AST tmp141_AST = null;
				tmp141_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp141_AST);
				match(ARRAY);
				pop1push1_AST = currentAST.root;
				break;
			}
			case ATOI:
			{
				AST tmp142_AST = null;
				tmp142_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp142_AST);
				match(ATOI);
				pop1push1_AST = currentAST.root;
				break;
			}
			case GREPSUB:
			{
				AST tmp143_AST = null;
				tmp143_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp143_AST);
				match(GREPSUB);
				pop1push1_AST = currentAST.root;
				break;
			}
			case ITOA:
			{
				AST tmp144_AST = null;
				tmp144_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp144_AST);
				match(ITOA);
				pop1push1_AST = currentAST.root;
				break;
			}
			case LENGTH:
			{
				AST tmp145_AST = null;
				tmp145_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp145_AST);
				match(LENGTH);
				pop1push1_AST = currentAST.root;
				break;
			}
			case LOWERCASE:
			{
				AST tmp146_AST = null;
				tmp146_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp146_AST);
				match(LOWERCASE);
				pop1push1_AST = currentAST.root;
				break;
			}
			case RANDOM:
			{
				AST tmp147_AST = null;
				tmp147_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp147_AST);
				match(RANDOM);
				pop1push1_AST = currentAST.root;
				break;
			}
			case STRLEN:
			{
				AST tmp148_AST = null;
				tmp148_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp148_AST);
				match(STRLEN);
				pop1push1_AST = currentAST.root;
				break;
			}
			case STRTOATOM:
			{
				AST tmp149_AST = null;
				tmp149_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp149_AST);
				match(STRTOATOM);
				pop1push1_AST = currentAST.root;
				break;
			}
			case UPPERCASE:
			{
				AST tmp150_AST = null;
				tmp150_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp150_AST);
				match(UPPERCASE);
				pop1push1_AST = currentAST.root;
				break;
			}
			case NOT:
			{
				AST tmp151_AST = null;
				tmp151_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp151_AST);
				match(NOT);
				pop1push1_AST = currentAST.root;
				break;
			}
			case NOT2:
			{
				AST tmp152_AST = null;
				tmp152_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp152_AST);
				match(NOT2);
				pop1push1_AST = currentAST.root;
				break;
			}
			case SINE:
			{
				AST tmp153_AST = null;
				tmp153_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp153_AST);
				match(SINE);
				pop1push1_AST = currentAST.root;
				break;
			}
			case COSINE:
			{
				AST tmp154_AST = null;
				tmp154_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp154_AST);
				match(COSINE);
				pop1push1_AST = currentAST.root;
				break;
			}
			case TANGENT:
			{
				AST tmp155_AST = null;
				tmp155_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp155_AST);
				match(TANGENT);
				pop1push1_AST = currentAST.root;
				break;
			}
			case SQUAREROOT:
			{
				AST tmp156_AST = null;
				tmp156_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp156_AST);
				match(SQUAREROOT);
				pop1push1_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop1push1_AST;
	}
	
	/**
	 * Two-operand functions; expr pops two and pushes one value.
	 */
	public final void pop2push1() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop2push1_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case GET:
			{
				AST tmp157_AST = null;
				tmp157_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp157_AST);
				match(GET);
				pop2push1_AST = currentAST.root;
				break;
			}
			case GREPSTR:
			{
				AST tmp158_AST = null;
				tmp158_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp158_AST);
				match(GREPSTR);
				pop2push1_AST = currentAST.root;
				break;
			}
			case STRINDEX:
			{
				AST tmp159_AST = null;
				tmp159_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp159_AST);
				match(STRINDEX);
				pop2push1_AST = currentAST.root;
				break;
			}
			case SUBSTR:
			{
				AST tmp160_AST = null;
				tmp160_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp160_AST);
				match(SUBSTR);
				pop2push1_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop2push1_AST;
	}
	
	/**
	 * Binary operators; expr pops two and pushes one BINOP value.
	 */
	public final void binoppush1() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST binoppush1_AST = null;
		
		try {      // for error handling
			switch ( LA(1)) {
			case AND:
			{
				AST tmp161_AST = null;
				tmp161_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp161_AST);
				match(AND);
				binoppush1_AST = currentAST.root;
				break;
			}
			case OR:
			{
				AST tmp162_AST = null;
				tmp162_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp162_AST);
				match(OR);
				binoppush1_AST = currentAST.root;
				break;
			}
			case PLUS:
			{
				AST tmp163_AST = null;
				tmp163_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp163_AST);
				match(PLUS);
				binoppush1_AST = currentAST.root;
				break;
			}
			case MINUS:
			{
				AST tmp164_AST = null;
				tmp164_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp164_AST);
				match(MINUS);
				binoppush1_AST = currentAST.root;
				break;
			}
			case TIMES:
			{
				AST tmp165_AST = null;
				tmp165_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp165_AST);
				match(TIMES);
				binoppush1_AST = currentAST.root;
				break;
			}
			case DIVIDE:
			{
				AST tmp166_AST = null;
				tmp166_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp166_AST);
				match(DIVIDE);
				binoppush1_AST = currentAST.root;
				break;
			}
			case MOD:
			{
				AST tmp167_AST = null;
				tmp167_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp167_AST);
				match(MOD);
				binoppush1_AST = currentAST.root;
				break;
			}
			case EQUALS:
			{
				AST tmp168_AST = null;
				tmp168_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp168_AST);
				match(EQUALS);
				binoppush1_AST = currentAST.root;
				break;
			}
			case NE:
			{
				AST tmp169_AST = null;
				tmp169_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp169_AST);
				match(NE);
				binoppush1_AST = currentAST.root;
				break;
			}
			case NE2:
			{
				AST tmp170_AST = null;
				tmp170_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp170_AST);
				match(NE2);
				binoppush1_AST = currentAST.root;
				break;
			}
			case LT:
			{
				AST tmp171_AST = null;
				tmp171_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp171_AST);
				match(LT);
				binoppush1_AST = currentAST.root;
				break;
			}
			case GT:
			{
				AST tmp172_AST = null;
				tmp172_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp172_AST);
				match(GT);
				binoppush1_AST = currentAST.root;
				break;
			}
			case LTE:
			{
				AST tmp173_AST = null;
				tmp173_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp173_AST);
				match(LTE);
				binoppush1_AST = currentAST.root;
				break;
			}
			case GTE:
			{
				AST tmp174_AST = null;
				tmp174_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp174_AST);
				match(GTE);
				binoppush1_AST = currentAST.root;
				break;
			}
			case CONCAT:
			{
				AST tmp175_AST = null;
				tmp175_AST = astFactory.create(LT(1));
				astFactory.addASTChild(currentAST, tmp175_AST);
				match(CONCAT);
				binoppush1_AST = currentAST.root;
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = binoppush1_AST;
	}
	
	/**
	 * SUBSTRING is the only choice; expr pops three and pushes one value.
	 */
	public final void pop3push1() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST pop3push1_AST = null;
		
		try {      // for error handling
			AST tmp176_AST = null;
			tmp176_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp176_AST);
			match(SUBSTRING);
			pop3push1_AST = currentAST.root;
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = pop3push1_AST;
	}
	
	/**
	 * Builds a bracketed literal as a tree rooted at the LBRACKET node, with strings, integers and
	 * nested arrays as children in source order. Any other token ends the loop, and the closing
	 * bracket is matched but not kept. For example [1 "a" [2]] gives LBRACKET(1, "a",
	 * LBRACKET(2)).
	 */
	public final void array() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST array_AST = null;
		
		try {      // for error handling
			AST tmp177_AST = null;
			tmp177_AST = astFactory.create(LT(1));
			astFactory.makeASTRoot(currentAST, tmp177_AST);
			match(LBRACKET);
			{
			_loop22:
			do {
				switch ( LA(1)) {
				case LBRACKET:
				{
					array();
					astFactory.addASTChild(currentAST, returnAST);
					break;
				}
				case STRING:
				{
					AST tmp178_AST = null;
					tmp178_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp178_AST);
					match(STRING);
					break;
				}
				case INT:
				{
					AST tmp179_AST = null;
					tmp179_AST = astFactory.create(LT(1));
					astFactory.addASTChild(currentAST, tmp179_AST);
					match(INT);
					break;
				}
				default:
				{
					break _loop22;
				}
				}
			} while (true);
			}
			match(RBRACKET);
			array_AST = currentAST.root;
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_7);
		}
		returnAST = array_AST;
	}
	
	/**
	 * A single INT token as a node; PICK later parses its text as a depth.
	 */
	public final void integer() throws RecognitionException, TokenStreamException {
		
		returnAST = null;
		ASTPair currentAST = new ASTPair();
		AST integer_AST = null;
		
		try {      // for error handling
			AST tmp180_AST = null;
			tmp180_AST = astFactory.create(LT(1));
			astFactory.addASTChild(currentAST, tmp180_AST);
			match(INT);
			integer_AST = currentAST.root;
		}
		catch (RecognitionException ex) {
			reportError(ex);
			recover(ex,_tokenSet_4);
		}
		returnAST = integer_AST;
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
	 * A null map leaves the factory with no per-type node classes, so it falls back to its default
	 * node class for every token type.
	 */
	protected void buildTokenTypeASTClassMap() {
		tokenTypeToASTClassMap=null;
	};
	
	/**
	 * Words of the BitSet start tests against LA(1) to decide whether another statement follows.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { -556352884965120L, -1L, 288230376151711743L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	/**
	 * Recovery set for start: after an error, tokens are skipped until one in this set.
	 */
	private static final long[] mk_tokenSet_1() {
		long[] data = { 2L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_1 = new BitSet(mk_tokenSet_1());
	/**
	 * Lookahead set shared by statement, to accept an expr, and by prog, to continue its loop.
	 */
	private static final long[] mk_tokenSet_2() {
		long[] data = { -556352885227264L, -1L, 288230376151711743L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_2 = new BitSet(mk_tokenSet_2());
	/**
	 * Recovery set for statement and onstatement.
	 */
	private static final long[] mk_tokenSet_3() {
		long[] data = { -556352884965118L, -1L, 288230376151711743L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_3 = new BitSet(mk_tokenSet_3());
	/**
	 * Recovery set for expr, atom, integer and the small token rules.
	 */
	private static final long[] mk_tokenSet_4() {
		long[] data = { -556352883916542L, -1L, 288230376151711743L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_4 = new BitSet(mk_tokenSet_4());
	/**
	 * Recovery set for onvar.
	 */
	private static final long[] mk_tokenSet_5() {
		long[] data = { 524288L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_5 = new BitSet(mk_tokenSet_5());
	/**
	 * Recovery set for prog.
	 */
	private static final long[] mk_tokenSet_6() {
		long[] data = { 1048576L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_6 = new BitSet(mk_tokenSet_6());
	/**
	 * Recovery set for array.
	 */
	private static final long[] mk_tokenSet_7() {
		long[] data = { -554153860660990L, -1L, 288230376151711743L, 0L, 0L, 0L};
		return data;
	}
	public static final BitSet _tokenSet_7 = new BitSet(mk_tokenSet_7());
	
}
