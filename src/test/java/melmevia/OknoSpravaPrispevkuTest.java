/*
 * Tests the post administration window opened from Rozcestník, together with the post dialog and
 * the user dialog used to pick an author. Data is prepared and checked through a second
 * connection, while buttons are clicked on the event thread. Buttons that open a modal window are
 * clicked without waiting, and the window or message is then found and answered. Each test starts
 * from emptied tables.
 */
package melmevia;

import static melmevia.Pomocnik.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Okno správy příspěvků s dialogy příspěvku a výběru autora, otevřené z rozcestníku. */
class OknoSpravaPrispevkuTest {

	/** Databáze okna; test čte a zapisuje vlastním spojením, protože tabulka se na ni ptá při kreslení. */
	private Database db;
	private Database kontrola;
	private OknoSpravaPrispevku o;
	/**
	 * Index 0 is the topic id, 1 its name, 2 its author, 3 its post count.
	 */
	private List<JTextField> p;
	/**
	 * The post table; column 3 holds the post text.
	 */
	private JTable tabulka;

	@BeforeEach
	void pripoj() throws Exception {
		db = Pomocnik.databaze();
		kontrola = Pomocnik.databaze();
	}

	@AfterEach
	void zavri() throws Exception {
		zavriOkna();
		db.close();
		kontrola.close();
	}

	/**
	 * The empty-topic message appears only when no topic is stored, so it is answered only then;
	 * waiting for it otherwise would fail.
	 */
	private void otevri() throws Exception {
		OknoRozcestnik r = edt(() -> new OknoRozcestnik(db, "Rozcestník"));
		klikPozdeji(r, "Správa příspěvků");
		if (kontrola.getPocetTemat() == 0)
			odpovez("V databázi není uloženo žádné téma.", OK);
		o = okno(OknoSpravaPrispevku.class);
		p = pole(o);
		tabulka = vsechny(o, JTable.class).get(0);
	}

	/**
	 * Stores topic 1 with posts 1 to pocet by al before opening, so the table is filled on first
	 * display.
	 */
	private void temaSPrispevky(int pocet) throws Exception {
		kontrola.insertTema(new Tema(1, "A", "", pocet, false));
		for (int i = 1; i <= pocet; i++)
			kontrola.insertPrispevek(new Prispevek(1, i, "al", "text " + i));
		otevri();
	}

	/**
	 * The post dialog is modal, so Zobrazit is clicked without waiting and the dialog is then
	 * looked up.
	 */
	private DialogPrispevku zobraz(int radek) throws Exception {
		edt(() -> { tabulka.setRowSelectionInterval(radek, radek); return null; });
		klikPozdeji(o, "Zobrazit");
		return okno(DialogPrispevku.class);
	}

	/**
	 * The first text area of the dialog holds the post content.
	 */
	private static JTextArea textPrispevku(DialogPrispevku dp) {
		return vsechny(dp, JTextArea.class).get(0);
	}

	@Test
	void temataNoveUpravaProchazeniMazaniAZavreni() throws Exception {
		otevri();
		// A new topic gets the next id: 1, then 2, and 3 after topic 1 is deleted.
		klik(o, "Nové téma");
		assertEquals("1", text(p.get(0)));
		napis(p.get(1), "A");
		klik(o, "Nové téma");
		assertEquals("2", text(p.get(0)));
		napis(p.get(1), "B");
		// Navigating away saves topic B.
		klik(o, "|<<");
		assertEquals("A", text(p.get(1)));
		assertEquals(new Tema(2, "B", "", 0, true), kontrola.getTemaJakoPole("id=2", "")[0]);

		// One post per topic shows that deleting a topic removes only its own posts.
		kontrola.insertPrispevek(new Prispevek(1, 1, "al", "x"));
		kontrola.insertPrispevek(new Prispevek(2, 1, "al", "y"));
		klik(o, "Smazat téma");
		assertEquals("B", text(p.get(1)));
		assertEquals(0, kontrola.getPocetTemat("id=1"));
		assertEquals(0, kontrola.getPocetPrispevku("tema_id=1"));
		assertEquals(1, kontrola.getPocetPrispevku("tema_id=2"));

		klik(o, "Nové téma");
		assertEquals("3", text(p.get(0)));
		klik(o, "Smazat vše");
		assertEquals(0, kontrola.getPocetTemat() + kontrola.getPocetPrispevku());

		klik(o, "Nové téma");
		// The 31-character name cannot be saved, so closing shows a message and the window stays
		// until a short name is entered.
		napis(p.get(1), "Název delší než třicet znaků, D");
		klikPozdeji(o, "Zavřít a vrátit se na rozcestník");
		odpovez("Téma se nepodařilo uložit", OK);
		assertTrue(edt(o::isShowing));
		napis(p.get(1), "D");
		klik(o, "Zavřít a vrátit se na rozcestník");
		assertEquals(1, kontrola.getPocetTemat("nazev='D'"));
		assertFalse(edt(o::isShowing));
	}

	@Test
	void lookupNastaviAutoraTematuIPrispevku() throws Exception {
		kontrola.insertUzivatel(new Uzivatel("al", "a@x", "", "", "muz", 1));
		kontrola.insertUzivatel(new Uzivatel("bo", "b@x", "", "", "muz", 1));
		temaSPrispevky(0);

		// OK in the user dialog sets the topic author to the selected user and keeps the email
		// edited there.
		klikPozdeji(o, "lookup");
		DialogUzivatele du = okno(DialogUzivatele.class);
		napis(pole(du).get(1), "al@novy");
		klik(du, "OK");
		assertEquals("al", text(p.get(2)));
		assertEquals(1, kontrola.getPocetUzivatelu("email='al@novy'"));

		klikPozdeji(o, "lookup");
		du = okno(DialogUzivatele.class);
		klik(du, ">>");
		napis(pole(du).get(1), "bo@novy");
		// Storno leaves the author at al, yet the email edited for bo is still stored.
		klik(du, "Storno");
		assertEquals("al", text(p.get(2)));
		assertEquals(1, kontrola.getPocetUzivatelu("email='bo@novy'"));

		// The same lookup works from the post dialog, and OK there saves the new post with author
		// bo.
		klikPozdeji(o, "Nový");
		DialogPrispevku dp = okno(DialogPrispevku.class);
		klikPozdeji(dp, "lookup");
		du = okno(DialogUzivatele.class);
		klik(du, ">>");
		klik(du, "OK");
		assertEquals("bo", text(pole(dp).get(2)));
		klik(dp, "OK");
		assertEquals("bo", ((Prispevek) kontrola.getPrispevek("tema_id=1", "", true).get(0)).getAutor());
	}

	@Test
	void prispevkyNovyZobrazitSmazatJenVybrany() throws Exception {
		temaSPrispevky(2);
		assertEquals(2, edt(tabulka::getRowCount));
		// Without a selected row, Zobrazit only shows a message.
		klikPozdeji(o, "Zobrazit");
		odpovez("Nejdříve v tabulce vyberte nějaký příspěvek", OK);

		klikPozdeji(o, "Nový");
		DialogPrispevku dp = okno(DialogPrispevku.class);
		// The new post dialog shows topic 1 and the next post id 3.
		assertEquals("1 3", text(pole(dp).get(0)) + " " + text(pole(dp).get(1)));
		edt(() -> { textPrispevku(dp).setText("text 3"); return null; });
		klik(dp, "OK");
		assertEquals(3, edt(tabulka::getRowCount));
		// Saving adds a row with its text in column 3 and raises the topic's post count to 3.
		assertEquals("3", text(p.get(3)));
		assertEquals("text 3", edt(() -> tabulka.getValueAt(2, 3)));

		assertEquals("text 1", edt(textPrispevku(zobraz(0))::getText));
		klik(okno(DialogPrispevku.class), "Storno");

		edt(() -> { tabulka.setRowSelectionInterval(1, 1); return null; });
		// Deleting post 2 clears the selection, so the second Smazat only shows the message and
		// two posts remain.
		klik(o, "Smazat");
		assertEquals("2", text(p.get(3)));
		klikPozdeji(o, "Smazat");
		odpovez("Nejdříve v tabulce vyberte nějaký příspěvek", OK);
		assertEquals(2, kontrola.getPocetPrispevku("tema_id=1"));
		assertEquals(0, kontrola.getPocetPrispevku("id=2"));
	}

	@Test
	void bezTematuTlacitkaPrispevkuNicNerozbiji() throws Exception {
		temaSPrispevky(1);
		edt(() -> { tabulka.setRowSelectionInterval(0, 0); return null; });
		// With no topic left, Nový and lookup are clicked with waiting, which would time out if
		// either opened a modal window, and no post is created.
		klik(o, "Smazat vše");
		klikPozdeji(o, "Smazat");
		odpovez("Nejdříve v tabulce vyberte nějaký příspěvek", OK);
		klik(o, "Nový");
		klik(o, "lookup");
		assertEquals(0, kontrola.getPocetPrispevku());
	}

	@Test
	void dialogPrispevkuOkUkladaStornoNeAZavreniSeZepta() throws Exception {
		temaSPrispevky(1);
		// Row 0 shows its author al, and OK stores the edited content.
		DialogPrispevku dp = zobraz(0);
		assertEquals("al", text(pole(dp).get(2)));
		edt(() -> { textPrispevku(dp).setText("opraveno"); return null; });
		klik(dp, "OK");
		assertEquals("opraveno", ((Prispevek) kontrola.getPrispevek("id=1", "", true).get(0)).getObsah());

		DialogPrispevku dlouhy = zobraz(0);
		// 70000 characters cannot be saved, so a message appears and the dialog stays open.
		edt(() -> { textPrispevku(dlouhy).setText(new String(new char[70000]).replace('\0', 'x')); return null; });
		klikPozdeji(dlouhy, "OK");
		odpovez("Příspěvek se nepodařilo uložit", OK);
		assertTrue(edt(dlouhy::isShowing));
		klik(dlouhy, "Storno");

		DialogPrispevku dp2 = zobraz(0);
		edt(() -> { textPrispevku(dp2).setText("zahodit"); return null; });
		// Storno closes without asking and discards the text.
		klik(dp2, "Storno");
		assertFalse(edt(dp2::isShowing));

		DialogPrispevku dp3 = zobraz(0);
		edt(() -> { textPrispevku(dp3).setText("rozepsáno"); return null; });
		// Posted later because closing opens a modal confirmation; No keeps the dialog and its
		// text, Yes closes it, and the stored content remains opraveno.
		SwingUtilities.invokeLater(() -> dp3.dispatchEvent(new WindowEvent(dp3, WindowEvent.WINDOW_CLOSING)));
		odpovez("Zavřením tohoto okna ztratíte všechny změny.", NE);
		assertTrue(edt(dp3::isShowing));
		assertEquals("rozepsáno", edt(textPrispevku(dp3)::getText));
		SwingUtilities.invokeLater(() -> dp3.dispatchEvent(new WindowEvent(dp3, WindowEvent.WINDOW_CLOSING)));
		odpovez("Zavřením tohoto okna ztratíte všechny změny.", ANO);
		assertFalse(edt(dp3::isShowing));
		assertEquals("opraveno", ((Prispevek) kontrola.getPrispevek("id=1", "", true).get(0)).getObsah());
	}
}
