/*
 * Stand-in for the Arity expression library (org.javia.arity), which can't be had here: Symbols
 * evaluates an arithmetic expression by handing it to exp4j (net.objecthunter:exp4j). The display
 * characters − × ÷ are read as - * /.
 */
package org.javia.arity;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Symbols {

	/**
	 * Value of the expression; division by zero gives NaN.
	 * 
	 * @throws SyntaxException when the expression can't be parsed
	 */
	public double eval(String expression) throws SyntaxException {
		String text = expression.replace('\u2212', '-').replace('\u00d7', '*').replace('\u00f7', '/');
		try {
			return new ExpressionBuilder(text).build().evaluate();
		} catch (ArithmeticException e) {
			return Double.NaN;
		} catch (RuntimeException e) {
			throw new SyntaxException(e.getMessage(), e);
		}
	}
}
