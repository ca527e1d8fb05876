grammar CPS;

options
{
	output = AST;
	ASTLabelType = CommonTree;
	backtrack = true;
	memoize = true;
}

tokens
{
	SCRIPT; BLOCK; CALL; PROB; TABLE; ENTRY; IF; BRANCH; ELSE; COND; NEG;
}

@header { package hmlp.rs.cps; }
@lexer::header { package hmlp.rs.cps; }

script
	: statement* EOF -> ^(SCRIPT statement*)
	;

// p( N | P1, P2 ) = ... and f( ... ) = ... define a distribution; any other name( args ); is a command
// or an expression; a block may hold further statements.
statement
	: ID '(' ID ('|' ID (',' ID)*)? ')' '=' distribution -> ^(PROB ID+ distribution)
	| ID '(' (expr (',' expr)*)? ')' ';' -> ^(CALL ID expr*)
	| expr ';' -> expr
	| '{' statement* '}' -> ^(BLOCK statement*)
	| ';' ->
	;

distribution
	: table ';'* -> table
	| ifChain
	| expr ';'* -> expr
	;

table
	: '{' (entry | ';')* '}' -> ^(TABLE entry*)
	;

entry
	: value ':' value -> ^(ENTRY value value)
	;

ifChain
	: 'if' branch ('else' 'if' branch)* ('else' elseBranch)? -> ^(IF branch+ elseBranch?)
	;

branch
	: '(' cond ')' body -> ^(BRANCH cond body)
	;

elseBranch
	: body -> ^(BRANCH ELSE body)
	;

body
	: '{' (entry | ';')+ '}' ';'* -> ^(TABLE entry*)
	| '{' expr ';'* '}' ';'* -> expr
	;

cond
	: condAtom ('&&' condAtom)* -> ^(COND condAtom+)
	;

condAtom
	: value (('=='^ | '!='^ | '<='^ | '>='^ | '<'^ | '>'^) value)?
	;

value
	: ID
	| NUMBER
	| '-' n=NUMBER -> NUMBER[$n, "-" + $n.text]
	;

expr
	: term (('+'^ | '-'^) term)*
	;

term
	: unary (('*'^ | '/'^) unary)*
	;

// A minus sign directly in front of a number is part of the literal.
unary
	: '-' n=NUMBER -> NUMBER[$n, "-" + $n.text]
	| '-' unary -> ^(NEG unary)
	| atom
	;

atom
	: NUMBER
	| ID '(' expr (',' expr)* ')' -> ^(CALL ID expr+)
	| ID
	| '(' expr ')' -> expr
	;

ID
	: ('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')*
	;

NUMBER
	: ('0'..'9')+ ('.' ('0'..'9')*)? (('e' | 'E') ('+' | '-')? ('0'..'9')+)?
	| '.' ('0'..'9')+
	;

WS
	: (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; }
	;
