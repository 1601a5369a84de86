package melmevia;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class DialogUzivatele extends JDialog {

	/**
	 * Odkaz na třídu, která obsluhuje komunikaci s databází
	 */
	private Database db;

	 /**
	  * Odkaz na objekt aktuálně zobrazovaného uživatele
	  */
	private Uzivatel aktualniUzivatel;
	
	/**
	 * Index uživatele aktuálně zobrazeného v tomto dialogu
	 */
	private int ukazatel = 0;

	/**
	 * Odkaz na pole s uživateli vráceno databází (načítá se v metodě kodKontruktoru(…))
	 */
	private ArrayList uzivatele;

	/**
	 * Odkaz na okno této aplikace, ze kterého byl tento dialog otevřen
	 */
	private OknoSpravaPrispevku vlastnikFrame = null;
	/**
	 * Odkaz na dialog pro správu příspěvků, ze kterého byl tento dialog otevřen
	 */
	private DialogPrispevku vlastnikDialog = null;
	
	private JPanel panelNadpisu;
	private JLabel labVek;
	private JTextField tfVek;
	private JButton butPredchozi;
	private JPanel spodniPanelLookup;
	private JPanel panelNavigace;
	private JButton butPrvni;
	private JButton butSmazatVse;
	private JComboBox cbPohlavi;
	private JPanel panelPopisku;
	private JLabel labInfo;
	private JButton butDalsi;
	private JTextField tfNick;
	private JTextField tfEmail;
	private JButton butPosledni;
	private JLabel labJmeno;
	private JTextField tfPrijmeni;
	private JButton butSmazat;
	private JPanel panelTlacitek;
	private JLabel labNadpis;
	private JButton butNovy;
	private JLabel labPohlavi;
	private JLabel labNick;
	private JTextField tfJmeno;
	private JPanel centralniPanel;
	private JButton butStorno;
	private JButton butOK;
	private JLabel labEmail;
	private JPanel horniPanel;
	private JPanel panelPoli;
	private JLabel labMezera;
	private JLabel labPrijmeni;
	private JButton butNavrat;
	private JPanel spodniPanelNelookup;
	private JButton butKonec;

	/**
	 * Konstruktor pro otevření tohoto dialogu z okna.
	 * @param vlastnik Okno, ze kterého je dialog otevřen.
	 * @param modal Je dialog modální?
	 * @param lookupMode Dialog běží v roli handleru nebo samostatně?
	 * @param db Odkaz na databázový stroj
	 */
	public DialogUzivatele(JFrame vlastnik, boolean modal, boolean lookupMode, Database db) {

		super(vlastnik, modal);
		this.db = db;
		// The owner is stored only if it is the administration window, because ButOKListener calls
		// nastavAutora on it.
		if (vlastnik instanceof OknoSpravaPrispevku)
			vlastnikFrame = (OknoSpravaPrispevku) vlastnik;

		kodKontruktoru(lookupMode);

	}
	
	/**
	 * Konstruktor pro otevření tohoto dialogu z dialogu správy příspěvků.
	 * @param vlastnik Dialog, ze kterého je tento dialog otevřen.
	 * @param modal Je dialog modální?
	 * @param lookupMode Dialog běží v roli handleru nebo samostatně?
	 * @param db Odkaz na databázový stroj
	 */
	public DialogUzivatele(DialogPrispevku vlastnik, boolean modal, boolean lookupMode, Database db) {

		super(vlastnik, modal);
		
		this.db = db;
		vlastnikDialog = vlastnik;

		kodKontruktoru(lookupMode);

	}
	
	/**
	 * Zdvojí apostrofy v hodnotě vkládané do SQL podmínky.
	 */
	private static String escapujSql(String hodnota) {
		// Doubles every apostrophe so the value can sit inside a quoted SQL string literal. A null
		// value stays null.
		return hodnota == null ? null : hodnota.replace("'", "''");
	}
	
	/**
	 * Načte aktuální data o uživateli zobrazeném v okně do objektu uživatele, kterého tato instance dialogu spravuje.
	 */
	private void aktualizujAktualnihoUzivatele() {
		
		if (aktualniUzivatel == null) return;
		
		aktualniUzivatel.setNick(tfNick.getText());
		aktualniUzivatel.setEmail(tfEmail.getText());
		aktualniUzivatel.setJmeno(tfJmeno.getText());
		aktualniUzivatel.setPrijmeni(tfPrijmeni.getText());
		// Věk, který není celé číslo, se nepřevezme a uživateli zůstane původní věk.
		try {
			aktualniUzivatel.setVek(Integer.parseInt(tfVek.getText()));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(null, "Věk musí být celé číslo! Zůstává původní věk " + aktualniUzivatel.getVek() + ".");
		}

		// The combo box items, in order, are "Muž" and "Žena". Everything other than "Muž" is
		// stored as "zena".
		if (cbPohlavi.getSelectedItem().equals("Muž"))
			aktualniUzivatel.setPohlavi("muz");
		else
			aktualniUzivatel.setPohlavi("zena");
			
	}
	
	/**
	 * Uloží aktuálního uživatele a skočí na uživatele s daným indexem.
	 * Na index menší než 0 nebo větší nebo rovný velikosti pole uživatelů nijak nereaguje.
	 * @param pozice Index uživatele, kterého chceme prohlížet.
	 */
	private void goTo(int pozice) {
		
		// Out-of-range indexes are ignored before anything is saved, so the current user stays
		// shown and unsaved.
		if (pozice < 0 || pozice >= uzivatele.size())
			return;
		
		aktualizujAktualnihoUzivatele();
		
		// Navigation stops while the nick is empty. The user stays on the current record and
		// nothing is written.
		if (aktualniUzivatel.getNick().equals("")) {
			JOptionPane.showMessageDialog(null, "Uživatelské jméno nesmí zůstat prázdné!");
			return;
		}
		
		try {
			// Rows are looked up by the nick the user had when last saved, not the one now typed,
			// so a renamed user is found and updated instead of inserted again. A nick like O'Neil
			// becomes O''Neil inside the quotes.
			String podminka = new StringBuffer("nick='").append(escapujSql(aktualniUzivatel.getPuvodniNick())).append("'").toString();
			if (db.getPocetUzivatelu(podminka) == 0) {
				if (!db.insertUzivatel(aktualniUzivatel))
					throw new SQLException("Uživatel " + aktualniUzivatel.getNick() + " již existuje.");
			} else
				db.updateUzivatel(aktualniUzivatel);
			// From here on the stored row carries the new nick, so the next save must look it up
			// under that nick.
			aktualniUzivatel.setPuvodniNick(aktualniUzivatel.getNick());
		} catch (SQLException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "Uživatele se nepodařilo uložit: " + e1.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		// The pointer moves only after a successful save. A failed save is reported and the
		// current user stays shown.
		ukazatel = pozice;
		
		try {
			aktualniUzivatel = (Uzivatel) uzivatele.get(pozice);
		} catch (ClassCastException exc) {
			exc.printStackTrace();
			JOptionPane.showMessageDialog(null, "Závažná chyba: vrácené pole se neskládá z uživatelů", "Chyba", JOptionPane.ERROR_MESSAGE);
		}
		naplnPole(aktualniUzivatel);
		nastavEditovatelnostTlacitek();
		nastavInfo();
		
	}
	
	/**
	 * Skočí na prvního, předchozího, dalšího nebo posledního uživatele.
	 * Na žádné jiné kódy nijak nereaguje.
	 * @param pozice Kód pro skok.
	 */
	private void goTo(String pozice) {
		
		if (pozice.equals("prvni"))
			goTo(0);
		else if (pozice.equals("predchozi")) {
			// These bounds checks keep "predchozi" and "dalsi" from reaching the index guard in
			// goTo(int).
			if (ukazatel > 0)
				goTo( ukazatel - 1 );
		} else if (pozice.equals("dalsi")) {
			if (ukazatel < uzivatele.size()-1)
				goTo( ukazatel + 1 );
		} else if (pozice.equals("posledni"))
			goTo( uzivatele.size()-1 );

	}
	
	/**
	 * Vytvoří instance všech komponent tohoto dialogu.
	 */
	private void inicializujKomponenty() {
		
		horniPanel = new JPanel();
		panelNadpisu = new JPanel();
		labNadpis = new JLabel();
		centralniPanel = new JPanel();
		panelPopisku = new JPanel();
		labNick = new JLabel();
		labEmail = new JLabel();
		labJmeno = new JLabel();
		labPrijmeni = new JLabel();
		labPohlavi = new JLabel();
		labVek = new JLabel();
		panelPoli = new JPanel();
		tfNick = new JTextField();
		tfEmail = new JTextField();
		tfJmeno = new JTextField();
		tfPrijmeni = new JTextField();
		cbPohlavi = new JComboBox();
		tfVek = new JTextField();
		panelTlacitek = new JPanel();
		butNovy = new JButton();
		butSmazat = new JButton();
		butSmazatVse = new JButton();
		panelNavigace = new JPanel();
		labInfo = new JLabel();
		labMezera = new JLabel();
		butPrvni = new JButton();
		butPredchozi = new JButton();
		butDalsi = new JButton();
		butPosledni = new JButton();
		spodniPanelLookup = new JPanel();
		butOK = new JButton();
		butStorno = new JButton();
		spodniPanelNelookup = new JPanel();
		butNavrat = new JButton();
		butKonec = new JButton();

	}
	
	/**
	 * Provede zbývající náležitosti inicializace tohoto dialogu.
	 * @param lookupMode Dialog běží v roli handleru nebo samostatně?
	 */
	private void kodKontruktoru(boolean lookupMode) {

		// Zavření okna uloží aktuálního uživatele a zavře jen tento dialog
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener( new WindowAdapter() {
			// Closing the window saves the current user but never ends the whole application.
			public void windowClosing(WindowEvent evt) { konec(false); }
		});

		inicializujKomponenty();
		nastavKomponentamVlastnosti();
		if (lookupMode)
			nastavVlastnostiLookupovymKomponentam();
		else
			nastavVlastnostiNelookupovymKomponentam();

		try {
			// A null result is treated as "no users in the database". With a null result, the
			// fields are locked and only "Nový" is useful.
			uzivatele = db.getUzivatel("", "nick", true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (uzivatele != null) {
			ukazatel = 0;
			try {
				aktualniUzivatel = (Uzivatel) uzivatele.get(ukazatel);
			} catch (ClassCastException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Závažná chyba: vrácené pole se neskládá z uživatelů", "Chyba", JOptionPane.ERROR_MESSAGE);
			}
			naplnPole(aktualniUzivatel);
			nastavEditovatelnostPoli(true);
		} else {
			// A pointer of -1 marks the empty state, which ButNovyListener and nastavInfo rely on.
			// nastavInfo then shows "0 z 0".
			ukazatel = -1;
			aktualniUzivatel = null;
			nastavEditovatelnostPoli(false);
			JOptionPane.showMessageDialog(null,
				"V databázi není uložen žádný uživatel. Začněte klepnutím na tlačítko \"Nový\".",
				"Jak zahájit práci", JOptionPane.INFORMATION_MESSAGE);
		}
		nastavEditovatelnostTlacitek();
		nastavInfo();

		pack();

	}
	
	/**
	 * Uloží aktuálního uživatele a zavře tento dialog. Podle parametru pak skončí i celá aplikace.
	 * @param celaAplikace Má být i aplikace kompletně ukončena, nebo jen dialog správy uživatelů?
	 */
	final void konec(boolean celaAplikace) {
		
		// The save uses the same rule as goTo: insert when no row matches the original nick,
		// otherwise update.
		aktualizujAktualnihoUzivatele();
		
		if (aktualniUzivatel != null) {

			if (aktualniUzivatel.getNick().equals("")) {
				JOptionPane.showMessageDialog(null, "Uživatelské jméno nesmí zůstat prázdné!");
				return;
			}
			
			try {
				String podminka = new StringBuffer("nick='").append(escapujSql(aktualniUzivatel.getPuvodniNick())).append("'").toString();
				if (db.getPocetUzivatelu(podminka) == 0) {
					if (!db.insertUzivatel(aktualniUzivatel))
						throw new SQLException("Uživatel " + aktualniUzivatel.getNick() + " již existuje.");
				} else
					db.updateUzivatel(aktualniUzivatel);
			} catch (SQLException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Uživatele se nepodařilo uložit: " + e.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
				return;
			}

		}
		
		// A už můžu tohle okno skutečně zastřelit
		dispose();
		// The database is closed only when the whole application ends. Closing just the dialog
		// keeps the shared connection open.
		if (celaAplikace) {
			try {
				db.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			System.exit(0);
		}

	}
	
	/**
	 * Fills the input fields from the given user. For null it fills the defaults: empty texts,
	 * "Muž" and age 0.
	 */
	private void naplnPole(Uzivatel u) {
		
		if (u == null) {
			tfNick.setText("");
			tfEmail.setText("");
			tfJmeno.setText("");
			tfPrijmeni.setText("");
			cbPohlavi.setSelectedIndex(0);
			tfVek.setText("0");
		} else {
			tfNick.setText(u.getNick());
			tfEmail.setText(u.getEmail());
			tfJmeno.setText(u.getJmeno());
			tfPrijmeni.setText(u.getPrijmeni());
			
			// Index 0 is "Muž" and index 1 is "Žena", matching the model set in
			// nastavKomponentamVlastnosti. Any value other than "muz" shows as "Žena".
			cbPohlavi.setSelectedIndex(u.getPohlavi().equals("muz") ? 0 : 1);
			tfVek.setText(String.valueOf(u.getVek()));
		}

	}
	
	/**
	 * Povolí nebo zakáže uživateli možnost editovat data zobrazená v okně.
	 * @param edit
	 */
	private void nastavEditovatelnostPoli(boolean edit) {
		
		tfNick.setEditable(edit);
		tfEmail.setEditable(edit);
		tfJmeno.setEditable(edit);
		tfPrijmeni.setEditable(edit);
		tfVek.setEditable(edit);
		// The combo box never takes a typed value; it is enabled or locked together with the fields.
		cbPohlavi.setEnabled(edit);
	
	}
	
	/**
	 * Nastaví, která navigační tlačítka budou v tomto dialogu přístupná
	 * a která nikoliv, podle toho, na kterého uživatele právě ukazatel ukazuje.
	 */
	private void nastavEditovatelnostTlacitek() {
		
		// With no list, all navigation is disabled, whatever the pointer is.
		if (uzivatele == null) {
			
			butPrvni.setEnabled(false);
			butPredchozi.setEnabled(false);
			butDalsi.setEnabled(false);
			butPosledni.setEnabled(false);
			
		} else {
		
			// The pointer is at the first user, so nothing lies before it.
			if (ukazatel == 0) {
				butPredchozi.setEnabled(false);
				butPrvni.setEnabled(false);
			} else {
				butPredchozi.setEnabled(true);
				butPrvni.setEnabled(true);
			}
				
			// The pointer is at the last user, for example pointer 2 of 3 users.
			if (ukazatel + 1 == uzivatele.size()) {
				butDalsi.setEnabled(false);
				butPosledni.setEnabled(false);
			} else {
				butDalsi.setEnabled(true);
				butPosledni.setEnabled(true);
			}
			
		}

	}
	
	/**
	 * Zobrazí pořadí aktuálního uživatele a celkový počet uživatelů.
	 */
	private void nastavInfo() {
		
		// Shows the one-based position. For example, pointer 0 of 5 users shows "Uživatel:  1 z
		// 5".
		labInfo.setText(new StringBuffer("Uživatel:  ").append(String.valueOf(ukazatel+1)).append(" z ").append(uzivatele != null ? String.valueOf(uzivatele.size()) : "0").toString());

	}
	
	/**
	 * Přiřadí vlastnosti jednotlivým komponentám (tlačítkům, polím, tabulkám atd.).
	 */
	private void nastavKomponentamVlastnosti() {

		horniPanel.setLayout(new BoxLayout(horniPanel, BoxLayout.Y_AXIS));

		panelNadpisu.setBorder(new EmptyBorder(new Insets(0, 0, 15, 0)));

		labNadpis.setFont(new Font("Dialog", Font.BOLD, 18));
		labNadpis.setText("Správa uživatelů");
		panelNadpisu.add(labNadpis);

		horniPanel.add(panelNadpisu);

		centralniPanel.setLayout(new BoxLayout(centralniPanel, BoxLayout.X_AXIS));

		panelPopisku.setLayout(new BoxLayout(panelPopisku, BoxLayout.Y_AXIS));

		panelPopisku.setBorder(new EmptyBorder(new Insets(0, 0, 0, 8)));

		labNick.setText("Uživatelské jméno:");
		labNick.setBorder(new EmptyBorder(new Insets(2, 2, 2, 2)));
		panelPopisku.add(labNick);
		
		labEmail.setText("E-mail:");
		labEmail.setBorder(new EmptyBorder(new Insets(2, 2, 2, 2)));
		panelPopisku.add(labEmail);
		
		labJmeno.setText("Jméno:");
		labJmeno.setBorder(new EmptyBorder(new Insets(2, 2, 2, 2)));
		panelPopisku.add(labJmeno);
		
		labPrijmeni.setText("Příjmení:");
		labPrijmeni.setBorder(new EmptyBorder(new Insets(2, 2, 2, 2)));
		panelPopisku.add(labPrijmeni);
		
		labPohlavi.setText("Pohlaví:");
		labPohlavi.setBorder(new EmptyBorder(new Insets(2, 2, 2, 2)));
		panelPopisku.add(labPohlavi);

		labVek.setText("Věk:");
		labVek.setBorder(new EmptyBorder(new Insets(2, 2, 2, 2)));
		panelPopisku.add(labVek);

		centralniPanel.add(panelPopisku);

		panelPoli.setLayout(new BoxLayout(panelPoli, BoxLayout.Y_AXIS));

		panelPoli.add(tfNick);
		panelPoli.add(tfEmail);
		panelPoli.add(tfJmeno);
		panelPoli.add(tfPrijmeni);
		
		cbPohlavi.setModel(new DefaultComboBoxModel( new String[]{"Muž", "Žena"} ));
		cbPohlavi.setEditable(false);
		panelPoli.add(cbPohlavi);
		
		tfVek.setToolTipText("null");
		panelPoli.add(tfVek);

		centralniPanel.add(panelPoli);

		// The grid has four rows but holds three buttons, so one cell stays empty.
		panelTlacitek.setLayout(new GridLayout(4, 1));

		panelTlacitek.setBorder(new EmptyBorder(new Insets(0, 8, 0, 0)));

		butNovy.setText("Nový");
		butNovy.addActionListener(new ButNovyListener());
		panelTlacitek.add(butNovy);

		butSmazat.setText("Smazat");
		butSmazat.addActionListener(new ButSmazatListener());
		panelTlacitek.add(butSmazat);

		butSmazatVse.setText("Smazat vše");
		butSmazatVse.addActionListener(new ButSmazatVseListener());
		panelTlacitek.add(butSmazatVse);

		centralniPanel.add(panelTlacitek);

		horniPanel.add(centralniPanel);

		labInfo.setText("Uživatel:  0 z 0");
		panelNavigace.add(labInfo);

		labMezera.setText("          ");
		panelNavigace.add(labMezera);

		butPrvni.setText("|<<");
		butPrvni.addActionListener(new ButPrvniListener());
		panelNavigace.add(butPrvni);

		butPredchozi.setText("<<");
		butPredchozi.addActionListener(new ButPredchoziListener());
		panelNavigace.add(butPredchozi);

		butDalsi.setText(">>");
		butDalsi.addActionListener(new ButDalsiListener());
		panelNavigace.add(butDalsi);

		butPosledni.setText(">>|");
		butPosledni.addActionListener(new ButPosledniListener());
		panelNavigace.add(butPosledni);

		horniPanel.add(panelNavigace);

		getContentPane().add(horniPanel, BorderLayout.NORTH);

	}
	
	/**
	 * Přiřadí vlastnosti komponentám spodního panelu v režimu výběru (OK, Storno).
	 */
	private void nastavVlastnostiLookupovymKomponentam() {
		
		butOK.setText("OK");
		butOK.addActionListener(new ButOKListener());
		spodniPanelLookup.add(butOK);

		butStorno.setText("Storno");
		butStorno.addActionListener(new ButStornoListener());
		spodniPanelLookup.add(butStorno);

		getContentPane().add(spodniPanelLookup, BorderLayout.SOUTH);
		
	}

	/**
	 * Přiřadí vlastnosti komponentám spodního panelu v samostatném režimu (návrat, konec).
	 */
	private void nastavVlastnostiNelookupovymKomponentam() {
		
		butNavrat.setText("Zavřít a vrátit se na rozcestník");
		butNavrat.addActionListener(new ButNavratListener());
		spodniPanelNelookup.add(butNavrat);

		butKonec.setText("Zavřít a ukončit program");
		butKonec.addActionListener(new ButKonecListener());
		spodniPanelNelookup.add(butKonec);

		getContentPane().add(spodniPanelNelookup, BorderLayout.SOUTH);
		
	}

	/**
	 * Deletes all users in the database and resets the dialog to the empty state. If the delete
	 * fails, the dialog state is left unchanged.
	 */
	private void smazatVsechnyUzivatele() {

		try {
			db.deleteUzivatel();
			// The state is cleared before naplnPole, so the fields are filled with the empty
			// defaults (nick "" and age "0").
			uzivatele = null;
			aktualniUzivatel = null;
			ukazatel = -1;
			nastavEditovatelnostPoli(false);
			naplnPole(aktualniUzivatel);
			nastavInfo();
			nastavEditovatelnostTlacitek();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

	}
	
	/**
	 * Zobrazí dialog na souřadnicích 200, 200.
	 */
	public void ukaz() {
		
		// show() displays the dialog. If the dialog is modal, the call returns only after the
		// dialog is closed.
		setLocation(200, 200);
		show();
		
	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko OK.
	 */
	class ButOKListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			aktualizujAktualnihoUzivatele();
			
			if (aktualniUzivatel != null) {

				if (aktualniUzivatel.getNick().equals("")) {
					JOptionPane.showMessageDialog(null, "Uživatelské jméno nesmí zůstat prázdné!");
					return;
				}

				try {
					String podminka = new StringBuffer("nick='").append(escapujSql(aktualniUzivatel.getPuvodniNick())).append("'").toString();
					if (db.getPocetUzivatelu(podminka) == 0) {
						if (!db.insertUzivatel(aktualniUzivatel))
							throw new SQLException("Uživatel " + aktualniUzivatel.getNick() + " již existuje.");
					} else
						db.updateUzivatel(aktualniUzivatel);
				} catch (SQLException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "Uživatele se nepodařilo uložit: " + e1.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// If there is no owning dialog, the dialog was opened from the window. The chosen
				// user's nick is passed to whichever owner exists.
				if (vlastnikDialog == null)
					vlastnikFrame.nastavAutora( aktualniUzivatel.getNick() );
				else
					vlastnikDialog.nastavAutora( aktualniUzivatel.getNick() );

			}
			
			dispose();

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Storno.
	 */
	class ButStornoListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			// Storno still saves the edited user. It differs from OK only in not passing the nick
			// to the owner.
			aktualizujAktualnihoUzivatele();
			
			if (aktualniUzivatel != null) {

				if (aktualniUzivatel.getNick().equals("")) {
					JOptionPane.showMessageDialog(null, "Uživatelské jméno nesmí zůstat prázdné!");
					return;
				}

				try {
					String podminka = new StringBuffer("nick='").append(escapujSql(aktualniUzivatel.getPuvodniNick())).append("'").toString();
					if (db.getPocetUzivatelu(podminka) == 0) {
						if (!db.insertUzivatel(aktualniUzivatel))
							throw new SQLException("Uživatel " + aktualniUzivatel.getNick() + " již existuje.");
					} else
						db.updateUzivatel(aktualniUzivatel);
				} catch (SQLException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "Uživatele se nepodařilo uložit: " + e1.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
					return;
				}

			}
			
			dispose();

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Prvni.
	 */
	class ButPrvniListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			goTo("prvni");

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Posledni.
	 */
	class ButPosledniListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			goTo("posledni");

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Predchozi.
	 */
	class ButPredchoziListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			goTo("predchozi");

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Dalsi.
	 */
	class ButDalsiListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			goTo("dalsi");

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Návrat.
	 */
	class ButNavratListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			konec(false);

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Konec.
	 */
	class ButKonecListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			konec(true);
			
		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Novy.
	 */
	class ButNovyListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			// A pointer of -1 means no list exists yet, either because the database had no users
			// at start or because everything was deleted.
			if (ukazatel == -1) {
				ukazatel = 0;
				uzivatele = new ArrayList();
			} else {
				aktualizujAktualnihoUzivatele();
	
				if (aktualniUzivatel.getNick().equals("")) {
					JOptionPane.showMessageDialog(null, "Uživatelské jméno nesmí zůstat prázdné!");
					return;
				}

				try {
					String podminka = new StringBuffer("nick='").append(escapujSql(aktualniUzivatel.getPuvodniNick())).append("'").toString();
					if (db.getPocetUzivatelu(podminka) == 0) {
						if (!db.insertUzivatel(aktualniUzivatel))
							throw new SQLException("Uživatel " + aktualniUzivatel.getNick() + " již existuje.");
					} else
						db.updateUzivatel(aktualniUzivatel);
					aktualniUzivatel.setPuvodniNick(aktualniUzivatel.getNick());
				} catch (SQLException e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(null, "Uživatele se nepodařilo uložit: " + e1.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// This is the list size before the add, which is the index the new user will get.
				// For example, with 3 users the new one gets index 3.
				ukazatel = uzivatele.size();
			}
			
			// The new user is only added to the list here. It reaches the database on the next
			// save, when a count of 0 for its original nick triggers an insert.
			aktualniUzivatel = new Uzivatel();
			
			uzivatele.add(aktualniUzivatel);
			naplnPole(aktualniUzivatel);
			nastavEditovatelnostTlacitek();
			nastavInfo();
			nastavEditovatelnostPoli(true);

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko Smazat.
	 */
	class ButSmazatListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			if (aktualniUzivatel == null) return;

			// Deleting the only user goes through the full reset, which leaves the list null and
			// the pointer at -1.
			if (uzivatele.size() == 1)
				smazatVsechnyUzivatele();
			else {
				
				// The index and object are kept because goTo replaces both. goTo also saves the
				// user being deleted before it is removed from the database and the list.
				int predchoziUkazatel = ukazatel;
				Uzivatel predchoziAktualniUzivatel = aktualniUzivatel;
				
				// Deleting the first user: move to the second one. After the first entry is
				// removed, the second one shifts down to index 0, so the pointer is set back to 0
				// to stay on it.
				if (ukazatel == 0) {
					goTo("dalsi");
					ukazatel = 0;
				} else
					goTo("predchozi");
				// goTo uživatele neuložil (prázdný nick nebo chyba) a nepřešel jinam, takže se nemaže.
				if (aktualniUzivatel == predchoziAktualniUzivatel)
					return;
	
				try {
					db.deleteUzivatel(predchoziAktualniUzivatel);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				// This removes by index, not by object, so it uses the position the deleted user
				// had before navigating.
				uzivatele.remove(predchoziUkazatel);
				
				nastavEditovatelnostTlacitek();
				nastavInfo();
				
			}

		}

	}

	/**
	 * Událost, která nastane při klepnutí myší na tlačítko SmazatVse.
	 */
	class ButSmazatVseListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			
			smazatVsechnyUzivatele();

		}

	}

}
