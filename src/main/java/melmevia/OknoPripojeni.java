/*
 * Builds the connection window that gathers a MySQL host, an optional database name, a user and a
 * password, turns them into a JDBC URL, and on success hands the resulting Database to the next
 * window. Both button listeners build the URL the same way from tfURL and tfDb and store it in the
 * shared static databaseURL. The preview button only shows that URL. The connect button opens a
 * Database, creates a database when no name was given, creates the tables, then disposes this
 * frame and opens OknoRozcestnik. Closing the window or pressing Konec ends the whole JVM.
 */
package melmevia;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modul pro připojení k databázovému serveru.
 */
public class OknoPripojeni extends JFrame {
  /**
   * Static, so every instance shares it; each press of either button overwrites it, and its
   * starting value matches the starting text of tfCelaCesta.
   */
  private static String databaseURL =
    "jdbc:mysql://localhost/"; 
  private JPanel hlavniPanel;
    private JPanel panelPopisku;
      private JLabel labURL;
      private JLabel labDb;
      private JLabel labUser;
      private JLabel labPass;
      private JButton butCelaCesta;
    private JPanel panelTextovychPoli;
      private JTextField tfURL;
      private JTextField tfDb;
      private JTextField tfUser;
      private JPasswordField tfPass;
      private JTextField tfCelaCesta;
  private JPanel spodniPanel;
    private JButton butPripojit;
    private JButton butKonec;

  /**
   * Konstruktor.
   */
  public OknoPripojeni(String titulek) {
    super(titulek);

    // odchyt systémové úlohy na uzavření okna
    this.addWindowListener(
      new WindowAdapter() {
        // Ends the process rather than just hiding the frame, because no other window exists yet
        // at this stage.
        public void windowClosing(WindowEvent e) {
		  System.exit(0);
        }
	  }
	);

    // vytvoření panelů a jejich organizování
    hlavniPanel = new JPanel();
    panelPopisku = new JPanel();
    panelTextovychPoli = new JPanel();
    // Labels and fields sit in two vertical columns side by side, so each label lines up with its
    // field only through matching row heights and the 8-pixel gaps between labels.
    hlavniPanel.setLayout(new BoxLayout(hlavniPanel, BoxLayout.X_AXIS));
    panelPopisku.setLayout(new BoxLayout(panelPopisku, BoxLayout.Y_AXIS));
    labURL = new JLabel("URL serveru MySQL (např. db.example):");
    panelPopisku.add(labURL);
    panelPopisku.add(vytvorMezeru(0, 8));
    labDb = new JLabel("Název databáze (může zůstat prázdné):");
    panelPopisku.add(labDb);
    panelPopisku.add(vytvorMezeru(0, 8));
    labUser = new JLabel("Uživatel (může zůstat prázdné):");
    panelPopisku.add(labUser);
    panelPopisku.add(vytvorMezeru(0, 8));
    labPass = new JLabel("Heslo (může zůstat prázdné):");
    panelPopisku.add(labPass);
    panelPopisku.add(vytvorMezeru(0, 8));
    butCelaCesta = new JButton("Zobrazit použitou adresu >>");
    butCelaCesta.addActionListener(new ButCelaCestaListener());
    panelPopisku.add(butCelaCesta);
    hlavniPanel.add(panelPopisku);
    hlavniPanel.add(vytvorMezeru(10, 0));
    panelTextovychPoli.setLayout(
	  new BoxLayout(panelTextovychPoli, BoxLayout.Y_AXIS));
    tfURL = new JTextField("localhost", 20);
    panelTextovychPoli.add(tfURL);
    tfDb = new JTextField("", 20);
    panelTextovychPoli.add(tfDb);
    tfUser = new JTextField("", 20);
    panelTextovychPoli.add(tfUser);
    tfPass = new JPasswordField("", 20);
    panelTextovychPoli.add(tfPass);
    // This read-only preview is not updated while the user types; only a press of butCelaCesta
    // refreshes it.
    tfCelaCesta = new JTextField("jdbc:mysql://localhost/", 20);
    tfCelaCesta.setEditable(false);
    panelTextovychPoli.add(tfCelaCesta);
    hlavniPanel.add(panelTextovychPoli);
    getContentPane().add(hlavniPanel, BorderLayout.NORTH);
    spodniPanel = new JPanel(new FlowLayout());
    butPripojit = new JButton("Připojit");
	butPripojit.addActionListener(new ButPripojitListener());
    spodniPanel.add(butPripojit);
    butKonec = new JButton("Konec");
	butKonec.addActionListener(new ButKonecListener());
    spodniPanel.add(butKonec);
    getContentPane().add(spodniPanel, BorderLayout.SOUTH);
    // A blank label fills the CENTER region between the form in NORTH and the buttons in SOUTH.
    getContentPane().add(new JLabel(" "), BorderLayout.CENTER);
    // pack sizes the frame from the preferred sizes of everything added above, so it must stay
    // after the last add call.
    pack();
  }

  /**
   * Testovací metoda
   */
  public static void main(String[] args) {
    OknoPripojeni op = new OknoPripojeni("Připojení k databázi");
	op.setLocation(200, 200);
	op.setVisible(true);
  }

  /**
   * Vytvoří mezeru zadané velikosti.
   */
  private static Component vytvorMezeru(int sirka, int vyska) {
    // A zero dimension gives a gap in one direction only: (0, 8) is an 8-pixel vertical gap and
    // (10, 0) a 10-pixel horizontal one.
    return Box.createRigidArea(new Dimension(sirka, vyska));
  }

  // odchytávací třídy

  /**
   * Odchytávací třída události přístupné z tlačítka butCelaCesta.
   */
  class ButCelaCestaListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	  databaseURL = new StringBuffer("jdbc:mysql://")
		.append(tfURL.getText())
		.append("/")
		.append(tfDb.getText())
		.toString();
      tfCelaCesta.setText(databaseURL);
	}
  }

  /**
   * Odchytávací třída události přístupné z tlačítka butPripojit.
   */
  class ButPripojitListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	  Database db = null;
	  // Built exactly as in the preview listener, so the connection uses the same address the
	  // preview button shows.
	  databaseURL = new StringBuffer("jdbc:mysql://")
		.append(tfURL.getText())
		.append("/")
		.append(tfDb.getText())
		.toString();
      try {
        db = new Database(databaseURL, tfUser.getText(), tfPass.getText());
		// An empty name leaves the URL ending in "/" with no database selected, so
		// createAndUseDatabase runs before createTables.
		if (tfDb.getText().equals(""))
		  db.createAndUseDatabase();
        db.createTables();
      } catch (ClassNotFoundException e1) {
	    e1.printStackTrace();
      } catch (InstantiationException e1) {
        e1.printStackTrace();
      } catch (IllegalAccessException e1) {
        e1.printStackTrace();
      } catch  (SQLException e1) {
        e1.printStackTrace();
        // Spojení se navázalo, ale databázi nebo tabulky se nepodařilo vytvořit: zavřít a varovat.
        if (db != null) {
          try { db.close(); } catch (SQLException e2) {}
          db = null;
        }
      }
	  // db stays non-null only when the connection, the database and its tables are all ready, and
	  // that alone decides between moving on and showing the warning.
	  if (db != null) {
	    // dispose does not fire windowClosing, so the exit listener above is not triggered and the
	    // application keeps running in the new window.
	    dispose();
		OknoRozcestnik r = new OknoRozcestnik(db, "Rozcestník");
		r.ukaz();
	  } else {
	    JOptionPane.showMessageDialog(
		  null,			// rodičovský komponent
		  "Spojení se nezdařilo.",	// zpráva
		  "Varování",	// titulek
		  JOptionPane.ERROR_MESSAGE	// typ dialogového okna
		);
	  }
	}
  }

  /**
   * Odchytávací třída události přístupné z tlačítka butKonec.
   */
  class ButKonecListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	  System.exit(0);
	}
  }

}
