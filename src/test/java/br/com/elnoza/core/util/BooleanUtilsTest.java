/*
 * Checks BooleanUtils with one table of inputs, run through isTrue and again through toBoolean, so
 * both tests must change together if the accepted set changes. The true cases cover the Boolean,
 * Number and CharSequence branches. The false cases cover null, Boolean false, numeric zero and
 * strings the pattern rejects.
 */
package br.com.elnoza.core.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BooleanUtilsTest {
	@Test
	public void isTrue() {
		assertTrue(BooleanUtils.isTrue(true));
		assertTrue(BooleanUtils.isTrue(Boolean.valueOf(true)));
		// Boxed Short, Integer, Float and Double values all take the Number branch, where
		// doubleValue() of 1 is nonzero.
		assertTrue(BooleanUtils.isTrue(Short.valueOf(Short.parseShort("1"))));
		assertTrue(BooleanUtils.isTrue(Integer.valueOf(Integer.parseInt("1"))));
		assertTrue(BooleanUtils.isTrue(Float.valueOf(Float.parseFloat("1"))));
		assertTrue(BooleanUtils.isTrue(Double.valueOf(Double.parseDouble("1"))));
		// From here each string reaches the regular expression; "y" matches because the (es) group
		// is optional.
		assertTrue(BooleanUtils.isTrue("y"));
		assertTrue(BooleanUtils.isTrue("Y"));
		assertTrue(BooleanUtils.isTrue("yes"));
		assertTrue(BooleanUtils.isTrue("YES"));
		assertTrue(BooleanUtils.isTrue("Yes"));
		// "sim" matches s(im)?, so a lone "s" would pass too.
		assertTrue(BooleanUtils.isTrue("sim"));
		assertTrue(BooleanUtils.isTrue("ok"));
		assertTrue(BooleanUtils.isTrue("OK"));
		assertTrue(BooleanUtils.isTrue("1"));
		assertTrue(BooleanUtils.isTrue("true"));
		// The nested optional groups let "v", "verdade", "verdadeiro" and "verdadeira" all match
		// the same alternative.
		assertTrue(BooleanUtils.isTrue("v"));
		assertTrue(BooleanUtils.isTrue("verdade"));
		assertTrue(BooleanUtils.isTrue("verdadeiro"));
		assertTrue(BooleanUtils.isTrue("verdadeira"));
		assertTrue(BooleanUtils.isTrue("liga"));
		assertTrue(BooleanUtils.isTrue("ligado"));
		assertTrue(BooleanUtils.isTrue("ligada"));
		assertTrue(BooleanUtils.isTrue("on"));
		assertTrue(BooleanUtils.isTrue("ativo"));
		assertTrue(BooleanUtils.isTrue("ativa"));
		assertTrue(BooleanUtils.isTrue("active"));
		assertTrue(BooleanUtils.isTrue("ativado"));
		assertTrue(BooleanUtils.isTrue("ativada"));
		assertTrue(BooleanUtils.isTrue("activated"));
		// Upper case passes because the pattern starts with the (?i) flag.
		assertTrue(BooleanUtils.isTrue("ACTIVATED"));
		
		assertFalse(BooleanUtils.isTrue(null));
		assertFalse(BooleanUtils.isTrue(Boolean.valueOf(false)));
		// The int literal autoboxes to Integer; its doubleValue() is 0, so the Number check fails
		// and the method ends at the final return false.
		assertFalse(BooleanUtils.isTrue(0));
		assertFalse(BooleanUtils.isTrue(Double.parseDouble("0")));
		// An empty string matches none of the alternatives, each of which needs at least one
		// character.
		assertFalse(BooleanUtils.isTrue(""));
		// matches() must cover the whole input, so a true word inside a longer sentence does not
		// count.
		assertFalse(BooleanUtils.isTrue("yes or no?"));
		assertFalse(BooleanUtils.isTrue(""));
	}
	
	@Test
	public void toBoolean() {
		assertTrue(BooleanUtils.toBoolean(true));
		assertTrue(BooleanUtils.toBoolean(Boolean.valueOf(true)));
		assertTrue(BooleanUtils.toBoolean(Short.valueOf(Short.parseShort("1"))));
		assertTrue(BooleanUtils.toBoolean(Integer.valueOf(Integer.parseInt("1"))));
		assertTrue(BooleanUtils.toBoolean(Float.valueOf(Float.parseFloat("1"))));
		assertTrue(BooleanUtils.toBoolean(Double.valueOf(Double.parseDouble("1"))));
		assertTrue(BooleanUtils.toBoolean("y"));
		assertTrue(BooleanUtils.toBoolean("Y"));
		assertTrue(BooleanUtils.toBoolean("yes"));
		assertTrue(BooleanUtils.toBoolean("YES"));
		assertTrue(BooleanUtils.toBoolean("Yes"));
		assertTrue(BooleanUtils.toBoolean("sim"));
		assertTrue(BooleanUtils.toBoolean("ok"));
		assertTrue(BooleanUtils.toBoolean("OK"));
		assertTrue(BooleanUtils.toBoolean("1"));
		assertTrue(BooleanUtils.toBoolean("true"));
		assertTrue(BooleanUtils.toBoolean("v"));
		assertTrue(BooleanUtils.toBoolean("verdade"));
		assertTrue(BooleanUtils.toBoolean("verdadeiro"));
		assertTrue(BooleanUtils.toBoolean("verdadeira"));
		assertTrue(BooleanUtils.toBoolean("liga"));
		assertTrue(BooleanUtils.toBoolean("ligado"));
		assertTrue(BooleanUtils.toBoolean("ligada"));
		assertTrue(BooleanUtils.toBoolean("on"));
		assertTrue(BooleanUtils.toBoolean("ativo"));
		assertTrue(BooleanUtils.toBoolean("ativa"));
		assertTrue(BooleanUtils.toBoolean("active"));
		assertTrue(BooleanUtils.toBoolean("ativado"));
		assertTrue(BooleanUtils.toBoolean("ativada"));
		assertTrue(BooleanUtils.toBoolean("activated"));
		assertTrue(BooleanUtils.toBoolean("ACTIVATED"));
		
		assertFalse(BooleanUtils.toBoolean(null));
		assertFalse(BooleanUtils.toBoolean(Boolean.valueOf(false)));
		assertFalse(BooleanUtils.toBoolean(0));
		assertFalse(BooleanUtils.toBoolean(Double.parseDouble("0")));
		assertFalse(BooleanUtils.toBoolean(""));
		assertFalse(BooleanUtils.toBoolean("yes or no?"));
		assertFalse(BooleanUtils.toBoolean(""));
	}
}
