/*
 * Data holder for one user: nick, the nick it was created with, email, first and last name, gender
 * and age. The constructor and the setters for gender and age check their input: gender is
 * accepted as "muz" or "zena", and an age above 120 is replaced by 120 with a console message.
 * puvodniNick starts equal to nick and changes only through its own setter, so comparing the two
 * shows whether the nick has been edited.
 */
package melmevia;

/**
 * Instance třídy <code>Uzivatel</code> skladují údaje o uživatelích.
 *
 * Konstruktor zajišťuje, aby tato třída byla využita pro osoby různého věku
 * (vek nejvýše 120).
 */
public class Uzivatel {
  private String nick = "";
  /**
   * Kept apart from nick: setNick never touches it.
   */
  private String puvodniNick = "";
  private String email = "";
  private String jmeno = "";
  private String prijmeni = "";
  private String pohlavi = "";
  private int vek = 0;

  /**
   * Implicitní konstruktor.
   */
  public Uzivatel() {
	// A default user is "muz" with age 0 and empty text fields, so it passes both constructor
	// checks without a message.
	this("", "", "", "", "muz", 0);
  }

  /**
   * Konstruktor.
   */
  public Uzivatel(String nick, String email, String jmeno,	String prijmeni,
	String pohlavi, int vek) {
	this.nick = nick;
	// Both nicks start identical, so a later difference can only come from setNick or
	// setPuvodniNick.
	this.puvodniNick = nick;
	this.email = email;
	this.jmeno = jmeno;
	this.prijmeni = prijmeni;
	// Calls equals on the argument, so pohlavi must be non-null or a NullPointerException is
	// thrown.
	if (!pohlavi.equals("muz") && !pohlavi.equals("zena")) {
  	  System.out.println("KONSTRUKTOR: " + pohlavi
	    + " je nepřípustná hodnota pro pohlaví. Bude nastaven muž.");
	  this.pohlavi = "muz";
	} else
	  this.pohlavi = pohlavi;
	// Example: 150 is stored as 120 and prints the message, while 120 itself and any smaller value
	// are stored unchanged.
	if (vek > 120) {
	  System.out.println("Věk je příliš vysoký. Bude dosazen věk 120 let.");
	  this.vek = 120;
	} else
	  this.vek = vek;
  }

  /**
   * Poskytuje email uživatele.
   */
  public String getEmail() {
    return email;
  }

  /**
   * Poskytuje jméno uživatele.
   */
  public String getJmeno() {
    return jmeno;
  }

  /**
   * Poskytuje Nick uživatele.
   */
  public String getNick() {
    return nick;
  }

  /**
   * Poskytuje pohlaví uživatele.
   */
  public String getPohlavi() {
    return pohlavi;
  }

  /**
   * Poskytuje příjmení uživatele.
   */
  public String getPrijmeni() {
    return prijmeni;
  }

  /**
   * Poskytuje původní nick uživatele.
   */
  public String getPuvodniNick() {
    return puvodniNick;
  }

  /**
   * Poskytuje věk uživatele.
   */
  public int getVek()	{
    return vek;
  }
  /**
   * Nastavuje email uživatele.
   */
  public void setEmail(String email) {
    this.email = email;
  }

  /**
   * Nastavuje jméno uživatele.
   */
  public void setJmeno(String jmeno) {
    this.jmeno = jmeno;
  }

  /**
   * Nastavuje nick uživatele.
   */
  public void setNick(String nick) {
    this.nick = nick;
  }

  /**
   * Nastavuje pohlaví uživatele.
   */
  public void setPohlavi(String pohlavi) {
	// Same check as in the constructor, only without the "KONSTRUKTOR:" prefix on the message.
	if (!pohlavi.equals("muz") && !pohlavi.equals("zena")) {
	  System.out.println(pohlavi
		+ " je nepřípustná hodnota pro pohlaví. Bude nastaven muž");
	  this.pohlavi = "muz";
	} else
	  this.pohlavi = pohlavi;
  }

  /**
   * Nastavuje příjmení uživatele.
   */
  public void setPrijmeni(String prijmeni) {
    this.prijmeni = prijmeni;
  }

  /**
   * Nastavuje původní nick uživatele.
   */
  public void setPuvodniNick(String puvodniNick) {
    this.puvodniNick = puvodniNick;
  }

  /**
   * Nastavuje věk uživatele.
   */
  public void setVek(int vek)	{
    // Same limit as in the constructor: setVek(121) stores 120, while setVek(30) stores 30.
    if (vek > 120) {
	  System.out.println("Věk je příliš vysoký. Bude dosazen věk 120 let.");
	  this.vek = 120;
	} else
	  this.vek = vek;
  }

}
