/*
 * Swing dialog that edits one Prispevek record, which is loaded with nastavPrispevek and shown
 * with ukaz. The topic id, id and author fields are read-only, so only the text area is typed into
 * directly; the author is changed through nastavAutora, and the lookup button opens a modal
 * DialogUzivatele for that step. OK copies the author and text back into the record and stores it
 * through the shared Database, inserting or updating as needed. Storno closes without saving, and
 * the frame's close button asks for confirmation first.
 */
package melmevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class DialogPrispevku extends JDialog {
   private Prispevek  prispevek;
   private Database db;

   
   
   public DialogPrispevku( OknoSpravaPrispevku parent, boolean modal, Database db ) {
      super(parent, modal);
      // Closing is left entirely to the window listener below, so the frame's close button only
      // ends the dialog after the user answers Yes.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      
      this.db = db;
      
      addWindowListener( new WindowAdapter() {
         public void windowClosing( WindowEvent e ) {
            int confirm = JOptionPane.showConfirmDialog(null,
            "Zavřením tohoto okna ztratíte všechny změny. Chcete pokračovat?",
            "Upozornění",JOptionPane.YES_NO_OPTION);
         
            if ( confirm == JOptionPane.YES_OPTION  ) 
               konec();            
         }
      
      } );
      
      initComponents();
   }
   
 /**
  * Stores the typed text in the record before the lookup dialog opens, because nastavAutora calls
  * naplnPole, which rewrites the text area from the record and would otherwise drop unsaved
  * typing.
  */
 private void aktualizujPrispevek() {
     
      prispevek.setObsah( textArea.getText() );
   }
   
   
   //Uzavře a zruší dialog
   final void konec() {
      setVisible( false );
      dispose();
   }
   
   
   //Naplní pole formuláře obsahem
   //záznamu o příspěvku
   private void naplnPole() {
      // Requires nastavPrispevek to have set a record first, since every line here reads from
      // prispevek.
      tfTemaId.setText( String.valueOf( prispevek.getIdTematu() ) );
      tfId.setText( String.valueOf( prispevek.getId() ) );
      tfAutor.setText( prispevek.getAutor() );
      textArea.setText( prispevek.getObsah() );
   }

   //Nastaví autora příspěvku a obnoví pole formuláře
   public void nastavAutora( String autor ) {
      // Only the record is changed here; the database is written only when OK is pressed.
      prispevek.setAutor( autor );
      naplnPole();       
   }

   
   //Nastaví příspěvek a vyvolá metodu pro
   //naplnění polí formuláře
   public void nastavPrispevek( Prispevek prispevek ) {
      this.prispevek = prispevek;
      naplnPole();
   }
   
  
   
   //Nastaví velikost a umístění dialogu
   //a zobrazí jej
   public void ukaz() {
      // Overrides the size that pack chose in initComponents with a fixed 300 by 300 window at
      // screen position 200, 200.
      setLocation( 200, 200 );
      setSize( 300, 300 );
      show();
   }
   
   
   //Událostní posluchač reagující na kliknutí 
   //na tlačítko lookup
   class ButLookupListener implements ActionListener {
      public void actionPerformed( ActionEvent e ) {
         // Saves the text area first, so that a later nastavAutora refill keeps what the user
         // typed.
         aktualizujPrispevek();
         DialogUzivatele du = new DialogUzivatele(DialogPrispevku.this, true, true, db);
         du.ukaz();
      }
   }
   
   
   //Událostní posluchač reagující na kliknutí 
   //na tlačítko Storno
   class ButStornoListener implements ActionListener {
      public void actionPerformed( ActionEvent e ) {
         konec();
      }
   }
   
   
   //Událostní posluchač reagující na kliknutí 
   //na tlačítko OK
   class ButOKListener implements ActionListener {
      public void actionPerformed( ActionEvent e ) {
         // Copies the form into the record before the condition is built, though the topic id and
         // id it reads come from the record itself because their fields cannot be edited.
         naplnPrispevek();
         try {
            // For topic 5 and post 12, this builds the condition "tema_id=5 AND id=12".
            String podminka = new StringBuffer( "tema_id=" )
                                        .append( prispevek.getIdTematu() )
                                        .append( " AND id=" )
                                        .append( prispevek.getId() ).toString();
            
            // A count of zero for that condition means no row exists yet, so the record is
            // inserted; any other count leads to an update of the existing row.
            if ( db.getPocetPrispevku( podminka ) == 0 )
               db.insertPrispevek( prispevek );
            else
               db.updatePrispevek( prispevek );
         }
         catch ( SQLException sqlex ) {
            sqlex.printStackTrace();
            // Dialog zůstane otevřený, aby se neuložené změny neztratily.
            JOptionPane.showMessageDialog( null, "Příspěvek se nepodařilo uložit: " + sqlex.getMessage(), "Chyba", JOptionPane.ERROR_MESSAGE );
            // Returns without closing, so konec runs only after a successful insert or update.
            return;
         }
         
         konec();
      }
      
      private void naplnPrispevek() {
         // The author is taken from the read-only field, which by now holds whatever the record
         // had when naplnPole last ran.
         prispevek.setAutor( tfAutor.getText() );
         prispevek.setObsah( textArea.getText() );
      }
   }

   
   private void initComponents() {
      spodniPanel = new javax.swing.JPanel();
      butOK = new javax.swing.JButton();
      butStorno = new javax.swing.JButton();
      hlavniPanel = new javax.swing.JPanel();
      horniPanel = new javax.swing.JPanel();
      panelPopisku = new javax.swing.JPanel();
      labTemaId = new javax.swing.JLabel();
      labId = new javax.swing.JLabel();
      labAutor = new javax.swing.JLabel();
      panelPoli = new javax.swing.JPanel();
      tfTemaId = new javax.swing.JTextField();
      tfId = new javax.swing.JTextField();
      tfAutor = new javax.swing.JTextField();
      posuvnikovaOblast = new javax.swing.JScrollPane();
      textArea = new javax.swing.JTextArea();
      panelAutora = new javax.swing.JPanel();
      butLookup = new javax.swing.JButton();

      hlavniPanel.setLayout(new javax.swing.BoxLayout(hlavniPanel, javax.swing.BoxLayout.Y_AXIS));

      hlavniPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(8, 8, 8, 8)));
      horniPanel.setLayout(new javax.swing.BoxLayout(horniPanel, javax.swing.BoxLayout.X_AXIS));

      horniPanel.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(0, 0, 15, 0)));
      // The 10-pixel maximum height stops the vertical BoxLayout from stretching the
      // label-and-field row, so extra height goes to the text scroll pane.
      horniPanel.setMaximumSize(new java.awt.Dimension(10000, 10));
      panelPopisku.setLayout(new javax.swing.BoxLayout(panelPopisku, javax.swing.BoxLayout.Y_AXIS));

      panelPopisku.setBorder(new javax.swing.border.EmptyBorder(new java.awt.Insets(0, 0, 0, 10)));
      labTemaId.setText("ID tématu:");
      panelPopisku.add(labTemaId);

      labId.setText("ID:");
      panelPopisku.add(labId);

      labAutor.setText("Autor:");
      panelPopisku.add(labAutor);

      horniPanel.add(panelPopisku);

      panelPoli.setLayout(new javax.swing.BoxLayout(panelPoli, javax.swing.BoxLayout.Y_AXIS));

      tfTemaId.setEditable(false);
      panelPoli.add(tfTemaId);

      tfId.setEditable(false);
      panelPoli.add(tfId);

      panelAutora.setLayout(new javax.swing.BoxLayout(panelAutora, javax.swing.BoxLayout.X_AXIS));

      tfAutor.setText("");
      // Not editable, so the author can change only through nastavAutora, and the lookup button
      // next to it opens the dialog for that.
      tfAutor.setEditable(false);
      panelAutora.add(tfAutor);

      butLookup.setText("lookup");
      butLookup.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 9));
      butLookup.addActionListener(new ButLookupListener());

      panelAutora.add(butLookup);

      panelPoli.add(panelAutora);

      horniPanel.add(panelPoli);

      hlavniPanel.add(horniPanel);

      textArea.setWrapStyleWord(true);
      // Wraps long lines at word boundaries, so the scroll pane only needs to scroll vertically.
      textArea.setLineWrap(true);
      posuvnikovaOblast.setViewportView(textArea);

      hlavniPanel.add(posuvnikovaOblast);

      getContentPane().add(hlavniPanel, java.awt.BorderLayout.CENTER);

      butOK.setText("OK");
      butOK.addActionListener(new ButOKListener());

      spodniPanel.add(butOK);

      butStorno.setText("Storno");
      butStorno.addActionListener(new ButStornoListener());

      spodniPanel.add(butStorno);

      getContentPane().add(spodniPanel, java.awt.BorderLayout.SOUTH);

      // Sizes the dialog to its components, but ukaz later replaces this with a fixed 300 by 300
      // size.
      pack();
   }
   

   private javax.swing.JScrollPane posuvnikovaOblast;
   private javax.swing.JLabel labAutor;
   private javax.swing.JPanel panelPopisku;
   private javax.swing.JLabel labId;
   private javax.swing.JTextField tfId;
   private javax.swing.JTextArea textArea;
   private javax.swing.JPanel spodniPanel;
   private javax.swing.JButton butOK;
   private javax.swing.JButton butLookup;
   private javax.swing.JPanel panelPoli;
   private javax.swing.JPanel hlavniPanel;
   private javax.swing.JTextField tfTemaId;
   private javax.swing.JPanel panelAutora;
   private javax.swing.JTextField tfAutor;
   private javax.swing.JButton butStorno;
   private javax.swing.JLabel labTemaId;
   private javax.swing.JPanel horniPanel;
   
}
