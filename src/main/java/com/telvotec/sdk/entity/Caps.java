/*
 * Holds the caps section of an offer: a total cap limit, a no-daily-cap flag and a list of per
 * country/platform caps, and acts itself as a List of those caps. Every List method forwards to
 * the backing LinkedList after first creating it if it is null, so callers can iterate or add
 * without null checks. XStream fills the implicit list from repeated CountryPlatformSet elements;
 * as the class has no no-argument constructor, XStream builds it without running the constructor,
 * which can leave the list null.
 */
package com.telvotec.sdk.entity;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.converters.basic.BooleanConverter;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * List of caps per country/platform set, with the total cap limit and daily cap flag
 */
public class Caps implements List<OfferCapsPresentation> {

	/**
	 * Stays null when XStream finds no totalCapsLimit element.
	 */
	@XStreamAlias("totalCapsLimit")
	public Integer capsLimitNum;
	/**
	 * The converter reads "1" as true and "0" as false, comparing case-insensitively, instead of
	 * the words true and false.
	 */
	@XStreamAlias("noDailyCap")
	@XStreamConverter(value = BooleanConverter.class, booleans = { false }, strings = { "1", "0" })
	public Boolean noDailyCap;
	
	/**
	 * Implicit collection: each CountryPlatformSet child element becomes one entry, with no
	 * wrapping list element in the XML.
	 */
	@XStreamImplicit
	@XStreamAlias("CountryPlatformSet")
	private LinkedList<OfferCapsPresentation> countryPlatformSet;


	/**
	 * A Caps built here starts with an empty list, so the lazy null checks below only matter for
	 * instances created by XStream.
	 */
	public Caps(Boolean noDailyCap, Integer capsLimitNum) {
		this.noDailyCap = noDailyCap;
		this.capsLimitNum = capsLimitNum;
		countryPlatformSet = new LinkedList<OfferCapsPresentation>();
	}
	
	/**
	 * Pattern repeated by every method below: create the list if null, then delegate; for a null
	 * list size returns 0 rather than throwing.
	 */
	public int size() {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.size();
	}

	public boolean isEmpty() {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.isEmpty();
	}

	public boolean contains(Object o) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.contains(o);
	}

	public Iterator<OfferCapsPresentation> iterator() {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.iterator();
	}

	public Object[] toArray() {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.toArray();
	}

	public <T> T[] toArray(T[] a) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.toArray(a);
	}

	public boolean add(OfferCapsPresentation e) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.add(e);
	}

	public boolean remove(Object o) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.remove(o);
	}

	public boolean containsAll(Collection<?> c) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.containsAll(c);
	}

	public boolean addAll(Collection<? extends OfferCapsPresentation> c) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.addAll(c);
	}

	/**
	 * Index arguments follow LinkedList rules, so an index below 0 or above size() throws
	 * IndexOutOfBoundsException, including on a freshly created empty list.
	 */
	public boolean addAll(int index, Collection<? extends OfferCapsPresentation> c) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.addAll(index, c);
	}

	public boolean removeAll(Collection<?> c) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.removeAll(c);
	}

	public boolean retainAll(Collection<?> c) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.retainAll(c);
	}

	public void clear() {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		countryPlatformSet.clear();
	}

	/**
	 * On an empty list get throws IndexOutOfBoundsException for any index, even 0.
	 */
	public OfferCapsPresentation get(int index) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.get(index);
	}

	public OfferCapsPresentation set(int index, OfferCapsPresentation element) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.set(index, element);
	}

	public void add(int index, OfferCapsPresentation element) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		countryPlatformSet.add(index, element);
	}

	public OfferCapsPresentation remove(int index) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.remove(index);
	}

	public int indexOf(Object o) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.indexOf(o);
	}

	public int lastIndexOf(Object o) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.lastIndexOf(o);
	}

	/**
	 * Iterators come straight from the backing list, so structural changes to this Caps during
	 * iteration make them fail fast.
	 */
	public ListIterator<OfferCapsPresentation> listIterator() {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.listIterator();
	}

	public ListIterator<OfferCapsPresentation> listIterator(int index) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.listIterator(index);
	}

	/**
	 * The sublist is a view backed by countryPlatformSet, so changes made through it change this
	 * Caps too.
	 */
	public List<OfferCapsPresentation> subList(int fromIndex, int toIndex) {
		if (countryPlatformSet == null)
			countryPlatformSet = new LinkedList<OfferCapsPresentation>();
		return countryPlatformSet.subList(fromIndex, toIndex);
	}
	
}
