/*
 * Unit tests for the common helpers: dotted-path lookups in the XML parser, currency formatting by
 * exponent, entity replacement both ways, and splitting of separated strings and indexed names.
 */
package net.norlatro.common;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class CommonTest
{
	@Test
	public void xmlParserReadsAttributesElementsAndIndexedSiblings() throws Exception
	{
		XmlParser xmlParser = new XmlParser();
		OutString value = new OutString();
		OutInt number = new OutInt();

		assertTrue(xmlParser.parseBuffer("<a><b id=\"7\">x</b><c>one</c><c>two &amp; three</c></a>"));
		assertTrue(xmlParser.getValue("a.b.id", number));
		assertEquals(7, number.output);
		assertTrue(xmlParser.getValue("a.b", value));
		assertEquals("x", value.output);
		// Indexes count from zero, so a.c[1] is the second c, with its entity already turned back
		// into an ampersand.
		assertTrue(xmlParser.getValue("a.c[1]", value));
		assertEquals("two & three", value.output);
		assertFalse(xmlParser.getValue("a.d", value));
		// Only two c elements exist, so index 2 finds no tag.
		assertNull(xmlParser.getTag("a.c[2]"));
		assertEquals(3, xmlParser.getTag("a").getChildTags().getListOfXmlTagObjects().size());

		// Text after a child's end tag belongs to the parent, and a second document replaces the first.
		assertTrue(xmlParser.parseBuffer("<a>\n  <b>5</b>\n</a>"));
		assertTrue(xmlParser.getValue("a.b", number));
		assertEquals(5, number.output);
		assertNull(xmlParser.getTag("a.c"));
	}

	@Test
	public void currencyAmountsFollowTheExponent()
	{
		Locale locale = Locale.getDefault();
		// The UK locale fixes the decimal point in the expected text; the finally block restores
		// the caller's locale for later tests.
		Locale.setDefault(Locale.UK);
		try
		{
			// Exponent 2 puts two digits after the point: 1234 becomes 12.34.
			assertEquals("12.34 GBP", new ISOCurrency(826, "Pound Sterling", "GBP", 2).getAmountCurrencyString(1234));
			assertEquals("1234", new ISOCurrency(392, "Yen", "JPY", 0).getAmountCurrencyString(1234, false));
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}

	@Test
	public void entitiesAreReplacedBothWays()
	{
		assertEquals("null&lt;b &amp; &quot;c&apos;&gt;", SharedFunctions.replaceCharsInStringWithEntities("null<b & \"c'>"));
		assertEquals("<x&\"&nbsp;", SharedFunctions.replaceEntitiesInStringWithChars("&LT;x&amp;&quot;&nbsp;"));
	}

	@Test
	public void arrayNameAndIndexAreSplit() throws Exception
	{
		OutInt index = new OutInt();

		assertEquals(2, SharedFunctions.getStringListFromCharSeparatedString("a.", '.').getCount());

		assertEquals("items", SharedFunctions.getArrayNameAndIndex("items[12]", index));
		assertEquals(12, index.output);
		// An index that is not a number leaves the name whole and sets the index to 0.
		assertEquals("a[x]", SharedFunctions.getArrayNameAndIndex("a[x]", index));
		assertEquals(0, index.output);
	}
}
