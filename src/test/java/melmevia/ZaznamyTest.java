/*
 * Checks rules kept inside Uzivatel and Tema without a database: how the constructor and setters
 * normalise gender and age, which nick is remembered as the stored one, and which fields Tema
 * equality uses.
 */
package melmevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/** Pravidla záznamů Uzivatel a Tema. */
class ZaznamyTest {

	@Test
	void pohlaviJenMuzNeboZenaJinakMuz() {
		// A gender other than zena, here xx, becomes muz both in the constructor and in
		// setPohlavi.
		assertEquals("muz", new Uzivatel("al", "a@b", "A", "L", "xx", 30).getPohlavi());
		assertEquals("zena", new Uzivatel("al", "a@b", "A", "L", "zena", 30).getPohlavi());
		Uzivatel u = new Uzivatel("al", "a@b", "A", "L", "zena", 30);
		u.setPohlavi("xx");
		assertEquals("muz", u.getPohlavi());
		u.setPohlavi("zena");
		assertEquals("zena", u.getPohlavi());
	}

	@Test
	void vekNad120Je120() {
		// Ages above 120 are capped at 120, while 120 itself is kept.
		assertEquals(120, new Uzivatel("al", "", "", "", "muz", 150).getVek());
		assertEquals(120, new Uzivatel("al", "", "", "", "muz", 120).getVek());
		Uzivatel u = new Uzivatel();
		u.setVek(121);
		assertEquals(120, u.getVek());
	}

	@Test
	void puvodniNickDrziUlozenyNick() {
		Uzivatel u = new Uzivatel("al", "", "", "", "muz", 1);
		// The constructor's nick stays available as the original after setNick.
		u.setNick("alf");
		assertEquals("al", u.getPuvodniNick());
	}

	@Test
	void temaEqualsPorovnavaCtyriUdajeBezUlozeni() {
		Tema t = new Tema(1, "A", "al", 2, true);
		// The last boolean takes no part in equals or hashCode, while each of the other four
		// values does.
		assertEquals(t, new Tema(1, "A", "al", 2, false));
		assertEquals(t.hashCode(), new Tema(1, "A", "al", 2, false).hashCode());
		assertNotEquals(t, new Tema(2, "A", "al", 2, true));
		assertNotEquals(t, new Tema(1, "B", "al", 2, true));
		assertNotEquals(t, new Tema(1, "A", "bo", 2, true));
		assertNotEquals(t, new Tema(1, "A", "al", 3, true));
		assertNotEquals(t, "A");
	}
}
