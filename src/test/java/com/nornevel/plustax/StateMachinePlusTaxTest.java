/*
 * Tests the static calculator state directly, with no activity. Because the state is static and
 * outlives each test, every test first clears it and sets the rate to 625, that is 6.25%.
 */
package com.nornevel.plustax;

import static org.junit.Assert.assertEquals;

import com.nornevel.plustax.StateMachinePlusTax.Key;

import org.junit.Before;
import org.junit.Test;

/** The amount rules that J1 rests on. */
public class StateMachinePlusTaxTest {
	@Before
	public void clear() {
		StateMachinePlusTax.initialize();
		StateMachinePlusTax.setTaxRate("625");
	}

	@Test
	public void leadingZeroIsDropped() {
		// A zero on an empty amount is ignored, so the stored digits are just 5, shown as 0.05.
		StateMachinePlusTax.ProcessKey(Key.ZERO);
		StateMachinePlusTax.ProcessKey(Key.FIVE);
		assertEquals("5", StateMachinePlusTax.getStraightCurrentStr());
		assertEquals("0.05", StateMachinePlusTax.getCurrentStr());
	}

	@Test
	public void backOnEmptyAmountStaysEmpty() {
		StateMachinePlusTax.ProcessKey(Key.BACK);
		// A second Back on empty input must neither fail nor change anything.
		StateMachinePlusTax.ProcessKey(Key.BACK);
		assertEquals("", StateMachinePlusTax.getStraightCurrentStr());
		assertEquals("0.00", StateMachinePlusTax.getTotal());
	}

	@Test
	public void halfCentRoundsUp() {
		// 200 cents at 6.25% is 12.5 cents, rounded up to 0.13; at 0.45%, 100 cents gives 0.45 of
		// a cent, which rounds to zero.
		StateMachinePlusTax.putCurrentStr("200");
		assertEquals("0.13", StateMachinePlusTax.getTax());
		assertEquals("2.13", StateMachinePlusTax.getTotal());
		StateMachinePlusTax.setTaxRate("45");
		StateMachinePlusTax.putCurrentStr("100");
		assertEquals("0.00", StateMachinePlusTax.getTax());
		assertEquals("1.00", StateMachinePlusTax.getTotal());
	}
}
