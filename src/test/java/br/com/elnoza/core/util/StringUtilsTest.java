/*
 * JUnit 4 checks for StringUtils, with one test method per helper, each feeding fixed inputs that
 * include null, empty strings and zero or too-small sizes and comparing the exact result. The
 * tests share no state and can run in any order.
 */
package br.com.elnoza.core.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void toUnderscore() {

		Assert.assertEquals("camel", StringUtils.toUnderscore("Camel"));
		Assert.assertEquals("camel", StringUtils.toUnderscore("Camel"));
		Assert.assertEquals("camel_case", StringUtils.toUnderscore("camelCase"));
		Assert.assertEquals("camel_case", StringUtils.toUnderscore("CamelCase"));
		// A digit followed by a capital also gets an underscore, because the pattern accepts any
		// character before the capital.
		Assert.assertEquals("camel123_case", StringUtils.toUnderscore("Camel123Case"));
		Assert.assertEquals("", StringUtils.toUnderscore(""));
		Assert.assertEquals(null, StringUtils.toUnderscore(null));
	}

	@Test
	public void toCamelCaseUpper() {

		Assert.assertEquals("Camel", StringUtils.toCamelCaseUpper("camel"));
		Assert.assertEquals("Camel", StringUtils.toCamelCaseUpper("CAMEL"));
		Assert.assertEquals("CamelCase", StringUtils.toCamelCaseUpper("camel_case"));
		Assert.assertEquals("CamelCase", StringUtils.toCamelCaseUpper("CAMEL_CASE"));
		Assert.assertEquals("Camel123Case", StringUtils.toCamelCaseUpper("camel123_case"));
		Assert.assertEquals("", StringUtils.toCamelCaseUpper(""));
		Assert.assertEquals(null, StringUtils.toCamelCaseUpper(null));
		// The result always starts with a capital, so lowercase input never comes back unchanged.
		Assert.assertFalse("camel".equals(StringUtils.toCamelCaseUpper("camel")));
		// Without underscores "camelCase" is a single piece and is lowercased after its first
		// letter, giving "Camelcase".
		Assert.assertFalse("camelCase".equals(StringUtils.toCamelCaseUpper("camelCase")));
	}

	@Test
	public void toCamelCaseLower() {

		Assert.assertEquals("camel", StringUtils.toCamelCaseLower("camel"));
		Assert.assertEquals("camel", StringUtils.toCamelCaseLower("CAMEL"));
		Assert.assertEquals("camelCase", StringUtils.toCamelCaseLower("camel_case"));
		Assert.assertEquals("camelCase", StringUtils.toCamelCaseLower("CAMEL_CASE"));
		Assert.assertEquals("camel123Case", StringUtils.toCamelCaseLower("camel123_case"));
		Assert.assertEquals("", StringUtils.toCamelCaseLower(""));
		Assert.assertEquals(null, StringUtils.toCamelCaseLower(null));
		Assert.assertFalse("Camel".equals(StringUtils.toCamelCaseLower("camel")));
		Assert.assertFalse("CamelCase".equals(StringUtils.toCamelCaseLower("camel_case")));
	}

	@Test
	public void capitalize() {

		Assert.assertEquals("Case", StringUtils.capitalize("Case"));
		Assert.assertEquals("Case", StringUtils.capitalize("case"));
		Assert.assertEquals("CASE", StringUtils.capitalize("CASE"));
		Assert.assertEquals("CASE", StringUtils.capitalize("cASE"));
		Assert.assertEquals("CaseTest", StringUtils.capitalize("caseTest"));
		// Underscores are left alone; only the first character changes.
		Assert.assertEquals("Case_test", StringUtils.capitalize("case_test"));
		Assert.assertEquals("", StringUtils.capitalize(""));
		Assert.assertEquals(null, StringUtils.capitalize(null));
	}

	@Test
	public void truncAt() {

		Assert.assertEquals("min", StringUtils.truncAt("min", 5));
		Assert.assertEquals("equal", StringUtils.truncAt("equal", 5));
		Assert.assertEquals("large", StringUtils.truncAt("largest", 5));
		Assert.assertEquals("", StringUtils.truncAt("", 5));
		// A size of 0 cuts any string to empty.
		Assert.assertEquals("", StringUtils.truncAt("value", 0));
		Assert.assertEquals(null, StringUtils.truncAt(null, 5));
	}
	
	@Test
	public void listToString() {
		
		List<String> lLista = new ArrayList<String>();
		
		lLista.add("valor1");
		lLista.add("valor2");
		lLista.add("valor3");
		
		Assert.assertEquals("valor1, valor2, valor3", StringUtils.listToString(lLista));
		Assert.assertEquals("", StringUtils.listToString(Collections.<String>emptyList()));
		Assert.assertEquals("", StringUtils.listToString(null));
	}
	
	@Test
	public void getStringOrBlank() {
		
		Assert.assertEquals("", StringUtils.getStringOrBlank(""));
		Assert.assertEquals("", StringUtils.getStringOrBlank(null));
		Assert.assertEquals("a", StringUtils.getStringOrBlank("a"));
	}
	
	@Test
	public void isEmpty() {
		
		Assert.assertEquals(true, StringUtils.isEmpty(""));
		Assert.assertEquals(true, StringUtils.isEmpty(null));
		Assert.assertEquals(false, StringUtils.isEmpty("a"));
	}
	
	@Test
	public void truncatePath() {
		Assert.assertEquals("", StringUtils.truncatePath(null, 0));
		Assert.assertEquals("", StringUtils.truncatePath("", 0));
		Assert.assertEquals("", StringUtils.truncatePath("asdf", 0));
		// A path within the limit comes back with only its backslashes turned into slashes,
		// trailing slash included.
		Assert.assertEquals("C:/AmbienteJava/bootSystem/", StringUtils.truncatePath("C:\\AmbienteJava\\bootSystem\\", 200));
		// The 41 characters exceed 30, and the bound for middle segments is 30 - (3 + 14) = 13, so
		// after "C:/" not even "AmbienteJava/" fits and the whole middle becomes "../".
		Assert.assertEquals("C:/../BradescoBranch", StringUtils.truncatePath("C:\\AmbienteJava\\bootSystem\\BradescoBranch", 30));
		Assert.assertEquals("C:/AmbienteJava/../BradescoBranch", StringUtils.truncatePath("C:\\AmbienteJava\\bootSystem\\BradescoBranch", 40));
	}

	@Test
	public void lpad() {
		Assert.assertEquals("_____xpto", StringUtils.lpad("xpto", "_", 9));
		Assert.assertEquals("_________", StringUtils.lpad(null, "_", 9));
		// Null becomes empty, which already has length 0, so it is returned as is.
		Assert.assertEquals("", StringUtils.lpad(null, "_", 0));
		// A longer string is cut from the left, keeping its last 0 characters.
		Assert.assertEquals("", StringUtils.lpad("xpto", "_", 0));
		Assert.assertEquals("incrível!", StringUtils.lpad("isso é incrível!", "_", 9));
		// The two-character padder repeats three times to fill six positions.
		Assert.assertEquals("#$#$#$bingo!", StringUtils.lpad("bingo!", "#$", 12));
	}

	@Test
	public void rpad() {
		Assert.assertEquals("xpto_____", StringUtils.rpad("xpto", "_", 9));
		Assert.assertEquals("_________", StringUtils.rpad(null, "_", 9));
		Assert.assertEquals("", StringUtils.rpad(null, "_", 0));
		Assert.assertEquals("", StringUtils.rpad("xpto", "_", 0));
		// When the string is too long, rpad keeps its leftmost characters.
		Assert.assertEquals("isso é", StringUtils.rpad("isso é incrível!", "_", 6));
		Assert.assertEquals("bingo!#$#$#$", StringUtils.rpad("bingo!", "#$", 12));
	}

	@Test
	public void mpad() {
		// The left side gets the smaller half of the five pad characters: two on the left, three
		// on the right.
		Assert.assertEquals("__xpto___", StringUtils.mpad("xpto", "_", 9));
		Assert.assertEquals("_________", StringUtils.mpad(null, "_", 9));
		Assert.assertEquals("", StringUtils.mpad(null, "_", 0));
		Assert.assertEquals("", StringUtils.mpad("xpto", "_", 0));
		// Ten excess characters are removed, five from each end, keeping indices 5 to 10.
		Assert.assertEquals("é incr", StringUtils.mpad("isso é incrível!", "_", 6));
		// Six pad characters split three left and three right; each side restarts the padder at
		// its first character, so both sides read "#$#".
		Assert.assertEquals("#$#bingo!#$#", StringUtils.mpad("bingo!", "#$", 12));
	}

	@Test
	public void splitByLength() {
		Assert.assertArrayEquals(new String[0], StringUtils.splitByLength(null, 2));
		// An empty input has no run to mark, and splitting an empty string returns one empty
		// element.
		Assert.assertArrayEquals(new String[]{""}, StringUtils.splitByLength("", 2));
		Assert.assertArrayEquals(new String[]{"ca", "mi", "la"}, StringUtils.splitByLength("camila", 2));
		// A part length above the input length matches nothing, so the input comes back as a
		// single piece.
		Assert.assertArrayEquals(new String[]{"camila"}, StringUtils.splitByLength("camila", 8));
	}
	
	@Test
	public void escapeLineFeedEndLine() {
		Assert.assertNull(StringUtils.escapeLineFeedEndLine(null));
		Assert.assertEquals("asdf", StringUtils.escapeLineFeedEndLine("asdf"));
		Assert.assertEquals("asdf$qwer$", StringUtils.escapeLineFeedEndLine("asdf\nqwer\n"));
		Assert.assertEquals("asdf<qwer<", StringUtils.escapeLineFeedEndLine("asdf\rqwer\r"));
		// Each character is mapped on its own, so "\n\r" becomes "$<".
		Assert.assertEquals("asdf<qwer$<", StringUtils.escapeLineFeedEndLine("asdf\rqwer\n\r"));
	}

	@Test
	public void format4Comment() {
		Assert.assertEquals("", StringUtils.format4Comment(null));
		Assert.assertEquals("# Isso é um comentário", StringUtils.format4Comment("Isso é um comentário"));
		// Text under 75 characters gets a single "# " prefix even with an embedded line break,
		// which stays as it is.
		Assert.assertEquals("# Isso é um comentário\nMultilinha :D", StringUtils.format4Comment("Isso é um comentário\nMultilinha :D"));
		Assert.assertEquals("# Isso é um comentário\r\nMultilinha :D", StringUtils.format4Comment("Isso é um comentário\r\nMultilinha :D"));
	}
}
