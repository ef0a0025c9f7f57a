/*
 * Checks that Edictos cleans the edict text when it is set, and that its string setters turn null
 * into an empty string.
 */
package pe.gob.pj.edictos.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EdictosTest {

	@Test
	public void normalizaEdictoYSettersConviertenNulo() {
		Edictos e = new Edictos();
		// Tabs become spaces, CRLF and LF both become a single newline, and blank lines are
		// dropped.
		e.setEdicto("a\tb\r\nc\n\n\n\nd\r\n\r\n\r\ne");
		assertEquals("a b\nc\nd\ne", e.getEdicto());

		e.setCorte(null);
		e.setInst(null);
		e.setExp(null);
		e.setResol(null);
		e.setFecha(null);
		e.setJuez(null);
		e.setSecret(null);
		e.setEdicto(null);
		assertEquals("", e.getCorte());
		assertEquals("", e.getInst() + e.getExp() + e.getResol() + e.getFecha() + e.getJuez() + e.getSecret());
		assertEquals("", e.getEdicto());
	}
}
