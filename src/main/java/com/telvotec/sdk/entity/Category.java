package com.telvotec.sdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Category of an offer in API
 */
@XStreamAlias("Category")
public class Category {

	public Long id;
	public String name;

}
