/*
 * Checks the Database class directly against the MySQL test database, where Pomocnik.databaze
 * gives each test a fresh connection with the tables created and emptied. The tests insert,
 * update, query, count and delete rows and compare what comes back. Query methods take a WHERE
 * condition and an ORDER BY column as strings, where an empty string returns every row. Where
 * there is a boolean, the assertions show true as ascending and false as descending order.
 */
package melmevia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Volání třídy Database nad testovací databází. */
class DatabaseTest {

	/**
	 * Replaced before every test, so no connection or selected database carries over between
	 * tests.
	 */
	private Database db;

	@BeforeEach
	void pripoj() throws Exception {
		db = Pomocnik.databaze();
	}

	@AfterEach
	void odpoj() throws Exception {
		db.close();
	}

	@Test
	void tabulkyNaNoveDatabaziAPrispevekSeNajde() throws Exception {
		// Dropping first makes createAndUseDatabase and createTables build everything from
		// nothing, instead of reusing what the setup prepared.
		db.dropDatabase(Pomocnik.DATABAZE);
		db.createAndUseDatabase(Pomocnik.DATABAZE);
		db.createTables();
		// The diacritics check that non-ASCII text survives the round trip.
		db.insertPrispevek(new Prispevek(4, 1, "al", "Žluťoučký kůň"));
		db.insertPrispevek(new Prispevek(4, 2, "bo", "druhý"));
		db.updatePrispevek(new Prispevek(4, 2, "cy", "opravený"));

		// Descending by id, so the updated post 2 comes first and post 1 second.
		ArrayList list = db.getPrispevek("tema_id=4", "id", false);
		assertEquals(2, list.size());
		Prispevek p = (Prispevek) list.get(0);
		assertEquals("cy opravený", p.getAutor() + " " + p.getObsah());
		assertEquals("Žluťoučký kůň", ((Prispevek) list.get(1)).getObsah());

		// Posts are deleted by topic and post id, then by the object read earlier; once nothing
		// matches, getPrispevek returns null rather than an empty list.
		db.deletePrispevek(4, 2);
		assertEquals(1, db.getPocetPrispevku());
		db.deletePrispevek((Prispevek) list.get(1));
		assertNull(db.getPrispevek("", "", true));
	}

	@Test
	void uzivateleSeTridiISPodminkouIBezNi() throws Exception {
		// Ages 50, 20 and 35 are inserted out of order, so sorting by vek has to give bo, cy, al.
		db.insertUzivatel(new Uzivatel("al", "a@x", "", "", "muz", 50));
		db.insertUzivatel(new Uzivatel("bo", "b@x", "", "", "zena", 20));
		db.insertUzivatel(new Uzivatel("cy", "c@x", "", "", "muz", 35));

		assertArrayEquals(new String[] {"bo", "cy", "al"}, nicky(db.getUzivatele("", "vek")));
		assertArrayEquals(new String[] {"bo", "cy", "al"}, nicky(db.getUzivatele("vek>0", "vek")));
		ArrayList sestupne = db.getUzivatel("", "vek", false);
		assertEquals("al", ((Uzivatel) sestupne.get(0)).getNick());
		assertEquals(1, db.getPocetUzivatelu("pohlavi='zena'"));
	}

	@Test
	void uzivatelExistujiciNickOdmitneAUpraviSePodlePuvodniho() throws Exception {
		// A second user with the same nick is refused with false, and the first row, with email
		// a@x, is kept.
		assertTrue(db.insertUzivatel(new Uzivatel("al", "a@x", "A", "L", "muz", 50)));
		assertFalse(db.insertUzivatel(new Uzivatel("al", "jiny@x", "", "", "zena", 1)));
		assertEquals("a@x", db.getUzivatele("", "")[0].getEmail());

		// After setNick the object still holds the stored nick, and updateUzivatel finds the row
		// by it, so al is renamed rather than a new row added.
		Uzivatel u = db.getUzivatele("nick='al'", "")[0];
		u.setNick("alf");
		db.updateUzivatel(u);
		assertEquals(0, db.getPocetUzivatelu("nick='al'"));
		assertEquals(1, db.getPocetUzivatelu("nick='alf'"));

		db.insertUzivatel(new Uzivatel("bo", "b@x", "", "", "muz", 1));
		db.deleteUzivatel("bo");
		db.deleteUzivatel(u);
		assertEquals(0, db.getPocetUzivatelu());
	}

	@Test
	void temataVkladaUpravujeMazeAVraciJakoPole() throws Exception {
		db.insertTema(new Tema(2, "B", "al", 0, false));
		db.insertTema(new Tema(1, "A", "bo", 3, false));
		db.updateTema(new Tema(2, "B2", "cy", 1, true));

		Tema[] pole = db.getTemaJakoPole("", "id");
		// Tema.equals ignores the last boolean, so only id, name, author and post count are
		// compared here.
		assertEquals(new Tema(1, "A", "bo", 3, true), pole[0]);
		assertEquals(new Tema(2, "B2", "cy", 1, true), pole[1]);
		// Only topic 1 has more than two posts (3).
		assertEquals(1, db.getTemaJakoPole("prispevku>2", "").length);
		assertEquals("B2", ((Tema) db.getTema("", "nazev", false).get(0)).getNazev());

		// getResultSet runs the given SQL as written, and the cursor starts before the first row.
		ResultSet rs = db.getResultSet("SELECT nazev FROM tema WHERE id=1");
		assertTrue(rs.next());
		assertEquals("A", rs.getString(1));

		// deleteTema takes an id, a Tema, or nothing, which clears the table; an empty result from
		// getTemaJakoPole is null.
		db.deleteTema(1);
		db.deleteTema(pole[1]);
		assertEquals(0, db.getPocetTemat());
		db.insertTema(new Tema(5, "C", "", 0, false));
		db.deleteTema();
		assertNull(db.getTemaJakoPole("", ""));
	}

	@Test
	void zrusenaTabulkaADatabazeUzNejsou() throws Exception {
		// With the tables dropped, counting throws SQLException instead of returning zero.
		db.dropTables();
		assertThrows(SQLException.class, () -> db.getPocetTemat());
		db.createTables();
		assertEquals(0, db.getPocetTemat("id>0"));
		db.dropDatabase(Pomocnik.DATABAZE);
		assertThrows(SQLException.class, () -> db.getPocetUzivatelu());
	}

	/**
	 * Collects the nicks in array order so that a whole ordering can be compared at once.
	 */
	private static String[] nicky(Uzivatel[] pole) {
		String[] nicky = new String[pole.length];
		for (int i = 0; i < pole.length; i++) nicky[i] = pole[i].getNick();
		return nicky;
	}
}
