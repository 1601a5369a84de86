/*
 * Drives the user administration dialog as a user would: it is opened from Rozcestník on an
 * emptied test database, fields are typed and buttons clicked on the event thread, and both the
 * screen and the stored rows are checked. Moving between records, creating a new one or closing
 * saves the record being edited, so most assertions check what navigation stored.
 */
package melmevia;

import static melmevia.Pomocnik.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Dialog správy uživatelů, otevřený z rozcestníku. */
class DialogUzivateleTest {

	private Database db;
	private DialogUzivatele d;
	private List<JTextField> p;

	@BeforeEach
	void otevri() throws Exception {
		db = Pomocnik.databaze();
		// Clicked without waiting, because with no users the dialog first shows a modal message
		// that must be answered before it appears.
		OknoRozcestnik r = edt(() -> new OknoRozcestnik(db, "Rozcestník"));
		klikPozdeji(r, "Správa uživatelů");
		odpovez("V databázi není uložen žádný uživatel.", OK);
		d = okno(DialogUzivatele.class);
		// Text fields in screen order: index 0 is the nick, 1 the email, 4 the age.
		p = pole(d);
	}

	@AfterEach
	void zavri() throws Exception {
		zavriOkna();
		db.close();
	}

	private void vypln(String nick, String vek, String pohlavi) throws Exception {
		napis(p.get(0), nick);
		napis(p.get(1), nick + "@example.cz");
		napis(p.get(4), vek);
		// Gender is chosen by its displayed label, Žena or Muž, and stored as zena or muz.
		JComboBox cb = vsechny(d, JComboBox.class).get(0);
		edt(() -> { cb.setSelectedItem(pohlavi); return null; });
	}

	/** Založí uživatele al s daným věkem a pohlavím a za ním uživatele bo. */
	private void alABo(String vekAl, String pohlaviAl) throws Exception {
		klik(d, "Nový");
		vypln("al", vekAl, pohlaviAl);
		klik(d, "Nový");
		vypln("bo", "20", "Muž");
	}

	@Test
	void novyUpravaProchazeniMazaniAZavreni() throws Exception {
		// Clicking Nový for bo saves al first, and the age 150 comes back capped at 120 in both
		// the field and the row.
		alABo("150", "Žena");
		klik(d, "|<<");
		assertEquals("al", text(p.get(0)));
		assertEquals("120", text(p.get(4)));
		Uzivatel al = db.getUzivatele("nick='al'", "")[0];
		assertEquals("zena 120", al.getPohlavi() + " " + al.getVek());
		assertEquals(2, db.getPocetUzivatelu());
		// A non-numeric age shows a message but still moves on to bo, while al keeps the stored
		// age 120.
		napis(p.get(4), "x");
		klikPozdeji(d, ">>");
		odpovez("Věk musí být celé číslo", OK);
		assertEquals("bo", text(p.get(0)));
		assertEquals(120, db.getUzivatele("nick='al'", "")[0].getVek());
		klik(d, "|<<");

		// Smazat removes the current record and shows the next one.
		klik(d, "Smazat");
		assertEquals("bo", text(p.get(0)));
		assertEquals(0, db.getPocetUzivatelu("nick='al'"));
		klik(d, "Smazat vše");
		assertEquals(0, db.getPocetUzivatelu());

		klik(d, "Nový");
		vypln("cy", "30", "Muž");
		// Closing saves the edited record before hiding the dialog.
		klik(d, "Zavřít a vrátit se na rozcestník");
		assertEquals(1, db.getPocetUzivatelu("nick='cy'"));
		assertFalse(edt(d::isShowing));
	}

	@Test
	void prejmenovanyUzivatelSeUpravi() throws Exception {
		alABo("5", "Muž");
		klik(d, "<<");
		// Moving away after a nick change updates the existing row, so there are still two users
		// and none named al.
		napis(p.get(0), "alf");
		klik(d, ">>");
		klik(d, "<<");
		assertEquals("alf", text(p.get(0)));
		assertEquals(0, db.getPocetUzivatelu("nick='al'"));
		assertEquals(2, db.getPocetUzivatelu());

		// A new record with the taken nick bo cannot be saved; the field keeps bo and the stored
		// bo keeps its email.
		klik(d, "Nový");
		napis(p.get(0), "bo");
		klikPozdeji(d, "|<<");
		odpovez("Uživatele se nepodařilo uložit", OK);
		assertEquals("bo", text(p.get(0)));
		assertEquals("bo@example.cz", db.getUzivatele("nick='bo'", "")[0].getEmail());
	}

	@Test
	void prazdnyNickSeOdmitnePriProchazeniIZavreni() throws Exception {
		// The second Nový leaves an empty nick, which navigation, closing and deleting all refuse
		// with the same message while the dialog stays open.
		klik(d, "Nový");
		vypln("al", "5", "Muž");
		klik(d, "Nový");
		klikPozdeji(d, "|<<");
		odpovez("Uživatelské jméno nesmí zůstat prázdné!", OK);
		assertEquals("", text(p.get(0)));

		klikPozdeji(d, "Zavřít a vrátit se na rozcestník");
		odpovez("Uživatelské jméno nesmí zůstat prázdné!", OK);
		assertTrue(edt(d::isShowing));

		klikPozdeji(d, "Smazat");
		odpovez("Uživatelské jméno nesmí zůstat prázdné!", OK);
		// Once a nick is typed the record is saved, and no user with an empty nick exists.
		napis(p.get(0), "bo");
		klik(d, "|<<");
		klik(d, ">>");
		assertEquals("bo", text(p.get(0)));
		assertEquals(0, db.getPocetUzivatelu("nick=''"));
		assertEquals(2, db.getPocetUzivatelu());
	}
}
