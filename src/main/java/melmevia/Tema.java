/*
 * Data holder for one discussion topic: id, name, author, post count, and a flag telling whether
 * it is saved in the database. equals compares id, name, author and count but ignores the saved
 * flag, so a saved topic and an unsaved one with the same four values compare equal.
 */
package melmevia;

/**
 * Instance třídy <code>Tema</code> skladují údaje o tématech.
 */
public class Tema {
  private int id;
  private String nazev;
  private String autor;
  private int pocetPrispevku;
  /**
   * Not part of equals; it only records the saved state and changes only through setUlozen or the
   * constructor.
   */
  private boolean ulozen;

  /**
   * Implicitní konstruktor.
   */
  public Tema() {
	// A default topic has id 0, empty name and author, zero posts, and is marked as not saved.
	this(0, "", "", 0, false);
  }

  /**
   * Konstruktor.
   */
  public Tema(int id, String nazev, String autor, int pocetPrispevku,
    boolean ulozen) {
	this.id = id;
	this.nazev = nazev;
	this.autor = autor;
	this.pocetPrispevku = pocetPrispevku;
	this.ulozen = ulozen;
  }

  /**
   * Znázorňuje, jestli jsou dvě témata stejná.
   */
  public boolean equals(Object o) {
	// A null argument or any other type fails instanceof and falls through to false.
	if (o instanceof Tema) {
	  Tema t = (Tema)o;
	  if (getId() != t.getId()) return false;
	  // Name and author are compared by calling equals on this object's values, so both must be
	  // non-null here or a NullPointerException is thrown.
	  if (!getNazev().equals(t.getNazev())) return false;
	  if (!getAutor().equals(t.getAutor())) return false;
	  if (getPocetPrispevku() != t.getPocetPrispevku()) return false;
	} else
	  return false;
	// Each check returns on the first mismatch, so reaching this line means all four compared
	// fields matched.
	return true;
  }

  /**
   * Poskytuje hash kód ze stejných čtyř údajů, které porovnává equals.
   */
  public int hashCode() {
	return java.util.Objects.hash(getId(), getNazev(), getAutor(), getPocetPrispevku());
  }

  /**
   * Poskytuje autora tématu.
   */
  public String getAutor() {
    return autor;
  }

  /**
   * Poskytuje identifikátor tématu.
   */
  public int getId() {
    return id;
  }

  /**
   * Poskytuje název tématu.
   */
  public String getNazev() {
    return nazev;
  }

  /**
   * Poskytuje počet příspěvků v tématu.
   */
  public int getPocetPrispevku() {
    return pocetPrispevku;
  }

  /**
   * Znázorňuje, jestli je téma uložené v databázi nebo ne.
   */
  public boolean isUlozen() {
    return ulozen;
  }


  /**
   * Nastavuje autora tématu.
   */
  public void setAutor(String autor) {
    this.autor = autor;
  }

  /**
   * Nastavuje identifikátor tématu.
   */
  public void setId(int id) {
    this.id = id;
  }

  /**
   * Nastavuje název tématu.
   */
  public void setNazev(String nazev) {
    this.nazev = nazev;
  }

  /**
   * Nastavuje počet příspěvků tématu.
   */
  public void setPocetPrispevku(int pocetPrispevku) {
    this.pocetPrispevku = pocetPrispevku;
  }

  /**
   * Nastavuje, jestli je téma uložené v databázi nebo ne.
   */
  public void setUlozen(boolean ulozen) {
    this.ulozen = ulozen;
  }
 }
