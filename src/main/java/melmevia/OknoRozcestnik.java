/*
 * Hub window shown after a successful connection. It holds the single Database it was given and
 * passes that same object to the user-management dialog and the post-management window it opens.
 * Both ways out, closing the window and pressing Konec, go through konec, which closes the
 * database before ending the JVM.
 */
package melmevia;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modul pro přechod do dalších částí aplikace.
 */
public class OknoRozcestnik extends JFrame {
  /**
   * Shared with every child window opened from here; it is closed only in konec.
   */
  private Database db;

  private JPanel panelProZpravu;
    private JLabel zprava;
  private JPanel panel;
    private JButton butUzivatele;
    private JButton butPrispevky;
    private JButton butKonec;

  /**
   * Konstruktor.
   */
  public OknoRozcestnik(Database db, String titulek) {
    super(titulek);
	this.db = db;

	// úloha odchytávající událost na uzavření okna
	addWindowListener(
	  new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		  konec();
		}
	  }
	);

    // vytvoření panelů a jejich rozmisťování
	panelProZpravu = new JPanel(new FlowLayout());
    zprava = new JLabel("Spojení s MySQL bylo úspěšně navázáno.");
    panelProZpravu.add(zprava, BorderLayout.NORTH);
	// Added without a constraint, so it goes to the content pane's default region, while the
	// button row goes to SOUTH below it.
	getContentPane().add(panelProZpravu);
    panel = new JPanel(new FlowLayout());
	butUzivatele = new JButton("Správa uživatelů");
	butUzivatele.addActionListener(new ButUzivateleListener());
	panel.add(butUzivatele);
    butPrispevky = new JButton("Správa příspěvků");
	butPrispevky.addActionListener(new ButPrispevkyListener());
	panel.add(butPrispevky);
	butKonec = new JButton("Konec");
	butKonec.addActionListener(new ButKonecListener());
	panel.add(butKonec);
	getContentPane().add(panel, BorderLayout.SOUTH);
	pack();
  }

  /**
   * Úloha uzavírající okno, databázi a ukončující aplikaci.
   */
  public void konec() {
	try {
	  // A failing close is only printed; the window is still disposed and the process still exits.
	  db.close();
	} catch (SQLException e) {
	  e.printStackTrace();
	}
    dispose();
	System.exit(0);
  }

  /*
   * Ukazující okno s rozcestníkem.
   */
  public void ukaz() {
	setLocation(300, 300);
	show();
  }

  // odchytávací třídy

  /**
   * Odchytávací třída události přístupné z tlačítka butUzivatele.
   */
  class ButUzivateleListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	  // Each press creates a new dialog owned by this frame and backed by the same db.
	  DialogUzivatele du = new DialogUzivatele(
	    OknoRozcestnik.this, false, false, OknoRozcestnik.this.db);
	  du.ukaz();
	}
  }

  /**
   * Odchytávací třída události přístupné z tlačítka butPrispevky.
   */
  class ButPrispevkyListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	  // Each press opens a new window that uses the shared db, not a connection of its own.
	  OknoSpravaPrispevku osp
		= new OknoSpravaPrispevku(OknoRozcestnik.this.db, "Správa příspěvků");
      osp.ukaz();
	}
  }

  /**
   * Odchytávací třída události přístupné z tlačítka butKonec.
   */
  class ButKonecListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	  konec();
	}
  }

}
