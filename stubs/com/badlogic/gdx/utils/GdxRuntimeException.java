// Stand-in for libGDX's GdxRuntimeException: the unchecked exception the stand-ins throw (e.g. missing asset).
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
	public GdxRuntimeException(String message) {
		super(message);
	}

	public GdxRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
