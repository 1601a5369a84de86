/*
 * Starts the program through OknoPripojeni.main and follows it to the Rozcestník window. The first
 * test tries failed and successful connections with the typed name, user and password. The second
 * builds a Rozcestník on the test database and opens both administration windows from it.
 */
package melmevia;

import static melmevia.Pomocnik.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Připojovací okno a rozcestník, jak je spouští uživatel. */
class OknoPripojeniTest {

	@AfterEach
	void zavri() throws Exception {
		zavriOkna();
	}

	@Test
	void pripojeniSPrazdnymNazvemVytvoriMelmeviuAOtevreRozcestnik() throws Exception {
		// Run on the event thread because main creates Swing windows.
		edt(() -> { OknoPripojeni.main(new String[0]); return null; });
		OknoPripojeni op = okno(OknoPripojeni.class);
		List<JTextField> pole = pole(op);
		// Field 1 is the database name, 2 the user, 3 the password, 4 the displayed JDBC address.
		napis(pole.get(1), Pomocnik.DATABAZE);
		klik(op, "Zobrazit použitou adresu >>");
		assertEquals("jdbc:mysql://localhost/" + Pomocnik.DATABAZE, text(pole.get(4)));

		napis(pole.get(1), "");
		napis(pole.get(2), UZIVATEL);
		// A wrong password shows a message and leaves the window open.
		napis(pole.get(3), HESLO + "-spatne");
		klikPozdeji(op, "Připojit");
		odpovez("Spojení se nezdařilo.", OK);
		assertTrue(edt(op::isShowing));

		// Connecting to information_schema fails too.
		napis(pole.get(1), "information_schema");
		napis(pole.get(3), HESLO);
		klikPozdeji(op, "Připojit");
		odpovez("Spojení se nezdařilo.", OK);
		assertTrue(edt(op::isShowing));

		// With an empty name the connection succeeds and Rozcestník replaces the connection
		// window; the query below then finds a database Melmevia with three tables.
		napis(pole.get(1), "");
		klik(op, "Připojit");
		assertEquals("Rozcestník", okno(OknoRozcestnik.class).getTitle());
		assertFalse(edt(op::isShowing));

		Database db = new Database("jdbc:mysql://localhost/", UZIVATEL, HESLO);
		ResultSet rs = db.getResultSet("SHOW TABLES FROM Melmevia");
		int tabulek = 0;
		while (rs.next()) tabulek++;
		db.close();
		assertEquals(3, tabulek);
	}

	@Test
	void rozcestnikOtviraSpravuUzivateluIPrispevkuNaStejneDatabazi() throws Exception {
		Database db = Pomocnik.databaze();
		db.insertUzivatel(new Uzivatel("al", "a@x", "", "", "muz", 5));
		db.insertTema(new Tema(1, "Počasí", "al", 0, false));
		OknoRozcestnik r = edt(() -> new OknoRozcestnik(db, "Rozcestník"));
		// Both windows opened below use the same Database instance, so al and Počasí appear as
		// their first records.
		edt(() -> { r.ukaz(); return null; });

		klik(r, "Správa uživatelů");
		assertEquals("al", text(pole(okno(DialogUzivatele.class)).get(0)));
		klik(r, "Správa příspěvků");
		assertEquals("Počasí", text(pole(okno(OknoSpravaPrispevku.class)).get(1)));
		zavriOkna();
		db.close();
	}
}
