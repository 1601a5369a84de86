package melmevia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Tato trida vytvari grafickou podobu okna, ktere slouzi pro spravu prispevku. 
 * Toto okno zobrazuje seznam prispevku v podobe tabulky s prispevky ve spodni 
 * casti. Posun v rozne dlouhe tabulce je pak zajisten prostrednictvim posuvnikove oblasti. 
 */

public class OknoSpravaPrispevku extends JFrame 
{
    /** Promenna kterou je predavana instance tridy Database, 
     *  slouzici pro komunikaci s databazi */
	private Database db;	
	
	/** Pole temat nactenych z databaze */
	private ArrayList temata;	
	
	/** Index polozky v poli temat ArrayList temata, 
	 *  ktera odpovida prave zobrazenemu tematu */ 	
	private int ukazatel = 0;	
	
	/** Instance tridy Tema, do ktere se zapisuji data zobrazena v dane chvili v textovych polich */
	private Tema aktualniTema;
	
	/** Pole prispevku patricich k aktualnimu tematu. */ 
	private ArrayList prispevky;
	
	/** Index radku vybraneho v tabulce prispevku, -1 pokud neni vybran zadny. */
    private int vybranyRadek = -1;
	
	// Deklarace panelu a komponent
    
    /** Promenna GUI. */
    private JLabel leveOdsazeni;
    /** Promenna GUI. */
    private JLabel praveOdsazeni;
    /** Promenna GUI. */
    private JPanel horniPanel;
    /** Promenna GUI. */
    private JLabel labNadpis;
    /** Promenna GUI. */
    private JPanel centralniPanel;
    /** Promenna GUI. */
    private JPanel panelTemat;
    /** Promenna GUI. */
    private JPanel panelPopisku;
    /** Promenna GUI. */
    private JLabel labId;
    /** Promenna GUI. */
    private JLabel labNazev;
    /** Promenna GUI. */
    private JLabel labAutor;
    /** Promenna GUI. */
    private JLabel labPocetPrispevku;
    /** Promenna GUI. */
    private JPanel panelPoli;
    /** Promenna GUI. */
    private JTextField tfId;
    /** Promenna GUI. */
    private JTextField tfNazev;
    /** Promenna GUI. */
    private JPanel panelAutora;
    /** Promenna GUI. */
    private JTextField tfAutor;
    /** Promenna GUI. */
    private JButton butLookup;
    /** Promenna GUI. */
    private JTextField tfPocetPrispevku;
    /** Promenna GUI. */
    private JPanel panelTlacitek;
    /** Promenna GUI. */
    private JButton butNoveTema;
    /** Promenna GUI. */
    private JButton butSmazatTema;
    /** Promenna GUI. */
    private JButton butSmazatVsechnaTemata;
    /** Promenna GUI. */
    private JPanel panelNavigace;
    /** Promenna GUI. */
    private JLabel labInfo;
    /** Promenna GUI. */
    private JLabel labOdsazeniVlevo;
    /** Promenna GUI. */
    private JButton butPrvni;
    /** Promenna GUI. */
    private JButton butPredchozi;
    /** Promenna GUI. */
    private JButton butDalsi;
    /** Promenna GUI. */
    private JButton butPosledni;
    /** Promenna GUI. */
    private JPanel panelOdsazeni;
    /** Promenna GUI. */
    private JLabel labOdsazeni;
    /** Promenna GUI. */
    private JPanel panelPrispevku;
    /** Promenna GUI. */
    private JScrollPane posuvnikovaOblast;
    /** Promenna GUI. */
    private JTable tabulka;
    /** Promenna GUI. */
    private JPanel panelTlacitekPrispevku;
    /** Promenna GUI. */
    private JButton butZobrazitPrispevek;
    /** Promenna GUI. */
    private JButton butNovyPrispevek;
    /** Promenna GUI. */
    private JButton butSmazatPrispevek;
    /** Promenna GUI. */
    private JPanel spodniPanel;
    /** Promenna GUI. */
    private JButton butNavrat;
    /** Promenna GUI. */
    private JButton butKonec;
    
    
    /**
     * Konstruktor prijima 2 parametry. 
     * 
     * @param db promenna, ktera slouzi pro komunikaci s databazi 
     * @param titulek titulek okna
     */
    public OknoSpravaPrispevku(Database db, String titulek) 
    {
    	super(titulek);          
        this.db = db;
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);     // Okno zavira az metoda konec, po ulozeni tematu.
        
        try
        {
            // The order "id" and true match the ascending listing used elsewhere. If loading
            // fails, temata stays null and the window starts as if there were no topics.
            temata = this.db.getTema("", "id", true);
        }
        catch (SQLException e)
        {
            e.printStackTrace();    // Pokud je chyba vypiseme kde vznikla.
        }
        
        addWindowListener(
            new WindowAdapter() 
            {
                public void windowClosing(WindowEvent e) 
                {
                    // Closing the window saves the topic and keeps the program running, the same
                    // as the return button.
                    konec(false);
                }
            }
        );
        
        // The components must exist before their properties are set, and that step already reads
        // temata and calls the database.
        inicializujKomponenty();                                        // Pocatecni inicializace komponent.
        nastavKomponentamVlastnosti();                                  // Nastaveni vlastnosti komponent.
    }
    
    /**
     * Tato metoda naplni aktualne zpracovavane tema hodnotami z textovych poli v okne. 
     */
    private void aktualizujAktualniTema()
    {
        // Without a current topic the fields are ignored.
        if (aktualniTema != null)
        {
            aktualniTema.setNazev(tfNazev.getText());
            aktualniTema.setAutor(tfAutor.getText());
            // This throws NumberFormatException if tfId is empty. naplnPoleTematu writes "" for id
            // 0, so a topic with id 0 cannot be saved through here.
            aktualniTema.setId(Integer.parseInt(tfId.getText()));
            aktualniTema.setPocetPrispevku(Integer.parseInt(tfPocetPrispevku.getText()));
        }
    }
    
    /**
     * Tato metoda provede aktualizaci aktualniho tematu a nastaveni ukazatele na tema s prislusnym dle zadaneho parametru <pozice>.
     * Nastaveni ukazatele je povoleno pouze pokud je prislusne cislo druhem intervalu <0, pocet temat - 1>.
     * @param pozice cislo, na ktere se ma pohnout v intervalu <0, pocet temat - 1>
     */
    private void goTo(int pozice)
    {
        // Out-of-range positions are ignored silently, which also makes goTo("posledni") do
        // nothing on an empty list.
        if (pozice >= 0 && pozice < temata.size())
        {            
            // Uloz aktualni tematu (aktualizuj jeho obsah podle textovych poli v okne):
            aktualizujAktualniTema();
            
            // Aktualni tema uloz do databaze.
            if (!aktualniTema.isUlozen())
            {
                try
                {
                    db.insertTema(aktualniTema);
                    aktualniTema.setUlozen(true);
                }
                catch (SQLException e1)
                {
                    e1.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Téma se nepodařilo uložit: " + e1.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
                }
            }
            else
            {
                try
                {
                    db.updateTema(aktualniTema);
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(null, "Téma se nepodařilo uložit: " + e.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
                }
            }
            ukazatel = pozice;
            
            try
            {
                // If the cast fails, aktualniTema keeps the previous topic while ukazatel already
                // points at the new position.
                aktualniTema = (Tema)temata.get(pozice);    // Polozka pole je typu Object, je treba ji 
                                                            // pretypovat na typ polozky pole temat.
            }
            catch (ClassCastException exc)
            {
                exc.printStackTrace();
                JOptionPane.showMessageDialog
                (
                    null, 
                    "Závažná chyba: vrácené pole se neskládá z témat", 
                    "Chyba", 
                    JOptionPane.ERROR_MESSAGE
                );
            }
            naplnPoleTematu(aktualniTema);
            nastavEditovatelnostTlacitek();
            nastavInfo();
            nastavPrislusnePrispevky();
        }
    }
    
    /**
     * Tato metoda provede aktualizaci aktualniho tematu a nastaveni ukazatele na nektere vychozi mozne tema.
     * Tim tematem je prvni tema, predchozi k aktualnimu, dalsi k aktualnimu nebo posledni.
     * @param pozice nazev pozice: "prvni", "predchozi", "dalsi" nebo "posledni"
     */
    private void goTo(String pozice)
    {
        if      (pozice.equals("prvni"))        goTo(0);
        else if (pozice.equals("predchozi"))    { if (ukazatel > 0)               goTo(ukazatel - 1); }
        else if (pozice.equals("dalsi"))        { if (ukazatel < temata.size() - 1) goTo(ukazatel + 1); }
        else if (pozice.equals("posledni"))     goTo(temata.size() - 1);
    }
    
    /**
     * Tato metoda pouze vytvori instance vsech panelu  a komponent v okne.
     */
    private void inicializujKomponenty()
    {
        horniPanel = new JPanel();      // Okno se sklada z panelu a komponent, ktere jsou na panelech.
        labNadpis = new JLabel();
        centralniPanel = new JPanel();
        panelTemat = new JPanel();
        panelPopisku = new JPanel();
        labId = new JLabel();
        labNazev = new JLabel();
        labAutor = new JLabel();
        labPocetPrispevku = new JLabel();
        panelPoli = new JPanel();
        tfId = new JTextField();
        tfNazev = new JTextField();
        tfAutor = new JTextField();
        tfPocetPrispevku = new JTextField();
        panelNavigace = new JPanel();
        labInfo = new JLabel();
        labOdsazeniVlevo = new JLabel();
        butPrvni = new JButton();
        butPredchozi = new JButton();
        butDalsi = new JButton();
        butPosledni = new JButton();
        panelOdsazeni = new JPanel();
        labOdsazeni = new JLabel();
        panelPrispevku = new JPanel();
        posuvnikovaOblast = new JScrollPane();
        tabulka = new JTable();
        spodniPanel = new JPanel();
        butNavrat = new JButton();
        butKonec = new JButton();
        praveOdsazeni = new JLabel();
        leveOdsazeni = new JLabel();
        panelTlacitek = new JPanel();
        butNoveTema = new JButton();
        butSmazatTema = new JButton();
        butSmazatVsechnaTemata = new JButton();
        panelTlacitekPrispevku = new JPanel();
        butZobrazitPrispevek = new JButton();
        butSmazatPrispevek = new JButton();
        butNovyPrispevek = new JButton();
        panelAutora = new JPanel();
        butLookup = new JButton();
    }
    
    /**
     * Tato metoda pred ukoncenim provede zapsani aktualne zpracovavaneho upraveneho tematu. 
     * Dale zavre okno, pripadne i ukonci program.
     * @param zavrit zda se ma pri zavreni okna zaroven uzavrit spojeni s databazi
     *      	a ukoncit program
     */
    final void konec(boolean zavrit) 
    {
        // The fields are copied into the topic before saving, so unsaved edits in the window are
        // not lost.
        aktualizujAktualniTema();
        
        if (aktualniTema != null)
        {
            try
            {
                if (aktualniTema.isUlozen())    db.updateTema(aktualniTema);    // Provede zapsani upraveneho aktualniho tematu.
                else                            db.insertTema(aktualniTema);    // Pokud bylo vytvoreno nove a dosud
                // nebylo ulozeno v databazi, pak se do ni zapise.
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null, "Téma se nepodařilo uložit: " + e.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
                return;         // Okno zustane otevrene, aby se zmeny neztratily.
            }
        }
        
        // The window is disposed before the database is closed, and the topic has already been
        // saved by then.
        dispose();              // Uvolni pamet vyhrazenou pro tuto instanci okna.
        
        if (zavrit)
        {
            try
            {
                db.close();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
            // The database is closed before exit, and exit runs even if the close failed.
            System.exit(0);     // Vystup z programu se navratovym kodem nula.
        }
    }

    /**
     * Tato metoda provede naplneni vsech textovych poli daty z parametru metody. 
     * 
     * @param tema instance tridy Tema, ze ktere se data vepisuji
     */
    private void naplnPoleTematu(Tema tema) 
    {
        if (tema == null)
        {
            tfId.setText("");
            tfNazev.setText("");
            tfAutor.setText("");
            // With no topic, the post count shows "0" so that parsing it later does not fail.
            tfPocetPrispevku.setText("0");
        }
        else
        {
            // An id of 0 is shown as an empty field, which marks a topic without an assigned id.
            tfId.setText( (tema.getId() == 0) ? "" : String.valueOf(tema.getId()) );
            tfNazev.setText(tema.getNazev());
            tfAutor.setText(tema.getAutor());
            tfPocetPrispevku.setText(String.valueOf(tema.getPocetPrispevku()));
        }
    }
    
    /**
     * Tato metoda provede aktualizaci autora v natahlem tematu podle jmena - <code>nick</code>, ktere je zadano jako parametr.
     * 
     * @param nick jmeno autora tematu
     */
    public void nastavAutora(String nick)
    {
        // This is called back from the user dialog, which the lookup button opens only while a
        // topic is shown, so aktualniTema is not null here.
        aktualniTema.setAutor(nick);
        naplnPoleTematu(aktualniTema);
    }
    
    /**
     * Tato metoda nastavi moznost editace pole s nazvem tematu. 
     * 
     * @param edit - zda ma byt pole editovatelne
     */
    private void nastavEditovatelnostPoli(boolean edit) 
    {
        tfNazev.setEditable(edit);
    }
    
    /**
     * Tato metoda nastavi povoleni pristupu k navigacnim tlacitkum <<, >>, |<< a >>|
     * takovymto zpusobem:	pokud se nejsme na prvni polozce v poli temat, tak 
     * 						povol tlacitka << a |<< 
     * 						a pokud se nejsme na posledni polozce v poli temat, 
     *							pak povol tlacita >> a >>|.
     * Polozka, na ktere se nachazime je dana ukazatel .
     * Pokud v poli temat nic neni, tak jsou vsechna tlacitka znepristupnena.
     */
    private void nastavEditovatelnostTlacitek()
    {
        // temata is null only when there are no topics, and then all navigation is disabled.
        if (temata == null) 
        {
            butPrvni.setEnabled(false);
            butPredchozi.setEnabled(false);
            butDalsi.setEnabled(false);
            butPosledni.setEnabled(false);
        }
        else // neni null
        {
            if (ukazatel == 0) 
            {
                butPredchozi.setEnabled(false);
                butPrvni.setEnabled(false);
            }
            else 
            {
                butPredchozi.setEnabled(true);
                butPrvni.setEnabled(true);
            }
            
            // The last position is reached when ukazatel + 1 equals the list size. For 4 topics
            // that means ukazatel 3.
            if ( (ukazatel + 1) == temata.size() ) 
            {
                butDalsi.setEnabled(false);
                butPosledni.setEnabled(false);
            }
            else 
            {
                butDalsi.setEnabled(true);
                butPosledni.setEnabled(true);
            }
        }
    }
    
    /**
     * Tato metoda zobrazi v navigacnim panelu poradi aktualniho tematu
     * a celkovy pocet temat.
     */
    private void nastavInfo() 
    {
        labInfo.setText
        (
            new StringBuffer
            (
                "Téma:  "
            )
            .append
            (
                String.valueOf
                (
                    ( ukazatel + 1 )
                )
            )
            .append
            (
                " z "
            )
            .append
            (
                ( (temata != null) ? String.valueOf( temata.size() ) : "0" )
            )
            .toString()
        );
    }
    
    /**
     * Tato metoda vytvari grafickou podobu okna resp. pridava komponentam v panelech a panely
     * do okna. Jsou zde upravovany vlastnosti panelu a komponent.
     */
    private void nastavKomponentamVlastnosti() 
    {
        // Vertikalni rozlozeni
        // Horni panel
        
        // labNadpis
        labNadpis.setFont(new Font("Dialog", Font.BOLD, 18));                           // Vlastnosti komponenty labNadpis 
        labNadpis.setText("Správa příspěvků");                           // Vlastnosti komponenty labNadpis
        labNadpis.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));   // Vlastnosti komponenty labNadpis
        horniPanel.add(labNadpis);                                      // Vlastnosti panelu horniPanel
        getContentPane().add(horniPanel, BorderLayout.NORTH);           // Vlastnosti okna
        
        
        // Stredni panel
        centralniPanel.setLayout(new BoxLayout(centralniPanel, BoxLayout.Y_AXIS));      // Vlastnosti panelu centralniPanel
        centralniPanel.setBorder(new BevelBorder(BevelBorder.RAISED));                  // Vlastnosti panelu centralniPanel
        
        // Horizontalni rozlozeni
        
        // Panel poli pro data tematu
        panelTemat.setLayout(new BoxLayout(panelTemat, BoxLayout.X_AXIS));              // Vlastnosti panelu panelTemat
        panelTemat.setBorder(new EmptyBorder(new Insets(7, 7, 7, 7)));                  // Vlastnosti panelu panelTemat
        panelTemat.setMaximumSize(new Dimension(10000, 50));                            // Vlastnosti panelu panelTemat
        
        // Panel popisku poli
        panelPopisku.setLayout(new BoxLayout(panelPopisku, BoxLayout.Y_AXIS));          // Vlastnosti panelu panelPopisku

        // labId
        labId.setText("ID tématu:");        // Vlastnosti komponenty labId
        panelPopisku.add(labId);                                                        // Vlastnosti panelu panelPopisku
        
        // labNazev
        labNazev.setText("Název:");           // Vlastnosti komponenty labNazev
        panelPopisku.add(labNazev);                                                     // Vlastnosti panelu panelPopisku
        
        // labAutor
        labAutor.setText("Autor:");         // Vlastnosti komponenty labAutor
        panelPopisku.add(labAutor);         // Vlastnosti panelu panelPopisku
        
        // labPocetPrispevku
        labPocetPrispevku.setText("Počet příspěvků:   ");                            // Vlastnosti komponenty labPocetPrispevku
        panelPopisku.add(labPocetPrispevku);                                          // Vlastnosti panelu panelPopisku
        
        panelTemat.add(panelPopisku);
         
        // panelPoli
        panelPoli.setLayout(new BoxLayout(panelPoli, BoxLayout.Y_AXIS));                // Vlastnosti panelu panelPoli
        
        // tfId
        tfId.setText("");                                                            // Vlastnosti komponenty tfId
        tfId.setEditable(false);                                                        // Vlastnosti komponenty tfId
        panelPoli.add(tfId);                                                         // Vlastnosti komponenty tfId
        
        // tfNazev
        tfNazev.setText("");                                                         // Vlastnosti komponenty tfNazev
        panelPoli.add(tfNazev);                                                      // Vlastnosti komponenty tfNazev
        
        // panelAutora
        panelAutora.setLayout(new BoxLayout(panelAutora, BoxLayout.X_AXIS));            // Vlastnosti komponenty panelAutora
        tfAutor.setText("");                                                         // Vlastnosti komponenty tfAutor
        tfAutor.setEditable(false);                                                     // Vlastnosti komponenty tfAutor
        panelAutora.add(tfAutor);                                                    // Vlastnosti komponenty panelAutora
        
        // butLookup
        butLookup.setText("lookup");                 
        butLookup.setFont(new Font("Dialog", Font.PLAIN, 9));                               // Vlastnosti komponenty butLookup
        butLookup.addActionListener
        (
            new ButLookupListener()                                                      // Vlastnosti komponenty butLookup
        );
        panelAutora.add(butLookup);                                                  // Vlastnosti komponenty panelAutora
        panelPoli.add(panelAutora);                                                  // Vlastnosti komponenty panelPoli
        
        // tfPocetPrispevku
        tfPocetPrispevku.setText("");                                                     // Vlastnosti komponenty tfPocetPrispevku
        tfPocetPrispevku.setEditable(false);                                              // Vlastnosti komponenty tfPocetPrispevku
        panelPoli.add(tfPocetPrispevku);                                                  // Vlastnosti komponenty tfPocetPrispevku
        
        panelTemat.add(panelPoli);                                                   // Vlastnosti komponenty panelTemat 
        
        // panelTlacitek
        panelTlacitek.setLayout( new GridLayout(3, 1) );                                // Vlastnosti komponenty panelTlacitek
        panelTlacitek.setBorder(new EmptyBorder(0, 8, 0, 0));                              // Vlastnosti komponenty panelTlacitek
        
        // butNoveTema
        butNoveTema.setText("Nové téma");                                   // Vlastnosti komponenty butNoveTema
        butNoveTema.addActionListener(new ButNoveTemaListener());               // Vlastnosti komponenty butNoveTema
        panelTlacitek.add(butNoveTema);                                              // Vlastnosti komponenty panelTlacitek
        
        // butSmazatTema
        butSmazatTema.setText("Smazat téma");                               // Vlastnosti komponenty butSmazatTema
        butSmazatTema.addActionListener(new ButSmazatTemaListener());           // Vlastnosti komponenty butSmazatTema
        panelTlacitek.add(butSmazatTema);                                            // Vlastnosti komponenty panelTlacitek
                
        // butSmazatVsechnaTemata
        butSmazatVsechnaTemata.setText("Smazat vše");                       // Vlastnosti komponenty butSmazatVsechnaTemata
        butSmazatVsechnaTemata.addActionListener
        (
            new ButSmazatVsechnaTemata()                                  // Vlastnosti komponenty butSmazatVsechnaTemata
        );                                                         // Vlastnosti komponenty butSmazatVsechnaTemata
        panelTlacitek.add(butSmazatVsechnaTemata);                                   // Vlastnosti komponenty panelTlacitek
        
        panelTemat.add(panelTlacitek);                                               // Vlastnosti komponenty panelTemat
        
        centralniPanel.add(panelTemat);
        
        // Vertikalni rozlozeni
        
        // panelNavigace
        labInfo.setText("Téma:  0 z 0");                                    // Vlastnosti komponenty labInfo
        panelNavigace.add(labInfo);                                                  // Vlastnosti komponenty panelNavigace
        
        // texty pro lepsi vzhled sestavy
        labOdsazeniVlevo.setText("           ");                            // Vlastnosti komponenty labOdsazeniVlevo
        panelNavigace.add(labOdsazeniVlevo);                                         // Vlastnosti komponenty panelNavigace
        
        // butPrvni
        butPrvni.setText("|<<");                                            // Vlastnosti komponenty butPrvni
        butPrvni.addActionListener(new ButPrvniListener());                     // Vlastnosti komponenty butPrvni
        panelNavigace.add(butPrvni);                                                 // Vlastnosti komponenty panelNavigace
        
        // butPredchozi
        butPredchozi.setText("<<");                                         // Vlastnosti komponenty butPredchozi
        butPredchozi.addActionListener(new ButPredchoziListener());             // Vlastnosti komponenty butPredchozi
        panelNavigace.add(butPredchozi);                                             // Vlastnosti komponenty panelNavigace 
        
        // butDalsi
        butDalsi.setText(">>");                                             // Vlastnosti komponenty butDalsi
        butDalsi.addActionListener(new ButDalsiListener());                     // Vlastnosti komponenty butDalsi
        panelNavigace.add(butDalsi);                                                 // Vlastnosti komponenty panelNavigace 
        
        // butPosledni
        butPosledni.setText(">>|");                                         // Vlastnosti komponenty butPosledni
        butPosledni.addActionListener(new ButPosledniListener());               // Vlastnosti komponenty butPosledni
        panelNavigace.add(butPosledni);                                              // Vlastnosti komponenty panelNavigace 
        
        centralniPanel.add(panelNavigace);
        
        // panelOdsazeni
        labOdsazeni.setText(" ");                                            // Vlastnosti komponenty labOdsazeni
        panelOdsazeni.add(labOdsazeni);
        
        centralniPanel.add(panelOdsazeni);
        
        // panelPrispevku
        panelPrispevku.setLayout(new BorderLayout());                                   // Vlastnosti panelu panelPrispevku
        panelPrispevku.setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));              // Vlastnosti panelu panelPrispevku
        
        // An empty but non-null list would make temata.get(0) throw here. The code relies on
        // getTema returning null when there are no topics.
        if (temata != null)
        {
            ukazatel = 0;
            try
            {
                aktualniTema = (Tema)temata.get(ukazatel);  // Polozka pole je typu Object, je treba ji 
                                                            // pretypovat na typ Tema
            }
            catch (ClassCastException e)                          
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog
                (
                    null,                                                   // Bez rodicovskeho okna.
                    "Závažná chyba: vrácené pole se neskládá z témat",        // Text, ktery se zobrazi v dialogovem okne. 
                    "Chyba",                                                // Titulek dialog.okna.
                    JOptionPane.ERROR_MESSAGE                               // Chybova zprava.
                );
            }
            
            naplnPoleTematu(aktualniTema);
            nastavEditovatelnostPoli(true);
        }
        else
        {
            // ukazatel -1 together with a null topic means there are no topics. The new-topic
            // action checks for this state.
            ukazatel = -1;
            aktualniTema = null;
            nastavEditovatelnostPoli(false);
            JOptionPane.showMessageDialog
            (
                null,                                                           // Bez rodicovskeho okna.
                "V databázi není uloženo žádné téma." 
                + " " 
                + "Začněte klepnutím na tlačítko \"Nové téma\".",               // Text, ktery se zobrazi v dialogovem okne.
                "Jak zahájit práci",                                            // Titulek dialog.okna. 
                JOptionPane.INFORMATION_MESSAGE                                 // Informacni zprava.
            );
            
        }
        nastavEditovatelnostTlacitek();
        nastavInfo();
        nastavPrislusnePrispevky();
        
        posuvnikovaOblast.setPreferredSize(new Dimension(3, 100));
        // The model reads this window's fields directly, so it must be set only after the fields
        // are filled.
        tabulka.setModel(new MujTableModel(this));
        // Single selection keeps vybranyRadek to one row, taken as the lowest selected index.
        tabulka.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ListSelectionModel vyber = tabulka.getSelectionModel();
        vyber.addListSelectionListener(new VyberRadku());
        posuvnikovaOblast.setViewportView(tabulka);
        panelPrispevku.add(posuvnikovaOblast, BorderLayout.CENTER);
        centralniPanel.add(panelPrispevku);
        
        
        // Tlacitka pro praci s prispevky
        panelTlacitekPrispevku.setLayout(new FlowLayout());
        
        butZobrazitPrispevek.setText("Zobrazit");
        butZobrazitPrispevek.addActionListener(new ButZobrazitPrispevekListener());
        panelTlacitekPrispevku.add(butZobrazitPrispevek);
        
        butNovyPrispevek.setText("Nový");
        butNovyPrispevek.addActionListener(new ButNovyPrispevekListener());
        panelTlacitekPrispevku.add(butNovyPrispevek);
        
        butSmazatPrispevek.setText("Smazat");
        butSmazatPrispevek.addActionListener(new ButSmazatPrispevekListener());
        panelTlacitekPrispevku.add(butSmazatPrispevek);
        
        centralniPanel.add(panelTlacitekPrispevku);
        getContentPane().add(centralniPanel, BorderLayout.CENTER);
     
        // Dolni panel
        
        
        // butNavrat
        butNavrat.setText("Zavřít a vrátit se na rozcestník");                                       // Vlastnosti komponenty butNavrat
        butNavrat.addActionListener(new ButNavratListener());                   // Vlastnosti komponenty butNavrat
        spodniPanel.add(butNavrat);                                                 // Vlastnosti panelu spodniPanel
        
        // butKonec
        butKonec.setText("Zavřít a ukončit program");                                         // Vlastnosti komponenty butKonec
        butKonec.addActionListener(new ButKonecListener());                     // Vlastnosti komponenty butKonec
        spodniPanel.add(butKonec);                                                  // Vlastnosti komponenty spodniPanel
        
        getContentPane().add(spodniPanel, BorderLayout.SOUTH);          // Vlastnosti komponenty spodniPanel
        
        praveOdsazeni.setText("   ");
        getContentPane().add(praveOdsazeni, BorderLayout.EAST);
        
        leveOdsazeni.setText("   ");
        getContentPane().add(leveOdsazeni, BorderLayout.WEST);
    }
    
    /**
     * Tato metoda zajisti aktualizaci pole prispevky podle textoveho retezce, 
     * podle kterha budou vybrany pozadovane prispevky.
     */
    private void nastavPrislusnePrispevky()
    {
        // The selection is dropped before the reload so that no stale row index points into the
        // new list.
        vybranyRadek = -1;
        
        try
        {
            if (aktualniTema != null)
            {
                prispevky = db.getPrispevek
                (
                    new StringBuffer("tema_id=").append(aktualniTema.getId()).toString(), 
                    "id", 
                    true
                );  
                tabulka.clearSelection();
                // updateUI forces the table to fetch rows again, because the model fires no change
                // events of its own.
                tabulka.updateUI();
            }
            else
            {
                // prispevky is set to null only when there is no topic. The table then shows 0
                // rows because getRowCount checks the topic first.
                prispevky = null;
            }   
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }                           
    }
    
    /**
     * Tato metoda zajisti smazani vsech prispevku vztahujicich 
     * se k tematu, ktere je zaslano jako parametr.
     * 
     * @param tema tema, jehoz prispevky se maji smazat
     */
    private void smazPrislusneRadky(Tema tema)
    {
        ArrayList list = null;
        try 
        {
            list = db.getPrispevek 
            (
                new StringBuffer
                (
                    "tema_id="
                )
                .append
                (
                    tema.getId()
                )
                .toString(), 
                "id", 
                true
            );
                
            if (list != null)
            {
                for (int i = 0; i < list.size(); i++)
                {
                    db.deletePrispevek( (Prispevek)list.get(i) ); 
                }
            }
        } 
        catch (SQLException e) 
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Tato metoda radi vymazani vsech temat z databaze.
     * Dale vymaze i vsechny prispevky ulozene v databazi.
     */
    private void smazatVsechnaTemata()
    {
        try
        {
            db.deletePrispevek();
            // Posts are deleted before topics, so no post is left pointing at a topic that no
            // longer exists.
            db.deleteTema();
            // After this the window is in the same state as at startup with no topics, and the
            // list is recreated on the next new topic.
            temata = null;
            aktualniTema = null;
            ukazatel = -1;
            nastavEditovatelnostPoli(false);
            naplnPoleTematu(aktualniTema);
            nastavInfo();
            nastavEditovatelnostTlacitek();
            tabulka.clearSelection();       // Vybrany radek patril smazanemu prispevku; vybranyRadek je opet -1.
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Tato metoda zajistuje nastaveni okno - pozici a velikost a dale zabezpecuje ziskani okna na popredi.
     */
    public void ukaz()
    {
        // show is the older form of setVisible(true). Position and size are set before the window
        // becomes visible.
        this.setLocation(200, 200);
        this.setSize(600, 450);
        this.show();
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko lookup. 
     * Zajistuje prvotni aktualizaci aktualniho tematu a dale vyvolani noveho okna (dialogu) DialogUzivatele.
     */
    class ButLookupListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Bez aktualniho tematu neni komu autora nastavit (nastavAutora by spadla).
            if (aktualniTema == null)
            {
                return;
            }
            aktualizujAktualniTema();
            // The topic is saved before the dialog opens, because the dialog writes the author
            // back through nastavAutora, which copies the whole topic into the fields.
            DialogUzivatele du = new DialogUzivatele
            (
                OknoSpravaPrispevku.this, 
                true, 
                true,  
                db
            );
            du.ukaz();
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko <a>Zobrazit</a>.
     * Provede naplneni instance tridy DialogPrispevku instanci tridy Prispevek, ktera je vybrana 
     * v tabulce na spodku okna.
     */
    class ButZobrazitPrispevekListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {

            if (vybranyRadek == -1)
            {
                JOptionPane.showMessageDialog(null, "Nejdříve v tabulce vyberte nějaký příspěvek");
            }
            else
            {
                // vybranyRadek is a valid index only while it matches the current prispevky list.
                // It is reset to -1 whenever the list is reloaded.
                Prispevek p = (Prispevek)prispevky.get(vybranyRadek);
                DialogPrispevku dialogPrispevku = new DialogPrispevku
                (
                    OknoSpravaPrispevku.this, 
                    true, 
                    db
                );
                dialogPrispevku.nastavPrispevek(p);
                dialogPrispevku.ukaz();
            }
        
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko <a>Novy</a>.
     * Provede naplneni instance tridy DialogPrispevku a nasledne zajisti zobrazeni 
     * dialogu, ktery slouzi pro prace s prispevkem.
     */
    class ButNovyPrispevekListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {

            // Bez aktualniho tematu neni kam prispevek pridat.
            if (aktualniTema == null)
            {
                return;
            }
            if (prispevky == null)
            {
                prispevky = new ArrayList();
            }
            // The post is added to the local list before the dialog opens, but the list is reloaded
            // from the database right after the dialog closes.
            Prispevek p = new Prispevek
            (
                aktualniTema.getId(), 
                zjistiId(), 
                "", 
                ""
            );
            prispevky.add(p);
            DialogPrispevku dialogPrispevku = new DialogPrispevku
            (
                OknoSpravaPrispevku.this, 
                true, 
                db
            );
            dialogPrispevku.nastavPrispevek(p);
            dialogPrispevku.ukaz();
            // This assumes the dialog is modal (the true argument), so the reload runs only after
            // the user has finished with the post.
            nastavPrislusnePrispevky();
            // The post count goes up by one even if the dialog did not save the post.
            aktualniTema.setPocetPrispevku( (aktualniTema.getPocetPrispevku() + 1) );
            naplnPoleTematu(aktualniTema);
        }
        
        /**
         <a style="padding-left: 20px;">Pokud je chyba pri pristupu k databazi, pak se v konzoli vypise 
         odkud chyba vznikla a vrati se 0. Jinak se vraci hodnota o jedna vetsi nez maximum id prispevku
         aktualniho tematu, pripadne 1, pokud tema zadne prispevky nema.</a>
         
         @return maximum id prispevku zvetsene o 1
         */
        private int zjistiId()
        {
            try
            {
                ArrayList list = db.getPrispevek
                (
                    new StringBuffer
                    (
                        "tema_id="
                    )
                    .append
                    (
                        aktualniTema.getId()
                    )
                    .toString(), 
                    "id", 
                    false
                );
    
                if (list != null) 
                {
                    // The list is sorted by id in descending order, which the false passed as the
                    // third argument selects, so the first item holds the largest id. If the list
                    // is non-null but empty, this throws.
                    return ((Prispevek)list.get(0)).getId() + 1;
                }
                else 
                {
                    return 1;
                }
            } 
            catch (SQLException e) 
            {
                e.printStackTrace();
                // On a database error the returned id is 0, and the new post is still created with
                // that id.
                return 0;
            }
        }    
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko <a>Smazat</a>.
     * Pokud je vybran nejaky radek v tabulce, snizi pocet prispevku aktualniho tematu,
     * smaze vybrany prispevek z databaze i z pole prispevky a obnovi tabulku.
     */
    class ButSmazatPrispevekListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (vybranyRadek == -1)
            {
                JOptionPane.showMessageDialog(null, "Nejdříve v tabulce vyberte nějaký příspěvek");
            }
            else
            {
                // The stored count never drops below 0, even if it is already out of step with the
                // actual posts.
                if (aktualniTema.getPocetPrispevku() > 0)
                {
                    aktualniTema.setPocetPrispevku(aktualniTema.getPocetPrispevku() - 1);
                    naplnPoleTematu(aktualniTema);
                }
                Prispevek p = (Prispevek)prispevky.get(vybranyRadek);
                try
                {
                    db.deletePrispevek(p);
                }
                catch (SQLException e1)
	            {
	                e1.printStackTrace();
	            }
                // The post is removed from the list even if the database delete failed, so the
                // table and the database can disagree until the next reload.
                prispevky.remove(vybranyRadek);
                tabulka.clearSelection();
                tabulka.updateUI();
            }
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko <a>Zavrit a vratit se na rozcestnik</a>.
     * Provede zpracovani okna ve funkci <a>konec</> pripadne predani funkci <code>false</code> v tomto pripade.
     * 
     * @see #konec(boolean)
     */
    class ButNavratListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent e) 
        {
            konec(false);
        }
    }

    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko <a>Ukoncit program</>.
     * Provede zpracovani okna ve funkci <a>konec</> a predani funkci <code>true</code> v tomto pripade.
     * 
     * @see #konec(boolean)
     */
    class ButKonecListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent e) 
        {
            konec(true);
        }
    }

    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko |<< v navigacnim panelu
     * s tlacitky umoznujicich navigaci.
     */
    class ButPrvniListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e) 
        {
            goTo("prvni");
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko >>| v navigacnim panelu
     * s tlacitky umoznujicich navigaci.
     */
    class ButPosledniListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e) 
        {
            goTo("posledni");
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko << v navigacnim panelu
     * s tlacitky umoznujicich navigaci.
     */
    class ButPredchoziListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e) 
        {
            goTo("predchozi");
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko >> v navigacnim panelu
     * s tlacitky umoznujicich navigaci.
     */
    class ButDalsiListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e) 
        {
            goTo("dalsi");
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko
     * <a>Nové téma</a>.
     */
    class ButNoveTemaListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent e)
        {
            // ukazatel is -1 only when there are no topics, which means temata is null and there
            // is no current topic to save first.
            if (ukazatel == -1)
            {
                ukazatel = 0;
                temata = new ArrayList();
            }
            else
            {
                aktualizujAktualniTema();
                if (!aktualniTema.isUlozen())
        		{
        			try {
        				db.insertTema(aktualniTema);
        				aktualniTema.setUlozen(true);
        			} catch (SQLException e1) {
        				e1.printStackTrace();
        				JOptionPane.showMessageDialog(null, "Téma se nepodařilo uložit: " + e1.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
        			}
        		}
        		else
        		{
        			try {
        				db.updateTema(aktualniTema);
        			} catch (SQLException e2) {
        				e2.printStackTrace();
        				JOptionPane.showMessageDialog(null, "Téma se nepodařilo uložit: " + e2.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE);
        			}
        		}
        		// The new topic is appended at the end of the list, so its index equals the
        		// current size. For example, with 3 topics the new one gets index 3.
        		ukazatel = temata.size();
            }
            vybranyRadek = -1;
            aktualniTema = new Tema();
            // The id must be assigned before the topic is added to temata, or the new topic's own
            // id would take part in the maximum.
            priradIdNovemuTematu(aktualniTema);
            
            temata.add( aktualniTema );
            naplnPoleTematu(aktualniTema);
            nastavEditovatelnostTlacitek();
            nastavInfo();
        	nastavEditovatelnostPoli(true);
        }
        
        /** 
         * Tato metoda zjistuje maximum z hodnot id instanci tridy Tema v poli temat.
         * Tato hodnota je zvysena o hodnotu jedna a je prirazena jako id tematu
         * zadaneho parametrem. Pokud pole temat neexistuje, prideli se id 1.
         * <a>Pokud se id nektereho tematu rovna dosavadnimu maximu, vypise se zprava, ze neco neni v poradku.</a>
         * 
         * @param tema tema, ve kterem se zapisuje vypocitane a zvetsene id
         */
        private void priradIdNovemuTematu(Tema tema)
        {
            if (temata != null)
            {
                // maxId starts at 0, so a topic with id 0 also triggers the warning below. For
                // example, ids 1, 2 and 5 give a new id of 6.
                int maxId = 0;
                int currId = 0;
                
                for(int i = 0; i < temata.size(); i++)
                {
                    currId = ((Tema)temata.get(i)).getId();
                    
                    // The warning fires whenever an id equals the running maximum, including a
                    // first id of 0. It only prints and never changes the result.
                    if (currId == maxId)
                    {
                        // Nastala nejaka chyba.
                        System.out.println("Něco není v pořádku - viz metoda priradIdNovemuTematu");
                    }
                    if (currId > maxId)
                    {
                        maxId = currId;
                    }
                }
                
                tema.setId(maxId + 1);
            }
            else
            {
                tema.setId(1);
            }
            
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko
     * <a>Smazat téma</a>.
     * Tato metoda kontroluje pocet instanci tridy Tema v ArrayList temata.
     * Pokud je zde pouze jedno tema, pak je provedeno cele smazani temat.
     * V opacnem pripade se smazou vsechny prispevky prislusejici k odstranovanemu tematu,
     * pozice se posune na sousedni tema a odstranovane tema se smaze z databaze.
     * Dale se dle ukazatel odstrani instance tridy Tema z ArrayList temata
     */
    class ButSmazatTemaListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent e)
        {
        	// Without a current topic there is nothing to delete. This also guards against temata
        	// being null.
        	if (aktualniTema == null)
            {
                return;
            }
            
            // With only one topic left there is nothing to move to, so everything is cleared
            // instead. This path empties the whole prispevky and tema tables, not just this
            // topic's posts.
            if (temata.size() == 1)
        	{
                smazatVsechnaTemata();
        	}
        	else
        	{
        		smazPrislusneRadky(aktualniTema);
        		tabulka.updateUI();
        		
        		// The index and the topic are kept before the move because goTo replaces both
        		// ukazatel and aktualniTema. The database delete and the list removal must use the
        		// old values.
        		int predchoziUkazatel = ukazatel;
        		Tema predchoziAktualniTema = aktualniTema;
        		
        		if (ukazatel == 0) 
        		{
        			// When the first topic is being deleted, the window moves to the next topic,
        			// which saves the deleted topic once more. ukazatel is then reset to 0 because
        			// the entry at index 0 is removed below and the next topic slides down into
        			// that slot.
        			goTo("dalsi");
        			ukazatel = 0;
        		}
        		else
        		{
        			// Moving back one position leaves ukazatel already pointing at the right
        			// entry, since removing a later index does not shift earlier ones.
        			goTo("predchozi");
        		}
        		try 
		        {
		        	db.deleteTema(predchoziAktualniTema);
		        }
		        catch (SQLException e1)
		        {
		            e1.printStackTrace();
		        }
		        
        		// The topic is removed from the list only after the move and the database delete.
        		// Removing it first would shift the indexes that goTo relies on.
        		temata.remove(predchoziUkazatel);
        		nastavEditovatelnostTlacitek();
        		nastavInfo();
        	}
        }
    }
    
    /**
     * Poslucha, ktery se uvede v cinnost po klepnuti na tlacitko
     * <a>Smazat vse</a>.
     */
    class ButSmazatVsechnaTemata implements ActionListener 
    {
    	public void actionPerformed(ActionEvent e) 
    	{
    		smazatVsechnaTemata();
    		tabulka.updateUI();
    	}
    }
    
    /**
     * Třída, která reprezentuje model tabulky s příspěvky.
     */
    static class MujTableModel extends AbstractTableModel
    {
        private final OknoSpravaPrispevku okno;
        final String[] nazvySloupcu;
        Prispevek prispevek;
        
        /**
         * Konstruktor nastaví kontext a nastaví popisky sloupců tabulky.
         * 
         * @param okno - okno, ve kterém je tabulka zobrazena.
         */
        MujTableModel(OknoSpravaPrispevku okno)
        {
            this.okno = okno;
            this.nazvySloupcu = new String[] {"ID tématu", "ID", "Autor", "Text"};
        }
        
        /**
         * Metoda vrátí počet sloupců tabulky. V tomto případě vždy 4.
         * 
         * @return počet sloupců tabulky  
         */
        public int getColumnCount() {
            return nazvySloupcu.length;
        }
        
        /**
         * Metoda vrátí název sloupce s daným indexem.
         * 
         * @param col - index sloupce
         * @return název daného sloupce
         */
        public String getColumnName(int col)
        {
            return nazvySloupcu[col];
        }
    
        /**
         * Metoda vrátí počet řádků tabulky, který je zjištěn z databáze,
         * dle aktuálního tématu.
         * 
         * @return počet řádků tabulky
         */
        public int getRowCount()
        {
            // With no current topic the table is empty. This also keeps getValueAt from being
            // called while prispevky is null after all topics are deleted.
            if (okno.aktualniTema == null)
            {
                return 0;
            }
            else
            {
                int pocet = 0;
                try
                {
                    // The row count is read from the database on every call, not from the size of
                    // prispevky. If the query fails the count falls back to 0, so the table shows
                    // no rows instead of reading past the list.
                    pocet = okno.db.getPocetPrispevku
                    (
                        new StringBuffer("tema_id=")
                        .append
                        (
                            okno.aktualniTema.getId()
                        )
                        .toString()
                    );
                }
                catch (SQLException e)
                {
                    System.out.println
                    (
                        new StringBuffer
                        (
                            "Metoda getRowCount: "
                        )
                        .append
                        (
                            e.toString()
                        )
                        .toString()
                    );
                }
                return pocet;
            }
        }
        
        /**
         * Metoda udává, jakou hodnotu obsahuje buňka na daném
         * sloupci a řádku (dvojice (řádek, sloupec) určí jednoznačně buňku).
         * Sama tabulka totiž nemá žádná data - jen se ptá, co má zobrazit.
         * Hodnota se bere z příspěvku na daném řádku pole příspěvků okna.
         * @param row - číslo řádku
         * @param col - číslo sloupce
         * @return data pro buňku na daném sloupci a řádku
         */
        public Object getValueAt(int row, int col) 
        {
            // Rows come from the window's prispevky list, while getRowCount asks the database for
            // the count, so the two must stay in step; the list is reloaded by
            // nastavPrislusnePrispevky whenever the topic changes.
            prispevek = (Prispevek)okno.prispevky.get(row);
            
            switch(col)
            {
                case 0:
                    return new Integer(prispevek.getIdTematu());
                case 1:
                    return new Integer(prispevek.getId());
                case 2:
                    return prispevek.getAutor();
                case 3:
                    return prispevek.getObsah();
                // Only columns 0 to 3 exist, matching the four entries in nazvySloupcu.
                default: // nemělo by se vyskytnout
                    return "Error";
            }
        }

    }
    
    /**
     * Poslucha, ktery reaguje na vyber radku v tabulce prispevku. 
     * Ulozi index vybraneho radku do promenne vybranyRadek.
     */
    class VyberRadku implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            // An empty selection sets vybranyRadek to -1, so a row that is no longer selected
            // (for example after a delete) is never used.
            if (!lsm.isSelectionEmpty())
            {
                vybranyRadek = lsm.getMinSelectionIndex();
            }
            else
            {
                vybranyRadek = -1;
            }
        }
    }
}
