/*
 * getCount never returns: throw null raises a NullPointerException on every call.
 */
package com.obbevel.common.stub;

public class BaseCounter {

	public int getCount() {
		throw null;
	}
}
