/*
 * Carries a byte array and int length on a BaseBuffer.
 */
package app.buffer;

import base.BaseBuffer;

public final class PayloadBuffer extends BaseBuffer {
	public byte[] data;
	public int length;
	
	/**
	 * The flag only reaches BaseBuffer; data starts null, length zero.
	 */
	public PayloadBuffer(boolean flag) {
		super(flag);
	}
}
