/*
 * Stand-in for the Arity expression library (org.javia.arity), which can't be had here: the checked
 * exception thrown for an expression that can't be parsed.
 */
package org.javia.arity;

public class SyntaxException extends Exception {

	private static final long serialVersionUID = 1L;

	public SyntaxException(String message, Throwable cause) {
		super(message, cause);
	}
}
