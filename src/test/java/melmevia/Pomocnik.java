package melmevia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Pomocník testů: připojení k testovací databázi a obsluha oken na vlákně událostí.
 * Přihlášení se bere z proměnných MELMEVIA_DB_USER a MELMEVIA_DB_PASSWORD (výchozí melmevia).
 */
final class Pomocnik {

	static final String UZIVATEL = nastaveni("MELMEVIA_DB_USER");
	static final String HESLO = nastaveni("MELMEVIA_DB_PASSWORD");
	static final String DATABAZE = "melmevia_test";
	static final String OK = UIManager.getString("OptionPane.okButtonText");
	static final String ANO = UIManager.getString("OptionPane.yesButtonText");
	static final String NE = UIManager.getString("OptionPane.noButtonText");

	private static String nastaveni(String nazev) {
		String hodnota = System.getenv(nazev);
		return hodnota == null ? "melmevia" : hodnota;
	}

	/** Připojí se k testovací databázi, vytvoří tabulky a vyprázdní je. */
	static Database databaze() throws Exception {
		Database db = new Database("jdbc:mysql://localhost/", UZIVATEL, HESLO);
		db.createAndUseDatabase(DATABAZE);
		db.createTables();
		db.deletePrispevek();
		db.deleteTema();
		db.deleteUzivatel();
		return db;
	}

	/** Provede úlohu na vlákně událostí a vrátí její výsledek. */
	static <T> T edt(Callable<T> uloha) throws Exception {
		FutureTask<T> f = new FutureTask<T>(uloha);
		SwingUtilities.invokeLater(f);
		return f.get(20, TimeUnit.SECONDS);
	}

	/** Stiskne tlačítko a počká, až jeho obsluha skončí. */
	static void klik(Container c, String text) throws Exception {
		edt(() -> { tlacitko(c, text).doClick(); return null; });
	}

	/** Stiskne tlačítko, jehož obsluha otevře modální okno, a nečeká na ni. */
	static void klikPozdeji(Container c, String text) {
		SwingUtilities.invokeLater(() -> tlacitko(c, text).doClick());
	}

	static AbstractButton tlacitko(Container c, String text) {
		for (AbstractButton b : vsechny(c, AbstractButton.class))
			if (text.equals(b.getText())) return b;
		throw new AssertionError("Tlačítko nenalezeno: " + text);
	}

	/** Komponenty daného typu v pořadí, v jakém leží v okně. */
	static <T> List<T> vsechny(Component c, Class<T> typ) {
		List<T> list = new ArrayList<T>();
		if (typ.isInstance(c)) list.add(typ.cast(c));
		if (c instanceof Container)
			for (Component d : ((Container) c).getComponents()) list.addAll(vsechny(d, typ));
		return list;
	}

	/** Textová pole okna v pořadí, bez editoru rozbalovacího seznamu. */
	static List<JTextField> pole(Container c) {
		List<JTextField> list = vsechny(c, JTextField.class);
		list.removeIf(t -> t.getParent() instanceof JComboBox);
		return list;
	}

	static void napis(JTextField pole, String text) throws Exception {
		edt(() -> { pole.setText(text); return null; });
	}

	static String text(JTextField pole) throws Exception {
		return edt(pole::getText);
	}

	/** Počká na zobrazené okno daného typu. */
	static <T extends Window> T okno(Class<T> typ) throws Exception {
		for (int i = 0; i < 200; i++) {
			T w = edt(() -> {
				for (Window o : Window.getWindows())
					if (typ.isInstance(o) && o.isShowing()) return typ.cast(o);
				return null;
			});
			if (w != null) return w;
			Thread.sleep(50);
		}
		throw new AssertionError("Okno se neukázalo: " + typ.getSimpleName());
	}

	/** Počká na zprávu obsahující daný text a odpoví na ni tlačítkem. */
	static void odpovez(String zprava, String odpoved) throws Exception {
		for (int i = 0; i < 200; i++) {
			JOptionPane pane = edt(() -> {
				for (Window o : Window.getWindows())
					if (o.isShowing())
						for (JOptionPane p : vsechny(o, JOptionPane.class))
							if (String.valueOf(p.getMessage()).contains(zprava)) return p;
				return null;
			});
			if (pane != null) {
				klik(pane, odpoved);
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("Zpráva se neukázala: " + zprava);
	}

	/** Zavře všechna zobrazená okna (bez událostí, které by ukončily program). */
	static void zavriOkna() throws Exception {
		edt(() -> {
			for (Window o : Window.getWindows())
				if (o.isShowing()) o.dispose();
			return null;
		});
	}
}
