/*
 * Checked wrapper that PayEncrypt throws for any failure, keeping the original exception as its
 * cause.
 */
package com.pribevan.hqshcool.utils;

/**
 * 加解密失败
 */
public class EncException extends Exception {
	private static final long serialVersionUID = 1L;

	public EncException(Throwable cause) {
		super(cause);
	}
}
