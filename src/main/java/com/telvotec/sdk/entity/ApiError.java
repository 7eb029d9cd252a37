/*
 * Maps an XStream Error element whose message child becomes errMessage; toString gives, e.g.,
 * Error [errMessage=bad token], or Error [] without a message.
 */
package com.telvotec.sdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Error returned by the offers API
 */
@XStreamAlias("Error")
public class ApiError {
	@XStreamAlias("message")
	String errMessage;

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Error [");
		if (errMessage != null)
			builder.append("errMessage=").append(errMessage);
		builder.append("]");
		return builder.toString();
	}

}
