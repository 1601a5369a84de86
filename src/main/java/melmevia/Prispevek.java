/*
 * Plain data holder for one post: the id of its topic, its own id, its author and its content,
 * exposed through getters and setters that do no validation.
 */
package melmevia;

/**
 * Instance třídy <code>Prispevek</code> skladují údaje o příspěvcích.
 */
public class Prispevek {
  private int idTematu;
  private int id;
  private String autor;
  private String obsah;

  /**
   * Implicitní konstruktor.
   */
  public Prispevek() {
	// Delegates to the full constructor, so a default post has both ids 0 and empty, non-null
	// strings.
	this(0, 0, "", "");
  }

  /**
   * Konstruktor.
   */
  public Prispevek(int idTematu, int id, String autor, String obsah) {
	this.idTematu = idTematu;
	this.id = id;
	this.autor = autor;
	this.obsah = obsah;
  }

  /**
   * Poskytuje identifikátor autora.
   */
  public String getAutor() {
    return autor;
  }

  /**
   * Poskytuje identifikátor příspěvku.
   */
  public int getId() {
    return id;
  }

  /**
   * Poskytuje identifikátor tématu, do kterého příspěvek patří.
   */
  public int getIdTematu() {
    return idTematu;
  }

  /**
   * Poskytuje obsah příspěvku.
   */
  public String getObsah() {
    return obsah;
  }

  /**
   * Nastavuje identifikátor autora.
   */
  public void setAutor(String autor) {
    this.autor = autor;
  }

  /**
   * Nastavuje identifikátor příspěvku.
   */
  public void setId(int id) {
    this.id = id;
  }

  /**
   * Nastavuje identifikátor tématu, do kterého příspěvek patří.
   */
  public void setIdTematu(int idTematu) {
    this.idTematu = idTematu;
  }

  /**
   * Nastavuje obsah příspěvku.
   */
  public void setObsah(String obsah) {
    this.obsah = obsah;
  }

}
